package com.eldanex.content;

import java.util.HashMap;

/**
 * The MIME types the server knows, each under its name.
 */
public class MimeTypes extends HashMap<String, MimeType>
{
	/**
	 * @return the MIME type of that name, or null if there is none
	 */
	public MimeType getMimeTypeByName(String mimeTypeName)
	{
		return get(mimeTypeName);
	}
}
