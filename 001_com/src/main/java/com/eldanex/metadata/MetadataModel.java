package com.eldanex.metadata;

/**
 * A metadata model: the categories of fields an asset of that model has.
 */
public class MetadataModel extends MetadataCollection
{
	private static final long serialVersionUID = 1L;
}
