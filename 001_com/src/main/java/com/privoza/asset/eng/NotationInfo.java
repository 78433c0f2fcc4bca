/*
 * Holds the name and the public and system identifiers of one DTD notation.
 */
package com.privoza.asset.eng;

/**
 * One NOTATION declaration of a DTD.
 */
public class NotationInfo
{
	private final String name;
	private final String publicId;
	private final String systemId;

	/**
	 * All three fields are final and set only here, so any change needs a new instance.
	 */
	public NotationInfo(String name, String publicId, String systemId)
	{
		this.name = name;
		this.publicId = publicId;
		this.systemId = systemId;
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
}
