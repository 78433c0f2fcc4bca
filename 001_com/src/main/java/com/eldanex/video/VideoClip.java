package com.eldanex.video;

import java.io.Serializable;

/**
 * A clip to cut from a video; handed as it is to the video bean's createClip.
 */
public class VideoClip implements Serializable
{
	private static final long serialVersionUID = 1L;
}
