/*
 * Carries a user's session data into bean calls: the id, login name, user id and digest, each
 * settable, plus the legacy context it may be built from.
 */
package com.eldanex.security;

import com.eldanex.user.UserIdentifier;

import evsara.admin.security.TSecCtx;

import java.io.Serializable;

/**
 * The session of a logged-in user, handed to every bean call. The server creates it at login;
 * a legacy security context gives one too.
 */
public class SecuritySession implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int id;
	private String loginName;
	private UserIdentifier userId;
	private String messageDigest;
	private TSecCtx tSecCtx;

	public SecuritySession()
	{
	}

	public SecuritySession(TSecCtx secCtx)
	{
		this.tSecCtx = secCtx;
		// With a null context only tSecCtx is assigned (as null), so id stays 0 and loginName and
		// userId stay null.
		if (secCtx != null)
		{
			this.id = secCtx.getSessionId();
			this.loginName = secCtx.getLoginName();
			// The user id is built from the login name, not from a numeric id.
			this.userId = new UserIdentifier(secCtx.getLoginName());
		}
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	public UserIdentifier getUserId()
	{
		return userId;
	}

	public void setUserId(UserIdentifier userId)
	{
		this.userId = userId;
	}

	public String getMessageDigest()
	{
		return messageDigest;
	}

	public void setMessageDigest(String messageDigest)
	{
		this.messageDigest = messageDigest;
	}

	public TSecCtx getTSecCtx()
	{
		return tSecCtx;
	}
}
