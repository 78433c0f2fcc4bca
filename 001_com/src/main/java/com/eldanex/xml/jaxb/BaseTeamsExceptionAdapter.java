/*
 * Converts a BaseTeamsException to and from a holder of public fields that JAXB can write,
 * carrying its message id, debug message and data map.
 */
package com.eldanex.xml.jaxb;

import com.eldanex.common.exception.BaseTeamsException;

import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * The XML form of a BaseTeamsException: its message id, debug message and data.
 */
public class BaseTeamsExceptionAdapter extends XmlAdapter<BaseTeamsExceptionAdapter.AdaptedException, BaseTeamsException>
{
	/**
	 * Plain public fields with no accessors, so JAXB binds the fields themselves.
	 */
	public static class AdaptedException
	{
		public String messageId;
		public String debugMessage;
		public Map data;
	}

	@Override
	public AdaptedException marshal(BaseTeamsException e)
	{
		// A null exception marshals to null, and unmarshal does the same, so an absent value stays
		// absent.
		if (e == null)
			return null;
		AdaptedException adapted = new AdaptedException();
		adapted.messageId = e.getMessageId();
		adapted.debugMessage = e.getDebugMessage();
		adapted.data = e.getData();
		return adapted;
	}

	@Override
	public BaseTeamsException unmarshal(AdaptedException adapted)
	{
		if (adapted == null)
			return null;
		// Only the three copied values cross over; any other state of the original exception is
		// not carried.
		return new BaseTeamsException(adapted.messageId, adapted.debugMessage, adapted.data);
	}
}
