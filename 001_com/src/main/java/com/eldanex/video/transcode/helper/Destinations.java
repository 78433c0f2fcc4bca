package com.eldanex.video.transcode.helper;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The destinations of a Carbon job: those a JobQueue command asks for, or those a job's query
 * reply lists, in the order of its preset.
 */
public class Destinations
{
	private ArrayList<Destination> destinations = new ArrayList<Destination>();

	public Destinations()
	{
	}

	Destinations(Element element)
	{
		NodeList list = element.getElementsByTagName("Destination");
		for (int i = 0; i < list.getLength(); i++)
			destinations.add(new Destination((Element) list.item(i)));
	}

	public ArrayList<Destination> getDestinations()
	{
		return destinations;
	}

	public void setDestinations(ArrayList<Destination> destinations)
	{
		this.destinations = destinations;
	}

	Element toElement(Document doc)
	{
		Element element = doc.createElement("Destinations");
		for (Destination destination : destinations)
			element.appendChild(destination.toElement(doc));
		return element;
	}
}
