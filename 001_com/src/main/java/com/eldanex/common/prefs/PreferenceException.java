package com.eldanex.common.prefs;

import evsara.common.common.TeamsException;

/**
 * Thrown when a preference can't be read: a missing or invalid Tresource file, or a missing or
 * mistyped value.
 */
public class PreferenceException extends TeamsException
{
	private static final long serialVersionUID = 1L;

	public PreferenceException(String message)
	{
		super(message);
	}
}
