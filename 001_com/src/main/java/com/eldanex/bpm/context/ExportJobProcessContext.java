package com.eldanex.bpm.context;

/**
 * The context of an export process.
 */
public class ExportJobProcessContext extends BaseProcessInstanceContext
{
	private static final long serialVersionUID = 1L;
}
