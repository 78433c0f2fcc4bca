package com.eldanex.video.transcode.helper;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The Carbon server's reply to a JobCommand QueryInfo: the job's state.
 */
public class JobStatusReply extends Reply
{
	public JobStatusReply(Reader reader) throws SAXException, ParserConfigurationException, IOException
	{
		super(reader);
	}

	/**
	 * The job's state; null when the server knows no job of that GUID.
	 */
	public JobInfo getJobInfo()
	{
		Element info = TranscodeUtil.getFirstChildNode(root, "JobInfo");
		return info == null ? null : new JobInfo(info);
	}
}
