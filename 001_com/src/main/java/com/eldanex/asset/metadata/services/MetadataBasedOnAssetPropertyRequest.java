package com.eldanex.asset.metadata.services;

import java.io.Serializable;

/**
 * Asks for the metadata that an asset property selects.
 */
public class MetadataBasedOnAssetPropertyRequest implements Serializable
{
}
