package com.eldanex.video.transcode.helper;

import org.w3c.dom.Element;

/**
 * What the Carbon server reports of a media file: its video and audio, and its duration in Carbon
 * time units (27,000 a millisecond).
 */
public class PublicDescription
{
	private final Video video;
	private final Audio audio;
	private final Long duration;

	PublicDescription(Element element)
	{
		Element videoElement = TranscodeUtil.getFirstChildNode(element, "Video");
		Element audioElement = TranscodeUtil.getFirstChildNode(element, "Audio");
		video = videoElement == null ? null : new Video(videoElement);
		audio = audioElement == null ? null : new Audio(audioElement);
		String text = TranscodeUtil.getFirstChildElementText(element, "Duration");
		duration = text == null ? null : Long.valueOf(text.trim());
	}

	/**
	 * The video stream; null for a file without one.
	 */
	public Video getVideo()
	{
		return video;
	}

	/**
	 * The audio stream; null for a file without one.
	 */
	public Audio getAudio()
	{
		return audio;
	}

	/**
	 * The duration in Carbon time units; null when not reported.
	 */
	public Long getDuration()
	{
		return duration;
	}
}
