/*
 * STAND-IN for IBM's XML4J parser of this name (served by no registry): Xerces' SAX parser with
 * DTD validation on.
 */
package com.ibm.xml.parsers;

import org.xml.sax.SAXException;

public class ValidatingSAXParser extends SAXParser
{
	public ValidatingSAXParser()
	{
		super();
		try
		{
			setFeature("http://xml.org/sax/features/validation", true);
		}
		catch (SAXException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
