package com.eldanex.asset.imprt;

import com.eldanex.asset.AssetIdentifier;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The outcome of an import job: whether it failed, and the ids of the assets created, by the
 * local reference id of their ImportAsset.
 */
public class AssetImportResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean jobFailed;
	private Map<String, AssetIdentifier> successfulAssetIdMap = new HashMap<String, AssetIdentifier>();

	public boolean isJobFailed()
	{
		return jobFailed;
	}

	public Map<String, AssetIdentifier> getSuccessfulAssetIdMap()
	{
		return successfulAssetIdMap;
	}
}
