package com.eldanex.asset;

import com.eldanex.entity.TeamsIdMap;

/**
 * Maps asset ids to an object that belongs to each asset (its content info, its access control
 * descriptor, ...).
 */
public class AssetIdMap extends TeamsIdMap<Object>
{
	private static final long serialVersionUID = 1L;

	public Object getAssociatedObjectForAssetId(AssetIdentifier assetId)
	{
		return getAssociatedObjectForTeamsId(assetId);
	}
}
