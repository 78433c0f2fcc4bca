package com.eldanex.bpm;

import java.io.Serializable;

/**
 * A business process definition, as the process engine names it.
 */
public class ProcessDefinition implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ProcessDefinitionId id;

	public ProcessDefinitionId getId()
	{
		return id;
	}
}
