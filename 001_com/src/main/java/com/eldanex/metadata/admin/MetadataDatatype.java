package com.eldanex.metadata.admin;

import java.io.Serializable;

/**
 * A data type a metadata field may have.
 */
public class MetadataDatatype implements Serializable
{
	private static final long serialVersionUID = 1L;
}
