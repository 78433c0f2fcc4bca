package com.eldanex.entity;

/**
 * An object with an XML form.
 */
public interface TeamsXmlRepresentable
{
	String toTeamsXml();
}
