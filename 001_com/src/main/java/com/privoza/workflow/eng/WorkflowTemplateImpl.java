/*
 * Mutable bean for a workflow template: a name plus arrays of its states and of the transitions
 * between them.
 */
package com.privoza.workflow.eng;

/**
 * A workflow template: its name, its states and the transitions between them.
 */
public class WorkflowTemplateImpl
{
	private String name;
	/**
	 * Both arrays start empty rather than null, so a fresh template can be looped over without a
	 * null check.
	 */
	private WorkflowTemplateStateImpl[] states = new WorkflowTemplateStateImpl[0];
	private WorkflowTemplateStateTransitionImpl[] stateTransitions = new WorkflowTemplateStateTransitionImpl[0];

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the stored array itself, so changes to its elements show in the template.
	 */
	public WorkflowTemplateStateImpl[] getStates()
	{
		return states;
	}

	public void setStates(WorkflowTemplateStateImpl[] states)
	{
		this.states = states;
	}

	public WorkflowTemplateStateTransitionImpl[] getStateTransitions()
	{
		return stateTransitions;
	}

	public void setStateTransitions(WorkflowTemplateStateTransitionImpl[] stateTransitions)
	{
		this.stateTransitions = stateTransitions;
	}
}
