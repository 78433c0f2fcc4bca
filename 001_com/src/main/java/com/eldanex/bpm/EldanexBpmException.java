/*
 * Reports a business process failure as a BaseTeamsException that carries a message id and a debug
 * message, optionally with its cause.
 */
package com.eldanex.bpm;

import com.eldanex.common.exception.BaseTeamsException;

/**
 * An error of the business process layer.
 */
public class EldanexBpmException extends BaseTeamsException
{
	private static final long serialVersionUID = 1L;

	public EldanexBpmException(String messageId, String debugMessage)
	{
		super(messageId, debugMessage);
	}

	public EldanexBpmException(String messageId, String debugMessage, Throwable t)
	{
		super(messageId, debugMessage, t);
	}
}
