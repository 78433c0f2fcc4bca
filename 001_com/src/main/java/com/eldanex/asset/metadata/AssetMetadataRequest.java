/*
 * Holds the options of one asset metadata load; every field starts null and changes only through
 * its setter.
 */
package com.eldanex.asset.metadata;

import com.eldanex.asset.metadata.services.MetadataBasedOnAssetPropertyRequest;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataTableSortRequest;

import java.io.Serializable;

/**
 * Which metadata of an asset to load: chosen fields, by an asset property, or by the asset's model.
 */
public class AssetMetadataRequest implements Serializable
{
	/**
	 * Can be set alongside the field ids; this class does not check which combination is set.
	 */
	private MetadataBasedOnAssetPropertyRequest _assetPropertyRequest;
	/**
	 * The ids of the metadata fields to load; the array is stored and returned as given, not
	 * copied.
	 */
	private TeamsIdentifier[] _fieldIds;
	private MetadataTableSortRequest _tableSortRequest;
	/**
	 * A Boolean, not a boolean, so it can stay null and keep an unset option apart from false.
	 */
	private Boolean _loadModelMetadata;

	public MetadataBasedOnAssetPropertyRequest getAssetPropertyRequest()
	{
		return _assetPropertyRequest;
	}

	public void setAssetPropertyRequest(MetadataBasedOnAssetPropertyRequest assetPropertyRequest)
	{
		_assetPropertyRequest = assetPropertyRequest;
	}

	public TeamsIdentifier[] getFieldIds()
	{
		return _fieldIds;
	}

	public void setFieldIds(TeamsIdentifier[] fieldIds)
	{
		_fieldIds = fieldIds;
	}

	public MetadataTableSortRequest getTableSortRequest()
	{
		return _tableSortRequest;
	}

	public void setTableSortRequest(MetadataTableSortRequest tableSortRequest)
	{
		_tableSortRequest = tableSortRequest;
	}

	public Boolean getLoadModelMetadata()
	{
		return _loadModelMetadata;
	}

	public void setLoadModelMetadata(Boolean loadModelMetadata)
	{
		_loadModelMetadata = loadModelMetadata;
	}
}
