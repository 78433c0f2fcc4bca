package com.eldanex.video.transcode.helper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A command on a queued Carbon job: QueryInfo asks for its state, Query for its results.
 */
public class JobCommand
{
	private final String jobGuid;
	private final String command;

	public JobCommand(String jobGuid, String command)
	{
		this.jobGuid = jobGuid;
		this.command = command;
	}

	Element toElement(Document doc)
	{
		Element element = doc.createElement("JobCommand");
		CarbonXml.addText(element, "JobGuid", jobGuid);
		CarbonXml.addText(element, "Command", command);
		return element;
	}
}
