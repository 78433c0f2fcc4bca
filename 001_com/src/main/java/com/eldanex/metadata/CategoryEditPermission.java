package com.eldanex.metadata;

import java.io.Serializable;

/**
 * A permission to edit metadata categories.
 */
public class CategoryEditPermission implements Serializable
{
	private static final long serialVersionUID = 1L;
}
