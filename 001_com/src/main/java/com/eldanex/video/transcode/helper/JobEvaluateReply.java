package com.eldanex.video.transcode.helper;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * The Carbon server's reply to a JobEvaluate command: the sources it evaluated.
 */
public class JobEvaluateReply extends Reply
{
	public JobEvaluateReply(Reader reader) throws SAXException, ParserConfigurationException, IOException
	{
		super(reader);
	}

	/**
	 * The result; null when the server evaluated nothing.
	 */
	public JobEvaluateResult getJobEvaluateResult()
	{
		Element result = TranscodeUtil.getFirstChildNode(root, "JobEvaluateResult");
		return result == null ? null : new JobEvaluateResult(result);
	}
}
