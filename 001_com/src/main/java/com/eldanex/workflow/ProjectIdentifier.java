package com.eldanex.workflow;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of a workflow project.
 */
public class ProjectIdentifier extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	public ProjectIdentifier()
	{
	}

	public ProjectIdentifier(String id)
	{
		super(id);
	}
}
