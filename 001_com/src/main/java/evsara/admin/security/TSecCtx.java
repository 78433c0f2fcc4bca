package evsara.admin.security;

import java.io.Serializable;

/**
 * The legacy security context of a logged-in user: the login name and the session number.
 */
public class TSecCtx implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String loginName;
	private final int sessionId;

	public TSecCtx(String loginName, int sessionId)
	{
		this.loginName = loginName;
		this.sessionId = sessionId;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public int getSessionId()
	{
		return sessionId;
	}
}
