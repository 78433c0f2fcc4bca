package com.privoza.workflow.eng;

/**
 * A transition of a workflow template from one state to another; a normal one is on the usual
 * path.
 */
public class WorkflowTemplateStateTransitionImpl
{
	private String name;
	private String fromStateName;
	private String toStateName;
	private boolean normal;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getFromStateName()
	{
		return fromStateName;
	}

	public void setFromStateName(String fromStateName)
	{
		this.fromStateName = fromStateName;
	}

	public String getToStateName()
	{
		return toStateName;
	}

	public void setToStateName(String toStateName)
	{
		this.toStateName = toStateName;
	}

	public boolean isNormal()
	{
		return normal;
	}

	public void setNormal(boolean normal)
	{
		this.normal = normal;
	}
}
