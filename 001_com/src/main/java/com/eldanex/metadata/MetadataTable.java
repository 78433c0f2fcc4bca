package com.eldanex.metadata;

/**
 * A metadata table: a collection whose fields hold one value a row.
 */
public class MetadataTable extends MetadataCollection
{
	private static final long serialVersionUID = 1L;
}
