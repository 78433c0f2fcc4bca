/*
 * The constructor reads the stream to its end and closes it even on failure; getBytes returns that
 * array.
 */
package evsara.common.common;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream into memory.
 */
public class ByteArrayReader
{
	private final byte[] bytes;

	public ByteArrayReader(InputStream in) throws IOException
	{
		try
		{
			bytes = in.readAllBytes();
		}
		finally
		{
			in.close();
		}
	}

	public byte[] getBytes()
	{
		return bytes;
	}
}
