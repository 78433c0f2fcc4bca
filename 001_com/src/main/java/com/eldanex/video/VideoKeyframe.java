package com.eldanex.video;

import java.io.Serializable;

/**
 * A keyframe of a video: its image and the SMPTE timecode it was taken at.
 */
public class VideoKeyframe implements Serializable
{
	private static final long serialVersionUID = 1L;

	private byte[] thumbnail;
	private String smpteTimecode;

	public byte[] getThumbnail()
	{
		return thumbnail;
	}

	public void setThumbnail(byte[] thumbnail)
	{
		this.thumbnail = thumbnail;
	}

	public String getSmpteTimecode()
	{
		return smpteTimecode;
	}

	public void setSmpteTimecode(String smpteTimecode)
	{
		this.smpteTimecode = smpteTimecode;
	}
}
