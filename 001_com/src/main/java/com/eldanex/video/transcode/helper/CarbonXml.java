package com.eldanex.video.transcode.helper;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A command to the Carbon transcoding server, written as XML by createXML: the task (JobEvaluate,
 * JobQueue or JobCommand), the API version, the GUID the task names, and the sources,
 * destinations, notify block and job command it carries. CarbonHelper frames and sends it.
 */
public class CarbonXml
{
	private String apiVer;
	private String taskType;
	private String guid;
	private Sources sources;
	private Destinations destinations;
	private Notification webNotification;
	private JobCommand jobCommand;

	public CarbonXml()
	{
	}

	public CarbonXml(String apiVer, String taskType)
	{
		this.apiVer = apiVer;
		this.taskType = taskType;
	}

	public void setTaskType(String taskType)
	{
		this.taskType = taskType;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public void setSources(Sources sources)
	{
		this.sources = sources;
	}

	public void setDestinations(Destinations destinations)
	{
		this.destinations = destinations;
	}

	public void setWebNotification(Notification webNotification)
	{
		this.webNotification = webNotification;
	}

	public void setJobCommand(JobCommand jobCommand)
	{
		this.jobCommand = jobCommand;
	}

	/**
	 * The command as an XML document: a CarbonXml element holding ApiVersion, TaskType and Guid,
	 * then what was set of Sources, Destinations, Notify and JobCommand.
	 */
	public String createXML() throws ParserConfigurationException, TransformerException
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("CarbonXml");
		doc.appendChild(root);
		addText(root, "ApiVersion", apiVer);
		addText(root, "TaskType", taskType);
		addText(root, "Guid", guid);
		if (sources != null)
			root.appendChild(sources.toElement(doc));
		if (destinations != null)
			root.appendChild(destinations.toElement(doc));
		if (webNotification != null)
			root.appendChild(webNotification.getWebNotifyXml(doc));
		if (jobCommand != null)
			root.appendChild(jobCommand.toElement(doc));
		StringWriter xml = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));
		return xml.toString();
	}

	/**
	 * Adds a child element holding the value as text; nothing when the value is null.
	 */
	static void addText(Element parent, String name, Object value)
	{
		if (value != null)
		{
			Element child = parent.getOwnerDocument().createElement(name);
			child.appendChild(parent.getOwnerDocument().createTextNode(value.toString()));
			parent.appendChild(child);
		}
	}

	/**
	 * The text of the first element of that name below the parent as an Integer; null when there is
	 * none.
	 */
	static Integer intValue(Element parent, String name)
	{
		String text = TranscodeUtil.getFirstChildElementText(parent, name);
		return text == null ? null : Integer.valueOf(text.trim());
	}
}
