package com.eldanex.video.transcode.helper;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The Carbon server's reply to a JobCommand Query: the job with the files its destinations made.
 */
public class JobQueryReply extends Reply
{
	public JobQueryReply(Reader reader) throws SAXException, ParserConfigurationException, IOException
	{
		super(reader);
	}

	/**
	 * The job; null when the server knows none of that GUID.
	 */
	public Job getJob()
	{
		Element job = TranscodeUtil.getFirstChildNode(root, "Job");
		return job == null ? null : new Job(job);
	}
}
