/*
 * STAND-IN for IBM's XML4J parser of this name (served by no registry): Xerces' DOM parser with DTD
 * validation on; setNodeExpansion(0) builds the whole DOM at once and keeps entity text inline.
 */
package com.ibm.xml.parsers;

import org.xml.sax.SAXException;

public class RevalidatingDOMParser extends org.apache.xerces.parsers.DOMParser
{
	public RevalidatingDOMParser()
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

	public void setNodeExpansion(int mode)
	{
		try
		{
			setFeature("http://apache.org/xml/features/dom/defer-node-expansion", mode != 0);
			setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", false);
		}
		catch (SAXException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
