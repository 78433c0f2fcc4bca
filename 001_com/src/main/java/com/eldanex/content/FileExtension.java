package com.eldanex.content;

import java.io.Serializable;

/**
 * A file name extension the server knows, and the MIME type it maps to.
 */
public class FileExtension implements Serializable
{
	private String _mimeType;

	public String getMimeType()
	{
		return _mimeType;
	}

	public void setMimeType(String mimeType)
	{
		_mimeType = mimeType;
	}
}
