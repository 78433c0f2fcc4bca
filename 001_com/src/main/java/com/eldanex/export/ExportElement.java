package com.eldanex.export;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

/**
 * An element of an export list: an asset, a set or a search.
 */
public abstract class ExportElement implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The id of what the element refers to.
	 */
	public abstract TeamsIdentifier getElementId();
}
