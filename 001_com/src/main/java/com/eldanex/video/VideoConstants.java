/*
 * Constants for video handling: NTSC frame rates, SMPTE timecode layout, content-source and clip
 * labels, and the states a proxy queue entry can take.
 */
package com.eldanex.video;

@SuppressWarnings({"nls","squid:S1192","squid:S1114","javadoc","squid:S1118", "PMD.MethodArgumentCouldBeFinal", "PMD.LocalVariableCouldBeFinal"})
public class VideoConstants {
	public static final float FRAMERATE_NTSC = 30;
	// The NTSC drop-frame rate of 29.97 fps, next to the nominal 30 above.
	public static final float FRAMERATE_NTSC_DROP = (float) 29.97;

	// Each timecode field is two digits, for example "01:02:03:04".
	public static final int SMPTE_PART_LEN = 2;
	public static final String SMPTE_SEPARATOR = ":";
	// The semicolon that marks drop-frame timecode in SMPTE notation, as in "01:02:03;04".
	public static final String SMPTE_SEPARATOR_DROPFRAME = ";";
	public static final String VIDEO_CONTENT_SOURCE_EXTERNAL = "External";
	public static final String VIDEO_CONTENT_SOURCE_INTERNAL = "Internal";
	public static final String VIDEO_CLIP = "CLIP";
	public static final String VIDEO_PROXY_NAME = "proxy";
	public static final String VIDEO_PROXY_CONTENT_MANAGER_ID = "VIDEO_PROXY_CONTENT_MANAGER_ID";

	// Lifecycle states for proxy queue entries.
	public enum proxyQueueStatus {
		QUEUED, INPROCESS, TRANSCODING, FAILED, COMPLETED, ERROR 
	}

}
