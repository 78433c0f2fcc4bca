package com.eldanex.video.transcode.helper;

import org.w3c.dom.Element;

/**
 * The video stream of a media file as the Carbon server describes it; each value is null when the
 * server did not report it.
 */
public class Video
{
	private final Float frameRate;
	private final Integer bitRate;
	private final Integer aspectX;
	private final Integer aspectY;
	private final String codec;
	private final String videoCodecName;
	private final Integer sizeX;
	private final Integer sizeY;

	Video(Element element)
	{
		frameRate = TranscodeUtil.getFirstChildNode(element, "FrameRate") == null ? null
				: TranscodeUtil.getFirstChildElementTextAsFloat(element, "FrameRate");
		bitRate = CarbonXml.intValue(element, "BitRate");
		aspectX = CarbonXml.intValue(element, "AspectX");
		aspectY = CarbonXml.intValue(element, "AspectY");
		codec = TranscodeUtil.getFirstChildElementText(element, "Codec");
		videoCodecName = TranscodeUtil.getFirstChildElementText(element, "CodecName");
		sizeX = CarbonXml.intValue(element, "SizeX");
		sizeY = CarbonXml.intValue(element, "SizeY");
	}

	public Float getFrameRate()
	{
		return frameRate;
	}

	/**
	 * Bits a second.
	 */
	public Integer getBitRate()
	{
		return bitRate;
	}

	public Integer getAspectX()
	{
		return aspectX;
	}

	public Integer getAspectY()
	{
		return aspectY;
	}

	public String getCodec()
	{
		return codec;
	}

	public String getVideoCodecName()
	{
		return videoCodecName;
	}

	/**
	 * The frame width in pixels.
	 */
	public Integer getSizeX()
	{
		return sizeX;
	}

	/**
	 * The frame height in pixels.
	 */
	public Integer getSizeY()
	{
		return sizeY;
	}
}
