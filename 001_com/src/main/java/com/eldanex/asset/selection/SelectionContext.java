package com.eldanex.asset.selection;

import com.eldanex.asset.AssetIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

/**
 * This class represents all the different types of contexts in which the Asset Selection is done.  
 * Following are the contexts in which Asset Selection is done
 * 
 * 1. User selects Assets manually by their asset ids.
 * 
 * 2. User selects all assets in a Category or its descendants, identified by the 
 * category id, excluding a list of asset ids.
 *   
 * 3. User selects all assets in a Folder or its descendants, identified by the 
 * folder id, excluding a list of asset ids.
 * 
 * 4. User selects all assets in Search Results.
 * 
 * 5. User selects all assets of a particular Lightbox, identified by the lightbox id.
 *
 */
@XmlSeeAlso({SearchSelectionContext.class, FolderSelectionContext.class, CategorySelectionContext.class, AssetIdsSelectionContext.class, LightboxSelectionContext.class})
public abstract class SelectionContext implements Serializable
{

	// The constructor starts this as an empty list, so the getter returns null only after
	// setExclusionAssetIdList(null).
	private List<AssetIdentifier> exclusionAssetIdList;
	
	private String dummySwaggerField;

	/** 
     * Defines if the descendants belonging to the selected category/folder
     * or asset ids should be included in the result.
     */
	private SelectionConstants.Descendants includeDescendants = SelectionConstants.Descendants.NONE;
    
	// Subclasses get an empty exclusion list unless they replace it.
	public SelectionContext() 
	{
		this.exclusionAssetIdList = new ArrayList<AssetIdentifier>();
	}
	
    /**
     * To get the Asset Id list to exclude.
     * 
     * @return the exclusionAssetIdList.
     */
	public List<AssetIdentifier> getExclusionAssetIdList() 
	{
		return exclusionAssetIdList;
	}

	/**
	 * To set the Asset Id list to exclude.
	 * 
	 * @param exclusionAssetIdList the exclusionAssetIdList to set.
	 */
	public void setExclusionAssetIdList(List<AssetIdentifier> exclusionAssetIdList) 
	{
		// The list is stored as given, not copied, so later changes the caller makes to it show up
		// here.
		this.exclusionAssetIdList = exclusionAssetIdList;
	}

	public String getDummySwaggerField() 
	{
		return dummySwaggerField;
	}

	// Marked @XmlTransient so JAXB does not map this property to XML.
	@XmlTransient
	public void setDummySwaggerField(String dummySwaggerField) 
	{
		this.dummySwaggerField = dummySwaggerField;
	}

	public SelectionConstants.Descendants getIncludeDescendants() 
	{
		return includeDescendants;
	}

	public void setIncludeDescendants(SelectionConstants.Descendants includeDescendants) 
	{
		this.includeDescendants = includeDescendants;
	}

}
