package com.eldanex.video;

import java.io.Serializable;

/**
 * What the video bean's submitVideoImportJob answers.
 */
public class VideoAssetImportResult implements Serializable
{
	private static final long serialVersionUID = 1L;
}
