package com.eldanex.asset.selection;

import com.eldanex.container.ContainerConstants;
import com.eldanex.entity.TeamsIdentifier;

/**
 * This class represents the context of Asset Selection when user 
 * selects assets and/or subfolders or its descendants from its folder.
 *
 */
public class FolderSelectionContext extends SelectionContext 
{
    /**
     * Null until set.
     */
    private TeamsIdentifier folderId = null;
    
    /**
     * By default, both assets and child containers of the folder are selected.
     */
    private ContainerConstants.ChildType childType = ContainerConstants.ChildType.ASSETS_AND_CONTAINERS; 
    
    public TeamsIdentifier getFolderId() 
    {
    	return folderId;
    }
    
    public void setFolderId(TeamsIdentifier folderId) 
    {
    	this.folderId = folderId;
    }

	public ContainerConstants.ChildType getChildType() 
	{
		return childType;
	}

	public void setChildType(ContainerConstants.ChildType childType) 
	{
		this.childType = childType;
	}
}
