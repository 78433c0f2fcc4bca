package com.eldanex.asset.selection;

/**
 * This class represents the context of Asset Selection when 
 * user selects assets or its descendants from its category.
 *
 */
public class CategorySelectionContext extends SelectionContext 
{
    /**
     * Null until set.
     */
    private String categoryId = null;
    /**
     * True by default, so the user's search filter preferences apply unless a caller turns them
     * off.
     */
    private boolean applySearchFilterUserPrefs = true;
        
    public String getCategoryId() 
    {
		return categoryId;
	}
	public void setCategoryId(String categoryId) 
	{
		this.categoryId = categoryId;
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
