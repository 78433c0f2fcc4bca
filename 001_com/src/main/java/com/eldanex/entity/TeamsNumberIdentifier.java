package com.eldanex.entity;

/**
 * A numeric id.
 */
public class TeamsNumberIdentifier extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	public TeamsNumberIdentifier()
	{
	}

	public TeamsNumberIdentifier(Long id)
	{
		super(id == null ? null : id.toString());
	}

	/**
	 * Returns the id as a number, or null when it has none.
	 */
	public Long asLong()
	{
		return _id == null ? null : Long.valueOf(_id);
	}

	public Long getTeamsNumberId()
	{
		return asLong();
	}
}
