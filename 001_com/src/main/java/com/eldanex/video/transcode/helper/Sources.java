package com.eldanex.video.transcode.helper;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The source files of a Carbon command, or those the server evaluated in its reply.
 */
public class Sources
{
	private final List<Source> sources = new ArrayList<Source>();

	public Sources()
	{
	}

	Sources(Element element)
	{
		NodeList list = element.getElementsByTagName("Source");
		for (int i = 0; i < list.getLength(); i++)
			sources.add(new Source((Element) list.item(i)));
	}

	public void addsource(Source source)
	{
		sources.add(source);
	}

	/**
	 * The source at that index; null when there is none.
	 */
	public Source getSourceAt(int index)
	{
		return index < sources.size() ? sources.get(index) : null;
	}

	Element toElement(Document doc)
	{
		Element element = doc.createElement("Sources");
		for (Source source : sources)
			element.appendChild(source.toElement(doc));
		return element;
	}
}
