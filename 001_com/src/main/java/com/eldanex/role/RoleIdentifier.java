/*
 * A role id built on TeamsNumberIdentifier; the Long constructor passes its value straight to the
 * parent.
 */
package com.eldanex.role;

import com.eldanex.entity.TeamsNumberIdentifier;

/**
 * The id of a role.
 */
public class RoleIdentifier extends TeamsNumberIdentifier
{
	private static final long serialVersionUID = 1L;

	public RoleIdentifier()
	{
	}

	public RoleIdentifier(Long id)
	{
		super(id);
	}
}
