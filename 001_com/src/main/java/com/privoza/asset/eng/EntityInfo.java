package com.privoza.asset.eng;

/**
 * One unparsed ENTITY declaration of a DTD: a file and the notation of its format.
 */
public class EntityInfo
{
	private final String name;
	private final String publicId;
	private final String systemId;
	private final String notationName;

	public EntityInfo(String name, String publicId, String systemId, String notationName)
	{
		this.name = name;
		this.publicId = publicId;
		this.systemId = systemId;
		this.notationName = notationName;
	}

	public String getName()
	{
		return name;
	}

	public String getPublicId()
	{
		return publicId;
	}

	public String getSystemId()
	{
		return systemId;
	}

	public String getNotationName()
	{
		return notationName;
	}
}
