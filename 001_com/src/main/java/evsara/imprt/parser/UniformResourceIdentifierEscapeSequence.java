package evsara.imprt.parser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Decodes the %XX escape sequences of a URI (as UTF-8 bytes). Unlike URLDecoder it leaves '+' as
 * it is; a '%' not followed by two hex digits stays too.
 */
public final class UniformResourceIdentifierEscapeSequence
{
	private UniformResourceIdentifierEscapeSequence()
	{
	}

	public static String decode(String uri)
	{
		if (uri == null || uri.indexOf('%') < 0)
			return uri;
		ByteArrayOutputStream out = new ByteArrayOutputStream(uri.length());
		byte[] bytes = uri.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++)
		{
			int hi, lo;
			if (bytes[i] == '%' && i + 2 < bytes.length && (hi = Character.digit(bytes[i + 1], 16)) >= 0
					&& (lo = Character.digit(bytes[i + 2], 16)) >= 0)
			{
				out.write(hi * 16 + lo);
				i += 2;
			}
			else
				out.write(bytes[i]);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
