/*
 * Carries the ids of the assets to load, set only through the constructor.
 */
package com.eldanex.asset.services;

import com.eldanex.asset.AssetIdentifier;

import java.io.Serializable;

/**
 * Names the assets AssetServices.retrieveAssets loads.
 */
public class RetrieveAssetsCriteria implements Serializable
{
	private static final long serialVersionUID = 1L;

	private AssetIdentifier[] assetIds;

	public RetrieveAssetsCriteria()
	{
	}

	public RetrieveAssetsCriteria(AssetIdentifier[] assetIds)
	{
		this.assetIds = assetIds;
	}

	/**
	 * Returns the stored array itself, so changes to it change the criteria.
	 */
	public AssetIdentifier[] getAssetIds()
	{
		return assetIds;
	}
}
