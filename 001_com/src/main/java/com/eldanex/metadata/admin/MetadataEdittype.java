package com.eldanex.metadata.admin;

import java.io.Serializable;

/**
 * An edit type a metadata field may have.
 */
public class MetadataEdittype implements Serializable
{
	private static final long serialVersionUID = 1L;
}
