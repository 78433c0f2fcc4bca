/*
 * STAND-IN for IBM's XML4J parser of this name (served by no registry): readStream parses a
 * document with Xerces' DOM parser into a TXDocument, and gives null when the input is not
 * well-formed.
 */
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.Reader;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Parser
{
	private final String name;

	public Parser(String name)
	{
		this.name = name;
	}

	public TXDocument readStream(Reader reader)
	{
		try
		{
			DOMParser parser = new DOMParser();
			parser.setProperty("http://apache.org/xml/properties/dom/document-class-name", TXDocument.class.getName());
			parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
			InputSource source = new InputSource(reader);
			source.setSystemId(name);
			parser.parse(source);
			return (TXDocument) parser.getDocument();
		}
		catch (SAXException | IOException e)
		{
			return null;
		}
	}
}
