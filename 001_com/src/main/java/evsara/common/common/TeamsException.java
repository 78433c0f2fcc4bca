package evsara.common.common;

import com.eldanex.common.exception.BaseTeamsException;

/**
 * The legacy exception of the evsara parts. It may wrap a BaseTeamsException, which
 * getBaseTeamsException gives back; for any other cause it builds one from this exception.
 */
public class TeamsException extends Exception
{
	private static final long serialVersionUID = 1L;

	public TeamsException()
	{
		super();
	}

	public TeamsException(String message)
	{
		super(message);
	}

	public TeamsException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Returns the wrapped BaseTeamsException, or a new one that carries this exception's message.
	 */
	public BaseTeamsException getBaseTeamsException()
	{
		if (getCause() instanceof BaseTeamsException)
			return (BaseTeamsException) getCause();
		return new BaseTeamsException(BaseTeamsException.DEFAULT_MESSAGE_ID, getMessage(), this);
	}
}
