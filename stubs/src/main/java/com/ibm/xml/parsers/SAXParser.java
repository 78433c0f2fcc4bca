/*
 * STAND-IN for IBM's XML4J parser of this name (served by no registry): a thin class that hands on
 * to Xerces' SAX parser, which is both a SAX1 Parser and a SAX2 XMLReader. Not validating.
 */
package com.ibm.xml.parsers;

public class SAXParser extends org.apache.xerces.parsers.SAXParser
{
	public SAXParser()
	{
		super();
	}
}
