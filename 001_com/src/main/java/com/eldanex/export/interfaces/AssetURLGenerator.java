package com.eldanex.export.interfaces;

/**
 * Builds the URL under which exported assets are offered; the export bean appends the export's id.
 */
public interface AssetURLGenerator
{
	public String createURL();
}
