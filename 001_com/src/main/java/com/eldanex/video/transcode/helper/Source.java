package com.eldanex.video.transcode.helper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One source file, named by its UNC path as the Carbon server sees it. A clip gives its in and out
 * points in Carbon time units (27,000 a millisecond). In a JobEvaluate reply, the source carries
 * the server's public description of the file.
 */
public class Source
{
	private final String uncFileName;
	private Long inpointQWD;
	private Long outpointQWD;
	private PublicDescription publicDescription;

	public Source(String uncFileName)
	{
		this.uncFileName = uncFileName;
	}

	Source(Element element)
	{
		uncFileName = TranscodeUtil.getFirstChildElementText(element, "File");
		Element description = TranscodeUtil.getFirstChildNode(element, "PublicDescription");
		if (description != null)
			publicDescription = new PublicDescription(description);
	}

	public void setInpointQWD(long inpointQWD)
	{
		this.inpointQWD = inpointQWD;
	}

	public void setOutpointQWD(long outpointQWD)
	{
		this.outpointQWD = outpointQWD;
	}

	/**
	 * The server's description of the file; null when the reply held none.
	 */
	public PublicDescription getPublicDescription()
	{
		return publicDescription;
	}

	Element toElement(Document doc)
	{
		Element element = doc.createElement("Source");
		CarbonXml.addText(element, "File", uncFileName);
		CarbonXml.addText(element, "InPoint", inpointQWD);
		CarbonXml.addText(element, "OutPoint", outpointQWD);
		return element;
	}
}
