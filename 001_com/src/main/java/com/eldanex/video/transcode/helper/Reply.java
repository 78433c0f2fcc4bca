package com.eldanex.video.transcode.helper;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The Carbon server's reply to a command: a Reply element holding Success ("true" or "false"),
 * the GUID the command produced (ReplyGuid: the job of a JobQueue), an Error text on failure, and
 * the result the subclasses read.
 */
public class Reply
{
	private static final Log log = LogFactory.getLog(Reply.class);

	private final String xml;
	protected final Element root;

	/**
	 * Reads the reply; throws SAXException when it is not well-formed XML.
	 */
	public Reply(Reader reader) throws SAXException, ParserConfigurationException, IOException
	{
		xml = IOUtils.toString(reader);
		root = TranscodeUtil.getDomElementFromXML(xml);
		if (root == null)
			throw new SAXException("Unreadable Carbon reply: " + xml);
	}

	public String getGuid()
	{
		return TranscodeUtil.getFirstChildElementText(root, "ReplyGuid");
	}

	public boolean isSuccess()
	{
		return "true".equals(TranscodeUtil.getFirstChildElementText(root, "Success"));
	}

	/**
	 * Logs the reply's XML at debug level.
	 */
	public void outputXml()
	{
		log.debug("Carbon reply: " + xml);
	}
}
