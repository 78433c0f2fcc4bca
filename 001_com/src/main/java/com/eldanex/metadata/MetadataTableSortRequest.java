package com.eldanex.metadata;

import java.io.Serializable;

/**
 * How the rows of metadata tables are to be sorted when they are loaded.
 */
public class MetadataTableSortRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
}
