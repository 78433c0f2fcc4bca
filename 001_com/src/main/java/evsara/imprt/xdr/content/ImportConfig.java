package evsara.imprt.xdr.content;

import com.eldanex.content.MimeTypes;

/**
 * The import configuration of the server: the MIME types it can import.
 */
public class ImportConfig
{
	private final MimeTypes mimeTypes;

	public ImportConfig(MimeTypes mimeTypes)
	{
		this.mimeTypes = mimeTypes;
	}

	public MimeTypes getMimeTypes()
	{
		return mimeTypes;
	}

	@Override
	public String toString()
	{
		return "ImportConfig[mime types " + (mimeTypes == null ? "none" : mimeTypes.keySet()) + "]";
	}
}
