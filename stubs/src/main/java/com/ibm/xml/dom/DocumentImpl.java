/*
 * STAND-IN for IBM's XML4J DOM document of this name (served by no registry): Xerces' document.
 */
package com.ibm.xml.dom;

public class DocumentImpl extends org.apache.xerces.dom.DocumentImpl
{
	private static final long serialVersionUID = 1L;

	public DocumentImpl()
	{
		super();
	}
}
