package com.eldanex.export.templates;

import java.io.Serializable;

/**
 * Which files and formats of an asset a file handling template takes in.
 */
public class AssetFileHandlingTemplate implements Serializable
{
	private static final long serialVersionUID = 1L;
}
