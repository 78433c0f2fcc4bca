package com.eldanex.video;

import java.io.Serializable;

/**
 * A video import job; handed as it is to the video bean's submitVideoImportJob.
 */
public class VideoImportJob implements Serializable
{
	private static final long serialVersionUID = 1L;
}
