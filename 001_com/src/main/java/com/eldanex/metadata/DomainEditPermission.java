package com.eldanex.metadata;

import java.io.Serializable;

/**
 * A permission to edit lookup domains.
 */
public class DomainEditPermission implements Serializable
{
	private static final long serialVersionUID = 1L;
}
