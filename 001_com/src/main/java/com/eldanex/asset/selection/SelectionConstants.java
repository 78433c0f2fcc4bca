package com.eldanex.asset.selection;

/**
 * Constants of the selection contexts.
 */
public class SelectionConstants
{
	/**
	 * Which descendants of the selected containers a selection takes in.
	 */
	public enum Descendants
	{
		NONE
	}
}
