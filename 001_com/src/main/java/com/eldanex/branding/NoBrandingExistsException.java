package com.eldanex.branding;

import com.eldanex.common.exception.BaseTeamsException;

/**
 * Thrown when no branding matches a lookup.
 */
public class NoBrandingExistsException extends BaseTeamsException
{
	public NoBrandingExistsException(String messageId, String debugMessage)
	{
		super(messageId, debugMessage);
	}
}
