/*
 * STAND-IN for IBM's XML4J document of this name (served by no registry): Xerces' document, which
 * Parser.readStream builds.
 */
package com.ibm.xml.parser;

public class TXDocument extends org.apache.xerces.dom.DocumentImpl
{
	private static final long serialVersionUID = 1L;

	public TXDocument()
	{
		super();
	}
}
