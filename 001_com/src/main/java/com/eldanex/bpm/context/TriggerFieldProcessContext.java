package com.eldanex.bpm.context;

/**
 * The context of a process started when a trigger field changes.
 */
public class TriggerFieldProcessContext extends BaseProcessInstanceContext
{
	private static final long serialVersionUID = 1L;
}
