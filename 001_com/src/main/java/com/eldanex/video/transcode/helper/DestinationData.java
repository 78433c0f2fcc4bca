package com.eldanex.video.transcode.helper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Where the files of a destination go: the target folder (a UNC path as the Carbon server sees
 * it) and the base name of the files, without extension.
 */
public class DestinationData
{
	private final String targetPath;
	private final String baseFileName;

	public DestinationData(String targetPath, String baseFileName)
	{
		this.targetPath = targetPath;
		this.baseFileName = baseFileName;
	}

	Element toElement(Document doc)
	{
		Element element = doc.createElement("DestinationData");
		CarbonXml.addText(element, "TargetPath", targetPath);
		CarbonXml.addText(element, "BaseFileName", baseFileName);
		return element;
	}
}
