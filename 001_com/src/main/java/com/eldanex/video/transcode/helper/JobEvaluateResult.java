package com.eldanex.video.transcode.helper;

import org.w3c.dom.Element;

/**
 * What a JobEvaluate command found: each source with its public description.
 */
public class JobEvaluateResult
{
	private final Sources sources;

	JobEvaluateResult(Element element)
	{
		Element list = TranscodeUtil.getFirstChildNode(element, "Sources");
		sources = list == null ? new Sources() : new Sources(list);
	}

	public Sources getSources()
	{
		return sources;
	}
}
