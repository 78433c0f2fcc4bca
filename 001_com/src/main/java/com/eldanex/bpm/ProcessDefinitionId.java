package com.eldanex.bpm;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of a business process definition.
 */
public class ProcessDefinitionId extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	public ProcessDefinitionId()
	{
	}

	public ProcessDefinitionId(String id)
	{
		super(id);
	}
}
