/*
 * Mutable bean for one state of a workflow template: its name and the name, description and
 * duration of the task done in it.
 */
package com.privoza.workflow.eng;

/**
 * A state of a workflow template and the task done in it.
 */
public class WorkflowTemplateStateImpl
{
	/**
	 * Transitions name their end states by this value, so it is what links a transition to this
	 * state.
	 */
	private String name;
	private String taskName;
	private String taskDescription;
	/**
	 * Stays 0 when never set.
	 */
	private int duration;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getTaskName()
	{
		return taskName;
	}

	public void setTaskName(String taskName)
	{
		this.taskName = taskName;
	}

	public String getTaskDescription()
	{
		return taskDescription;
	}

	public void setTaskDescription(String taskDescription)
	{
		this.taskDescription = taskDescription;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}
}
