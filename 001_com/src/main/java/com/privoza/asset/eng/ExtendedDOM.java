package com.privoza.asset.eng;

import java.util.Vector;

import org.w3c.dom.Document;

/**
 * A parsed XML document with what its DTD declares beside the elements: the unparsed entities
 * (EntityInfo) and the notations (NotationInfo).
 */
public class ExtendedDOM
{
	private final Document document;
	private Vector entities = new Vector();
	private Vector notations = new Vector();

	public ExtendedDOM(Document document)
	{
		this.document = document;
	}

	public Document getDocument()
	{
		return document;
	}

	public Vector getEntities()
	{
		return entities;
	}

	public void setEntities(Vector entities)
	{
		this.entities = entities;
	}

	public Vector getNotations()
	{
		return notations;
	}

	public void setNotations(Vector notations)
	{
		this.notations = notations;
	}
}
