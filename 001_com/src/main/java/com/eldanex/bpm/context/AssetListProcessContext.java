package com.eldanex.bpm.context;

/**
 * The context of a process that works on a list of assets.
 */
public class AssetListProcessContext extends BaseProcessInstanceContext
{
	private static final long serialVersionUID = 1L;
}
