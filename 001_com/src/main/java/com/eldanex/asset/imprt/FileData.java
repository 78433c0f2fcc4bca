package com.eldanex.asset.imprt;

import java.io.Serializable;

/**
 * One uploaded file of an upload manifest: its path in the staging directory, its mime type and
 * its file attributes.
 */
public class FileData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String fileName;
	private String mimeType;
	private String attribute;

	public FileData()
	{
	}

	public FileData(String fileName, String mimeType, String attribute)
	{
		this.fileName = fileName;
		this.mimeType = mimeType;
		this.attribute = attribute;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public String getAttribute()
	{
		return attribute;
	}
}
