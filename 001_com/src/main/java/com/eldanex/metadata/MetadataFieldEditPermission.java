package com.eldanex.metadata;

import java.io.Serializable;

/**
 * A permission to edit metadata fields.
 */
public class MetadataFieldEditPermission implements Serializable
{
	private static final long serialVersionUID = 1L;
}
