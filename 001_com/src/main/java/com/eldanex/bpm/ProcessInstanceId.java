package com.eldanex.bpm;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of a running business process.
 */
public class ProcessInstanceId extends TeamsIdentifier
{
	private static final long serialVersionUID = 1L;

	public ProcessInstanceId()
	{
	}

	public ProcessInstanceId(String id)
	{
		super(id);
	}
}
