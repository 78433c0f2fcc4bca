package com.eldanex.video.transcode.helper;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The Carbon server's reply to a JobQueue command; its GUID is the queued job's.
 */
public class JobQueueReply extends Reply
{
	public JobQueueReply(Reader reader) throws SAXException, ParserConfigurationException, IOException
	{
		super(reader);
	}
}
