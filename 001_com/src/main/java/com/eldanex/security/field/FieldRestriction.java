package com.eldanex.security.field;

import java.io.Serializable;

/**
 * A restriction on who may see or edit a metadata field.
 */
public class FieldRestriction implements Serializable
{
	private static final long serialVersionUID = 1L;
}
