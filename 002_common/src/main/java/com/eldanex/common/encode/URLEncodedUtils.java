package com.eldanex.common.encode;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.commons.io.FilenameUtils;

/**
 * A utility class that encodes, decodes and determines if the URL is encoded.
 * 
 *
 */
public class URLEncodedUtils {

	// The OTMM encoding format for the URL
	private static final String ENCODE_FORMAT = "UTF-8";
	
	// The forward slash seperator
	private static final String SLASH_SEPERATOR = "/";
	
	/** 
	 * This method determines if the kora URL passed in is encoded or not, by comparing
	 * the last path segment of the URL (without extension) with the asset file name.
	 * 
	 * @param url - the url to check
	 * @param fileName - the asset file name
	 * @return true - The file name in the URL differs from the given file name
	 */
	public static boolean isURLEncoded(String url, String fileName)
	{
		// Only the text after the last slash is compared. A URL with no slash is always reported
		// as not encoded.
		boolean isEncoded = false;

		int videoNameIndex = url.lastIndexOf(SLASH_SEPERATOR);
		
		if (videoNameIndex != -1)
		{
			String name = url.substring(videoNameIndex + 1);
			// For example, "v/My%20Clip.mp4" gives "My%20Clip". That differs from "My Clip", so
			// the result is true.
			name = FilenameUtils.removeExtension(name);
			if (!fileName.equals(name))
			{
				isEncoded = true;
			}
		}
		
		return isEncoded;
	}

	/**
	 * This method encodes the given URL to the correct kora encoded format.
	 * 
	 * @param url kora URL without encoding
	 * @return url
	 * @throws UnsupportedEncodingException
	 */
	public static String encodeURL(String url) throws UnsupportedEncodingException
	{
		int videoNameIndex = url.lastIndexOf(SLASH_SEPERATOR);
		
		if (videoNameIndex != -1)
		{
			// Only the last segment is encoded, so earlier segments and their slashes stay as
			// given. For example, "v/a b.mp4" becomes "v/a%20b.mp4".
			String encodeFileName = URLEncoder.encode(url.substring(videoNameIndex+1), ENCODE_FORMAT);
			//Kora supports %20 whereas URLEncoder returns + for unicode space characters
			encodeFileName = encodeFileName.replace("+", "%20");
			
			url = url.substring(0,videoNameIndex+1).concat(encodeFileName);
		}
		
		return url;		
	}

	/**
	 * This method decodes the given kora encoded URL.
	 * 
	 * @param url kora URL with encoding
	 * @return url
	 * @throws UnsupportedEncodingException
	 */
	public static String decodeURL(String url) throws UnsupportedEncodingException
	{
		int videoNameIndex = url.lastIndexOf(SLASH_SEPERATOR);
		
		if (videoNameIndex != -1)
		{
			// This reverses encodeURL on the last segment only. Both "%20" and "+" decode to a
			// space, and a literal plus has to arrive as "%2B".
			url = url.substring(0,videoNameIndex+1).concat(URLDecoder.decode(url.substring(videoNameIndex+1), ENCODE_FORMAT));
		}
		
		return url;		
	}
}
