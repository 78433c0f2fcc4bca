package com.eldanex.security;

import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

/**
 * A security policy, by id. Assets carry the policies that govern who may see and edit them.
 */
public class SecurityPolicy implements Serializable
{
	private static final long serialVersionUID = 1L;

	private TeamsNumberIdentifier id;

	public SecurityPolicy()
	{
	}

	public SecurityPolicy(TeamsNumberIdentifier id)
	{
		this.id = id;
	}

	public TeamsNumberIdentifier getId()
	{
		return id;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof SecurityPolicy && id != null && id.equals(((SecurityPolicy) o).id);
	}

	@Override
	public int hashCode()
	{
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString()
	{
		return "SecurityPolicy[" + id + "]";
	}
}
