/*
 * Holds a video's measured characteristics as a plain serializable bean. Each field is set and
 * read through its own setter and getter, which store and return the value unchanged, with no
 * checks and no value derived from another field. Nothing ties the fields together, so a caller
 * may fill any subset of them, and the primitive fields then read 0.
 */
package com.eldanex.video;

import java.io.Serializable;

/**
 * The characteristics of a video or of one of its proxies, as the transcoder reports them: frame
 * rate, size and codecs, audio, the SMPTE start and end, and where the essence file lies. It is
 * sent to the video bean.
 */
public class VideoData implements Serializable
{
	/**
	 * Kept at 1, so serialized copies stay readable after compatible field changes; a change that
	 * breaks the stored form needs a new value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A float, so fractional rates such as 29.97 are kept; an unset rate reads 0.0.
	 */
	private float frameRate;
	private int frameWidth;
	private int frameHeight;
	/**
	 * The only numeric field held in a wrapper: null marks a bit rate that was never set, while
	 * the int fields cannot tell unset apart from 0.
	 */
	private Integer bitRate;
	/**
	 * Kept as the text given rather than as a number, so no ratio is worked out from width and
	 * height.
	 */
	private String aspectRatio;
	private String videoCodec;
	private String videoCodecName;
	private String audioCodec;
	private int audioSampleRate;
	private int audioSampleSize;
	private int numAudioTracks;
	private String audioProfileName;
	/**
	 * The three essence fields are free text; no path is checked or resolved here.
	 */
	private String digitalEssenceType;
	private String digitalEssenceName;
	private String digitalEssenceLocation;
	/**
	 * Start and end timecodes are stored as unparsed strings, and nothing checks that the end
	 * follows the start.
	 */
	private String startSmpte;
	private String endSmpte;
	private String mimeType;

	public float getFrameRate()
	{
		return frameRate;
	}

	public void setFrameRate(float frameRate)
	{
		this.frameRate = frameRate;
	}

	public int getFrameWidth()
	{
		return frameWidth;
	}

	public void setFrameWidth(int frameWidth)
	{
		this.frameWidth = frameWidth;
	}

	public int getFrameHeight()
	{
		return frameHeight;
	}

	public void setFrameHeight(int frameHeight)
	{
		this.frameHeight = frameHeight;
	}

	public Integer getBitRate()
	{
		return bitRate;
	}

	public void setBitRate(Integer bitRate)
	{
		this.bitRate = bitRate;
	}

	public String getAspectRatio()
	{
		return aspectRatio;
	}

	public void setAspectRatio(String aspectRatio)
	{
		this.aspectRatio = aspectRatio;
	}

	public String getVideoCodec()
	{
		return videoCodec;
	}

	public void setVideoCodec(String videoCodec)
	{
		this.videoCodec = videoCodec;
	}

	public String getVideoCodecName()
	{
		return videoCodecName;
	}

	public void setVideoCodecName(String videoCodecName)
	{
		this.videoCodecName = videoCodecName;
	}

	public String getAudioCodec()
	{
		return audioCodec;
	}

	public void setAudioCodec(String audioCodec)
	{
		this.audioCodec = audioCodec;
	}

	public int getAudioSampleRate()
	{
		return audioSampleRate;
	}

	public void setAudioSampleRate(int audioSampleRate)
	{
		this.audioSampleRate = audioSampleRate;
	}

	public int getAudioSampleSize()
	{
		return audioSampleSize;
	}

	public void setAudioSampleSize(int audioSampleSize)
	{
		this.audioSampleSize = audioSampleSize;
	}

	public int getNumAudioTracks()
	{
		return numAudioTracks;
	}

	public void setNumAudioTracks(int numAudioTracks)
	{
		this.numAudioTracks = numAudioTracks;
	}

	public String getAudioProfileName()
	{
		return audioProfileName;
	}

	public void setAudioProfileName(String audioProfileName)
	{
		this.audioProfileName = audioProfileName;
	}

	public String getDigitalEssenceType()
	{
		return digitalEssenceType;
	}

	public void setDigitalEssenceType(String digitalEssenceType)
	{
		this.digitalEssenceType = digitalEssenceType;
	}

	public String getDigitalEssenceName()
	{
		return digitalEssenceName;
	}

	public void setDigitalEssenceName(String digitalEssenceName)
	{
		this.digitalEssenceName = digitalEssenceName;
	}

	public String getDigitalEssenceLocation()
	{
		return digitalEssenceLocation;
	}

	public void setDigitalEssenceLocation(String digitalEssenceLocation)
	{
		this.digitalEssenceLocation = digitalEssenceLocation;
	}

	public String getStartSmpte()
	{
		return startSmpte;
	}

	public void setStartSmpte(String startSmpte)
	{
		this.startSmpte = startSmpte;
	}

	public String getEndSmpte()
	{
		return endSmpte;
	}

	public void setEndSmpte(String endSmpte)
	{
		this.endSmpte = endSmpte;
	}

	public String getMimeType()
	{
		return mimeType;
	}

	public void setMimeType(String mimeType)
	{
		this.mimeType = mimeType;
	}
}
