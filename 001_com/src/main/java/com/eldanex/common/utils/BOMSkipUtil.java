package com.eldanex.common.utils;

import com.eldanex.common.exception.BaseTeamsException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Detects the byte order mark at the start of a stream: how many bytes it takes, and the charset
 * it names (null when there is none, for the platform default). It reads from the stream, so the
 * caller opens the file again and skips getUnRead() bytes.
 */
public class BOMSkipUtil
{
	private int unRead;
	private String encoding;

	public BOMSkipUtil()
	{
	}

	public void init(InputStream in) throws BaseTeamsException
	{
		byte[] head = new byte[3];
		int n;
		try
		{
			n = in.readNBytes(head, 0, 3);
		}
		catch (IOException e)
		{
			throw new BaseTeamsException(BaseTeamsException.DEFAULT_MESSAGE_ID, "Cannot read the byte order mark: " + e, e);
		}
		if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF)
		{
			unRead = 3;
			encoding = "UTF-8";
		}
		else if (n >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF)
		{
			unRead = 2;
			encoding = "UTF-16BE";
		}
		else if (n >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE)
		{
			unRead = 2;
			encoding = "UTF-16LE";
		}
		else
		{
			unRead = 0;
			encoding = null;
		}
	}

	public int getUnRead()
	{
		return unRead;
	}

	public String getEncoding()
	{
		return encoding;
	}
}
