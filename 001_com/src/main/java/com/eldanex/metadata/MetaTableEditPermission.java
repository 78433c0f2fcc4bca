package com.eldanex.metadata;

import java.io.Serializable;

/**
 * A permission to edit metadata tables.
 */
public class MetaTableEditPermission implements Serializable
{
	private static final long serialVersionUID = 1L;
}
