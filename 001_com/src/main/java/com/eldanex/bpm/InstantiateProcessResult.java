package com.eldanex.bpm;

import java.io.Serializable;

/**
 * What the process engine answers when it starts a process: the id of the process instance.
 */
public class InstantiateProcessResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	private ProcessInstanceId processInstanceId;

	public ProcessInstanceId getProcessInstanceId()
	{
		return processInstanceId;
	}
}
