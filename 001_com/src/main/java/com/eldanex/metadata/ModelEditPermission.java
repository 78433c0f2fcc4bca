package com.eldanex.metadata;

import java.io.Serializable;

/**
 * A permission to edit metadata models.
 */
public class ModelEditPermission implements Serializable
{
	private static final long serialVersionUID = 1L;
}
