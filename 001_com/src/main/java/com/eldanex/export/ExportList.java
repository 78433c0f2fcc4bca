package com.eldanex.export;

import java.io.Serializable;

/**
 * The list of what to export: assets, sets, searches or containers.
 */
public class ExportList implements Serializable
{
	private static final long serialVersionUID = 1L;
}
