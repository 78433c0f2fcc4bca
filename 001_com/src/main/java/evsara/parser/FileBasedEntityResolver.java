package evsara.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xml.sax.InputSource;

/**
 * Resolves one public id to a DTD file on the local disk; any other id is left to the parser.
 */
public class FileBasedEntityResolver implements TeamsEntityResolver
{
	private final String publicId;
	private final String filePath;

	public FileBasedEntityResolver(String publicId, String filePath)
	{
		this.publicId = publicId;
		this.filePath = filePath;
	}

	public InputSource resolveEntity(String pubId, String systemId) throws IOException
	{
		if (publicId == null || !publicId.equals(pubId))
			return null;
		InputSource source = new InputSource(new FileInputStream(filePath));
		source.setPublicId(pubId);
		source.setSystemId(new File(filePath).toURI().toString());
		return source;
	}
}
