/*
 * Types a TeamsIdentifier as the id of an asset, built empty or from a string id.
 */
package com.eldanex.asset;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of an asset.
 */
public class AssetIdentifier extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	public AssetIdentifier()
	{
	}

	public AssetIdentifier(String id)
	{
		super(id);
	}
}
