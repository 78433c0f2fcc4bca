package com.eldanex.app.content;

import com.eldanex.common.exception.BaseTeamsException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.mail.internet.MimeUtility;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wraps an HttpServletResponse: header setters, stream access that turns IOException into
 * BaseTeamsException, and Content-Disposition values built per user agent.
 */
public class HttpResponseWrapper
{
	public static final String EXPIRES_KEY = "Expires";

	public static final String PRAGMA_KEY = "Pragma";

	public static final String CACHE_CONTROL_KEY = "Cache-Control";

	public static final String CONTENT_DISPOSITION_KEY = "Content-disposition";

	public static final String CONTENT_LENGTH_KEY = "Content-Length";

	public static final String PUBLIC_VALUE = "public";

	public static final String NONE_VALUE = "none";

	public static final String NO_CACHE = "no-cache";

	public static final String HTTP_1_1_PROTOCOL = "HTTP/1.1";
	
	/** expiration time in MS (one hour) */
	public static final long EXPIRATION_TIME = 3600000L;
	
	private static final Log log					= LogFactory.getLog(HttpResponseWrapper.class);
	private HttpServletResponse _response 			= null;

	public HttpResponseWrapper(HttpServletResponse response)
	{
		_response = response;
	}

	public HttpServletResponse getResponse()
	{
		return _response;
	}

	public OutputStream getOutputStream() throws BaseTeamsException
	{
		try
		{
			return _response.getOutputStream();
		}
		catch (IOException e)
		{
			throw new BaseTeamsException("message.error.file.streaming.exception", "IOException accessing response output stream", e);
		}
	}

	/**
	 * setContentLength only takes an int, so a length of Integer.MAX_VALUE or more is sent as a
	 * decimal header instead. Example: 3000000000 bytes gives Content-Length: 3000000000.
	 */
	public void setContentLength(long contentLength)
	{
		// Lengths that do not fit into an int are set through the header directly.
		if (contentLength < Integer.MAX_VALUE)
		{
			_response.setContentLength((int) contentLength);
		}
		else
		{
			if (log.isInfoEnabled())
			{
				log.info("File is larger that 2 GB. Setting size to " + contentLength);
			}
			_response.setHeader(CONTENT_LENGTH_KEY, Long.toString(contentLength));
		}
	}

	public void setPragma(String value)
	{
		_response.setHeader(PRAGMA_KEY, value);
	}

	/**
	 * The value is an absolute time in milliseconds since the epoch, not a duration;
	 * EXPIRATION_TIME has to be added to a current time first.
	 */
	public void setExpiration(long value)
	{
		_response.setDateHeader(EXPIRES_KEY, value);
	}

	public void setCacheControl(String value)
	{
		_response.setHeader(CACHE_CONTROL_KEY, value);
	}

	public void setContentType(String value)
	{
		_response.setContentType(value);
	}

	public void setContentDisposition(String value)
	{
		_response.setHeader(CONTENT_DISPOSITION_KEY, value);
	}


	/**
	 * Method to stream a String directly to the response OutputStream
	 * @param string
	 * @throws BaseTeamsException  Essentially a Wrapper for any IOException thrown
	 */
	public void writeOutputStreamString(String string) throws BaseTeamsException
	{
		// get the output stream once
		try
		{
			OutputStream outStream = _response.getOutputStream();
			// The bytes use the response's current character encoding, so the content type and
			// charset must be set before this call to match what is written.
			String charsetName = _response.getCharacterEncoding();
			outStream.write(string.getBytes(charsetName));
		}
		catch (IOException e)
		{
			throw new BaseTeamsException("message.error.file.streaming.exception", "IOException accessing response output stream", e);
		}
	}


	/**
	 * Method to flush the OutputStream of the response
	 * @throws BaseTeamsException  Wrapper for any IOException Thrown
	 */
	public void flushOutputStream() throws BaseTeamsException
	{
		// get the output stream once
		try
		{
			// The servlet container hands back the same stream on each call, so flushing here
			// covers bytes written through getOutputStream earlier.
			OutputStream outStream = _response.getOutputStream();
			outStream.flush();
		}
		catch (IOException e)
		{
			throw new BaseTeamsException("message.error.file.streaming.exception", "IOException accessing response output stream", e);
		}

	}
	
	/**
	 * Helper method to ensure that the filename is written to the 
	 * content disposition string correctly to handle special characters
	 * @param filename the filename to encode in the content disposition string
	 * @param agent the user agent of the browser
	 * @return the content disposition header value.
	 */
	public static String makeAttachmentString(String filename, String agent)
	{
		String encodedvalue = encodeFileNameByUserAgent(filename, agent);
		StringBuilder builder = new StringBuilder ("attachment; filename=\"").append(encodedvalue).append("\"");
		return builder.toString();
	}

	/**
	 * Helper method to ensure that the filename is written to the 
	 * content disposition string correctly to handle special characters
	 * @param filename the filename to encode in the content disposition string
	 * @param agent the user agent of the browser
	 * @return the content disposition header value.
	 */
	public static String makeInlineString(String filename, String agent)
	{
		String encodedvalue = encodeFileNameByUserAgent(filename, agent);
		StringBuilder builder = new StringBuilder ("inline; filename=\"").append(encodedvalue).append("\"");
		return builder.toString();
	}
	
	/**
	 * Helper method to encode the filename for the content disposition header in
	 * a cross browser compliant way.
	 * @param filename the filename to encode for the content disposition
	 * @param agent the agent requesting the content. pass the user agent header string
	 * @return the encoded filename
	 */
	private static String encodeFileNameByUserAgent(String filename,String agent)
	{
		// Three encodings. A null agent or one containing MSIE gets URL encoding. Otherwise, an
		// agent containing Safari gets the UTF-8 bytes read back as ISO-8859-1 characters, so a
		// header written as ISO-8859-1 carries the original UTF-8 bytes. Any other agent gets MIME
		// "B" encoding, which leaves pure ASCII names unchanged.
		if (log.isTraceEnabled())
		{
			log.trace(">>encodeFileNameByUserAgent");
		}
		String encodedvalue=filename;
		if(log.isDebugEnabled())
		{
			log.debug("File name before encoding : "+filename);
		}
		try
		{
			// A null agent string is handled like MSIE (URL encoding)
			if(agent != null && -1 == agent.indexOf("MSIE"))
			{
				if (agent.indexOf("Safari") != -1)
				{
					// Convert the UTF-8 bytes to an iso-8859-1 string
					encodedvalue = new String(filename.getBytes("UTF8"),"ISO-8859-1");
					if(log.isDebugEnabled())
					{
						log.debug("File name after encoding into ISO-8859-1 : "+encodedvalue);
					}
					
				}
				else
				{
					encodedvalue = MimeUtility.encodeText(filename, "UTF8", "B");
					if(log.isDebugEnabled())
					{
						log.debug("File name after encoding with MimeUtility : "+encodedvalue);
					}
				}
			}
			else
			{
				encodedvalue = URLEncoder.encode(filename, "UTF8");
				
				if(log.isDebugEnabled())
				{
					log.debug("File name after URLEncoder encoding : "+encodedvalue);
				}
				// URLEncoder turns a space into '+', which would show as a literal plus, so "my
				// file.txt" must become "my%20file.txt".
				encodedvalue = encodedvalue.replace("+", "%20");
				if(log.isDebugEnabled())
				{
					log.debug("File name after replacing '+' character with '%20' : "+encodedvalue);
				}
			}
		}
		catch (UnsupportedEncodingException e)
		{
			// On failure the name keeps its unencoded value.
			log.info("Failed to encode file name, using default filename string instead");
		}
		
		if (log.isTraceEnabled())
		{
			log.trace("<<encodeFileNameByUserAgent");
		}

		return encodedvalue;
	}

}
