/*
 * Types a TeamsIdentifier as a user's id; the string constructor hands the id to TeamsIdentifier.
 */
package com.eldanex.user;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of a user.
 */
public class UserIdentifier extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	public UserIdentifier()
	{
	}

	public UserIdentifier(String id)
	{
		super(id);
	}
}
