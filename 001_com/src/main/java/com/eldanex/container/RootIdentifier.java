package com.eldanex.container;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of a root of the container tree; an orphans root holds the assets in no container.
 */
public class RootIdentifier extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	private boolean _orphans;

	public RootIdentifier(String id, boolean orphans)
	{
		super(id);
		_orphans = orphans;
	}
}
