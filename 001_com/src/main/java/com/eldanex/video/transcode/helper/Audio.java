package com.eldanex.video.transcode.helper;

import org.w3c.dom.Element;

/**
 * The audio stream of a media file as the Carbon server describes it; each value is null when the
 * server did not report it.
 */
public class Audio
{
	private final String codec;
	private final Integer sampleRate;
	private final Integer sampleSize;
	private final Integer channels;
	private final String profileName;

	Audio(Element element)
	{
		codec = TranscodeUtil.getFirstChildElementText(element, "Codec");
		sampleRate = CarbonXml.intValue(element, "SampleRate");
		sampleSize = CarbonXml.intValue(element, "SampleSize");
		channels = CarbonXml.intValue(element, "Channels");
		profileName = TranscodeUtil.getFirstChildElementText(element, "ProfileName");
	}

	public String getCodec()
	{
		return codec;
	}

	/**
	 * Samples a second.
	 */
	public Integer getSampleRate()
	{
		return sampleRate;
	}

	/**
	 * Bits a sample.
	 */
	public Integer getSampleSize()
	{
		return sampleSize;
	}

	public Integer getChannels()
	{
		return channels;
	}

	public String getProfileName()
	{
		return profileName;
	}
}
