package com.eldanex.common;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The ids of the metadata fields the code refers to by name.
 */
public final class MetadataFieldConstants
{
	public static final TeamsIdentifier METADATA_FIELD_ID__ASSET_ID = new TeamsIdentifier("ELDANEX.FIELD.ASSET ID");
	public static final TeamsIdentifier METADATA_FIELD_ID__RENDITION_TYPE = new TeamsIdentifier("ELDANEX.FIELD.RENDITION TYPE");

	private MetadataFieldConstants()
	{
	}
}
