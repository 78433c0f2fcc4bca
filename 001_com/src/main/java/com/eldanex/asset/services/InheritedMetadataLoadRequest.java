package com.eldanex.asset.services;

import java.io.Serializable;

/**
 * Asks for the metadata an asset inherits from its containers.
 */
public class InheritedMetadataLoadRequest implements Serializable
{
}
