/*
 * Holds, as a plain mutable bean, the parameters of a search whose results make up an asset
 * selection: keyword query and scope, condition list, configuration ids, facet restrictions,
 * plugin id, folder filter and saved search id. These sit alongside the exclusion list and
 * descendants setting inherited from SelectionContext. Every field starts null except the
 * user-preference filter flag, which starts true.
 */
package com.eldanex.asset.selection;

import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.search.SearchCondition;
import com.eldanex.search.facet.FacetFieldRestriction;

import java.util.List;

/**
 * This class represents the context of Asset Selection when user selects 
 * assets from the search result set.  
 * 
 */
public class SearchSelectionContext extends SelectionContext 
{
	/**
	 * Every field from here to savedSearchId starts null, so a reader of a context that was never
	 * filled in gets null rather than an empty string or list.
	 */
	private String keywordQuery = null; 
	private Integer keywordScopeId = null;
    private List<SearchCondition> searchConditionList = null;
    private TeamsNumberIdentifier searchConfigId = null;
    private String defaultOperator = null;
    private TeamsNumberIdentifier facetConfigId = null;
    private List<FacetFieldRestriction> facetRestrictionList = null;
    private String searchPluginId = null;
    private String folderFilterId = null;
    private String folderFilterType = null;
    private TeamsNumberIdentifier savedSearchId = null;
    
    /**
     * Unlike the other fields, this is a primitive defaulting to true, so search filter user
     * preferences apply unless a caller explicitly sets false; it can never be left unset.
     */
    private boolean applySearchFilterUserPrefs = true;

	public String getKeywordQuery() 
	{
		return keywordQuery;
	}

	public void setKeywordQuery(String keywordQuery) 
	{
		this.keywordQuery = keywordQuery;
	}

	public Integer getKeywordScopeId() 
	{
		return keywordScopeId;
	}

	public void setKeywordScopeId(Integer keywordScopeId) 
	{
		this.keywordScopeId = keywordScopeId;
	}

	public List<SearchCondition> getSearchConditionList() 
	{
		return searchConditionList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show through this
	 * context.
	 */
	public void setSearchConditionList(List<SearchCondition> searchConditionList) 
	{
		this.searchConditionList = searchConditionList;
	}

	public TeamsNumberIdentifier getSearchConfigId() 
	{
		return searchConfigId;
	}

	public void setSearchConfigId(TeamsNumberIdentifier searchConfigId) 
	{
		this.searchConfigId = searchConfigId;
	}

	public String getDefaultOperator() 
	{
		return defaultOperator;
	}

	public void setDefaultOperator(String defaultOperator) 
	{
		this.defaultOperator = defaultOperator;
	}

	public TeamsNumberIdentifier getFacetConfigId() 
	{
		return facetConfigId;
	}

	public void setFacetConfigId(TeamsNumberIdentifier facetConfigId) 
	{
		this.facetConfigId = facetConfigId;
	}

	public List<FacetFieldRestriction> getFacetRestrictionList() 
	{
		return facetRestrictionList;
	}

	/**
	 * Like the condition list, the facet restriction list is kept by reference, and passing null
	 * clears it.
	 */
	public void setFacetRestrictionList(List<FacetFieldRestriction> facetRestrictionList) 
	{
		this.facetRestrictionList = facetRestrictionList;
	}

	public String getSearchPluginId() 
	{
		return searchPluginId;
	}

	public void setSearchPluginId(String searchPluginId) 
	{
		this.searchPluginId = searchPluginId;
	}

	public String getFolderFilterId() 
	{
		return folderFilterId;
	}

	public void setFolderFilterId(String folderFilterId) 
	{
		this.folderFilterId = folderFilterId;
	}

	public String getFolderFilterType() 
	{
		return folderFilterType;
	}

	public void setFolderFilterType(String folderFilterType) 
	{
		this.folderFilterType = folderFilterType;
	}

	public TeamsNumberIdentifier getSavedSearchId() 
	{
		return savedSearchId;
	}

	public void setSavedSearchId(TeamsNumberIdentifier savedSearchId) 
	{
		this.savedSearchId = savedSearchId;
	}

	public boolean isApplySearchFilterUserPrefs() 
	{
		return applySearchFilterUserPrefs;
	}

	public void setApplySearchFilterUserPrefs(boolean applySearchFilterUserPrefs) 
	{
		this.applySearchFilterUserPrefs = applySearchFilterUserPrefs;
	}
}
