package evsara.common.engine;

import evsara.admin.security.TSecCtx;
import evsara.common.common.TeamsException;

/**
 * The base of the legacy engines: each works for one security context, and may hold a
 * connection that openConn and closeConn manage.
 */
public abstract class TeamsEngine
{
	/** Set by an engine once init() has run. */
	protected boolean _hasInitialized = false;

	private TSecCtx _secCtx;

	public void setSecurityContext(TSecCtx secCtx)
	{
		_secCtx = secCtx;
	}

	public TSecCtx getSecurityContext()
	{
		return _secCtx;
	}

	protected abstract void init() throws TeamsException;

	public void openConn(TSecCtx secCtx) throws TeamsException
	{
	}

	public void closeConn(TSecCtx secCtx)
	{
	}

	public boolean isConnected()
	{
		return _hasInitialized;
	}
}
