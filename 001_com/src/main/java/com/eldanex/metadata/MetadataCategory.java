package com.eldanex.metadata;

/**
 * A category: a named group of metadata fields.
 */
public class MetadataCategory extends MetadataCollection
{
	private static final long serialVersionUID = 1L;
}
