package com.eldanex.video.transcode.helper;

import org.w3c.dom.Element;

/**
 * A Carbon job as a Query reply gives it: its destinations with the files they made.
 */
public class Job
{
	private final Destinations destinations;

	Job(Element element)
	{
		Element list = TranscodeUtil.getFirstChildNode(element, "Destinations");
		destinations = list == null ? new Destinations() : new Destinations(list);
	}

	public Destinations getDestinations()
	{
		return destinations;
	}
}
