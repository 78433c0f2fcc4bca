package com.eldanex.bpm.context;

/**
 * The context of a video process.
 */
public class VideoProcessContext extends BaseProcessInstanceContext
{
	private static final long serialVersionUID = 1L;
}
