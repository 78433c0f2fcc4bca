package com.eldanex.common.exception;

/**
 * An error after which the caller may try the same work again, such as a failed upload.
 */
public class RecoverableException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public RecoverableException(String message, Exception cause)
	{
		super(message, cause);
	}

	public RecoverableException(Throwable cause)
	{
		super(cause);
	}
}
