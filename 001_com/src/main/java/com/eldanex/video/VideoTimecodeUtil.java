package com.eldanex.video;

/**
 * Conversions between media times and SMPTE timecodes.
 */
public class VideoTimecodeUtil
{
	private VideoTimecodeUtil()
	{
	}

	/**
	 * Returns the SMPTE timecode "HH:MM:SS:FF" of the time msec + offset (both in milliseconds) at
	 * the given frame rate: hours, minutes and seconds of that time, and the frame within its
	 * second (the part below one second times the frame rate, rounded down). 61,500 ms at 30 fps
	 * gives "00:01:01:15".
	 */
	public static String convertMsecWithOffsetToSmpte(long msec, long offset, float fps)
	{
		long time = msec + offset;
		long seconds = time / 1000;
		long frames = (long) ((time % 1000) * fps / 1000);
		return part(seconds / 3600) + VideoConstants.SMPTE_SEPARATOR + part(seconds / 60 % 60)
				+ VideoConstants.SMPTE_SEPARATOR + part(seconds % 60) + VideoConstants.SMPTE_SEPARATOR + part(frames);
	}

	private static String part(long value)
	{
		String text = String.valueOf(value);
		while (text.length() < VideoConstants.SMPTE_PART_LEN)
			text = "0" + text;
		return text;
	}
}
