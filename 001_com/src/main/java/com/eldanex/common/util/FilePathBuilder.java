package com.eldanex.common.util;

import java.io.File;

/**
 * Builds a file path from segments, with one separator between each two of them.
 */
public class FilePathBuilder
{
	private final StringBuilder path = new StringBuilder();

	/**
	 * Appends a segment; a separator is put before it unless the path is empty or already ends
	 * with one. Leading separators of the segment are dropped after the first segment.
	 */
	public FilePathBuilder append(String segment)
	{
		if (segment == null || segment.isEmpty())
			return this;
		if (path.length() == 0)
		{
			path.append(segment);
			return this;
		}
		int start = 0;
		while (start < segment.length() && isSeparator(segment.charAt(start)))
			start++;
		if (!isSeparator(path.charAt(path.length() - 1)))
			path.append(File.separatorChar);
		path.append(segment, start, segment.length());
		return this;
	}

	private static boolean isSeparator(char c)
	{
		return c == '/' || c == File.separatorChar;
	}

	@Override
	public String toString()
	{
		return path.toString();
	}
}
