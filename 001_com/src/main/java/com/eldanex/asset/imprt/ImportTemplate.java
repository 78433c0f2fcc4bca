package com.eldanex.asset.imprt;

import java.io.Serializable;

/**
 * A stored set of import settings that user groups may be given.
 */
public class ImportTemplate implements Serializable
{
	private static final long serialVersionUID = 1L;
}
