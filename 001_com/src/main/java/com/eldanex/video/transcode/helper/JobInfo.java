package com.eldanex.video.transcode.helper;

import org.w3c.dom.Element;

/**
 * The state of a Carbon job as a QueryInfo reply gives it: its GUID and name, its status (ERROR
 * when it failed, with ErrorDesc telling why), its progress in percent, and its check-in, start
 * and completion times ("yyyy-MM-dd HH:mm:ss", absent until reached).
 */
public class JobInfo
{
	private final Element element;

	JobInfo(Element element)
	{
		this.element = element;
	}

	public String getGuid()
	{
		return TranscodeUtil.getFirstChildElementText(element, "Guid");
	}

	public String getName()
	{
		return TranscodeUtil.getFirstChildElementText(element, "Name");
	}

	public String getStatus()
	{
		return TranscodeUtil.getFirstChildElementText(element, "Status");
	}

	public int getProgress()
	{
		return TranscodeUtil.getFirstChildElementTextAsInt(element, "Progress");
	}

	public String getCheckInTime()
	{
		return TranscodeUtil.getFirstChildElementText(element, "CheckInTime");
	}

	public String getStartedTime()
	{
		return TranscodeUtil.getFirstChildElementText(element, "StartedTime");
	}

	public String getCompletedTime()
	{
		return TranscodeUtil.getFirstChildElementText(element, "CompletedTime");
	}

	public String getErrorDesc()
	{
		return TranscodeUtil.getFirstChildElementText(element, "ErrorDesc");
	}
}
