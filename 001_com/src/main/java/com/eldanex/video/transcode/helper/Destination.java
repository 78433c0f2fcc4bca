package com.eldanex.video.transcode.helper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One destination of a Carbon job: the GUID of the preset that makes it and, optionally, where
 * its files go. In a job's query reply it lists the files it made.
 */
public class Destination
{
	private String presetGuid;
	private DestinationData destData;
	private TargetFiles targetFiles;

	public Destination(String presetGuid)
	{
		this.presetGuid = presetGuid;
	}

	Destination(Element element)
	{
		presetGuid = TranscodeUtil.getFirstChildElementText(element, "PresetGuid");
		Element files = TranscodeUtil.getFirstChildNode(element, "TargetFiles");
		if (files != null)
			targetFiles = new TargetFiles(files);
	}

	public void setDestData(DestinationData destData)
	{
		this.destData = destData;
	}

	/**
	 * The files made for this destination; null when the reply named none.
	 */
	public TargetFiles getTargetFiles()
	{
		return targetFiles;
	}

	Element toElement(Document doc)
	{
		Element element = doc.createElement("Destination");
		CarbonXml.addText(element, "PresetGuid", presetGuid);
		if (destData != null)
			element.appendChild(destData.toElement(doc));
		return element;
	}
}
