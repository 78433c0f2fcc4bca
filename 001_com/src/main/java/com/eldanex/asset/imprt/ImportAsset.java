package com.eldanex.asset.imprt;

import com.eldanex.asset.Asset;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

/**
 * One asset of an import job. The local reference id names it in the job, and the import result
 * maps that id to the id of the asset created.
 */
public class ImportAsset implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String localReferenceId;
	private Asset asset;
	private TeamsIdentifier metadataProfileId;

	public ImportAsset()
	{
	}

	public ImportAsset(String localReferenceId, Asset asset)
	{
		this.localReferenceId = localReferenceId;
		this.asset = asset;
	}

	public String getLocalReferenceId()
	{
		return localReferenceId;
	}

	public Asset getAsset()
	{
		return asset;
	}

	public TeamsIdentifier getMetadataProfileId()
	{
		return metadataProfileId;
	}

	public void setMetadataProfileId(TeamsIdentifier metadataProfileId)
	{
		this.metadataProfileId = metadataProfileId;
	}
}
