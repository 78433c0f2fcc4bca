package com.eldanex.metadata.inherited;

import com.eldanex.metadata.MetadataCollection;

/**
 * The metadata an asset inherits from a container.
 */
public class InheritedMetadataCollection extends MetadataCollection
{
	private static final long serialVersionUID = 1L;
}
