package com.eldanex.container;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The container tree a link belongs to, and whether that tree is detached.
 */
public class TreeDescriptor
{
	private TeamsIdentifier _treeId;
	private Boolean _detached;

	public void setTreeId(TeamsIdentifier treeId)
	{
		_treeId = treeId;
	}

	public void setDetached(Boolean detached)
	{
		_detached = detached;
	}
}
