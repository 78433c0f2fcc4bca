package com.eldanex.video.transcode.helper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Helper class responsible for sending commands to Carbon Coder.
 */


public class CarbonHelper {
	/**
	 * Charset name used for both the request bytes and the reply decoding. Length and payload must
	 * be encoded the same way.
	 */
	public static final String UTF8 = "UTF8";
	private static final Log log = LogFactory.getLog(CarbonHelper.class);
	
	/**
	 * Sends the xml command to Carbon Coder to process it and returns the
	 * reply object matching the given task type.
	 */
	public static Reply sendCarbonCommand(String host, int port, String xmlCommand, String taskType)
			throws IOException {
		// Each attempt opens a new socket, and the finally block closes it. Nothing is reused
		// across retries.
		Socket carbonServer = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;

		// Looping the commands to re run if it fails to reach Carbon server.
		int count = 0;
		Reply reply = null;
		// Up to five attempts. A null reply also triggers a resend: after a parse error, or when
		// taskType matches none of the three names. In the last two cases five nulls make the
		// method return null.
		while ((count++ < 5) && reply == null) {
			log.debug(taskType + " execution count:" + (count));
			try {
				carbonServer = new Socket(host, port);
				if (log.isDebugEnabled()) {
					log.debug("Socket created to Carbon Coder: " + host + ":" + port);
				}
				out = new BufferedOutputStream(carbonServer.getOutputStream());
				in = new BufferedInputStream(carbonServer.getInputStream());
				// The header carries the length in UTF-8 bytes, not chars. For "<a/>" the frame is
				// "CarbonAPIXML1 4 <a/> ".
				int xmlByteSize = xmlCommand.getBytes(CarbonHelper.UTF8).length;
				StringBuilder sb = new StringBuilder("CarbonAPIXML1 ");
				sb.append(xmlByteSize).append(" ").append(xmlCommand)
						.append(" ");
				if (log.isDebugEnabled()) {
					log.debug("String buffer size: " + sb.toString().length());
				}
				if (log.isTraceEnabled()) {
					log.trace("Sending:\n" + sb.toString());
				}
				out.write(sb.toString().getBytes(CarbonHelper.UTF8));
				out.flush();

				// Reads until the server closes the connection. Without that, this call blocks.
				StringWriter writer = new StringWriter();
				// Get Reply from the Carbon Server
				IOUtils.copy(in, writer, CarbonHelper.UTF8);
				String responseString = writer.toString();
				log.trace("Response from Carbon Server: \n" + responseString);

				// If "<?" is absent, the whole response is parsed as it is.
				int xmlStartPoint = responseString.indexOf("<?");
				//Need to trim down the unwanted response from carbon coder if present
				String responseXml = responseString.substring(Math.max(xmlStartPoint, 0));

				StringReader responseReader = new StringReader(responseXml);
				try {
					// Getting the Reply object based on the primary command
					if (taskType.equals("JobQueue")) {
						reply = new JobQueueReply(responseReader);
					} else if (taskType.equals("JobEvaluate")) {
						reply = new JobEvaluateReply(responseReader);
					} else if (taskType.equals("JobCommand")) {
						reply = new JobQueryReply(responseReader);
					}
				} catch (SAXException e) {
					log.error(e);
				} catch (ParserConfigurationException e) {
					log.error(e);
				}
			} catch (IOException ex) {
				// IOExceptions on attempts one to four are dropped silently. Only the fifth is
				// rethrown to the caller.
				if (count == 5) {
					log.warn("Reached maximum retry count for:" + taskType + " and so throwing the Exception");
					throw ex;
				}
			} finally {
				if (carbonServer != null)
					carbonServer.close();
			}
		}
		return reply;
	}
	
	/**
	 * Method responsible to handle the Get Job status command.
	 */
	public static JobStatusReply sendStatusCommand(String host, int port, String xmlCommand) throws IOException{
		JobStatusReply reply = null;
		Socket carbonServer = null;
		int count = 0;
		// After a successful parse, the check at the top of the next pass returns. If the fifth
		// pass succeeds, the loop ends and the return below is reached.
		while (count++ < 5) {
			try {
				if(reply != null) {
					return reply;
				}
				carbonServer = new Socket(host, port);
				if (log.isDebugEnabled()) {
					log.debug("Socket created to Carbon Coder: " + host + ":" + port);
				}
				log.debug("Get Transcode status execution count:" + (count));
				
				BufferedOutputStream out = new BufferedOutputStream(carbonServer.getOutputStream());
				BufferedInputStream in = new BufferedInputStream(carbonServer.getInputStream());
				int xmlByteSize = xmlCommand.getBytes(CarbonHelper.UTF8).length;
				StringBuilder sb = new StringBuilder("CarbonAPIXML1 ");
				// A space is placed between the byte length and the XML here.
				sb.append(xmlByteSize).append(" ").append(xmlCommand)
						.append(" ");
				if (log.isDebugEnabled()) {
					log.debug("String buffer size: " + sb.toString().length());
				}
				if (log.isTraceEnabled()) {
					log.trace("Sending:\n" + sb.toString());
				}
				
				out.write(sb.toString().getBytes(CarbonHelper.UTF8));
				out.flush();
				
				// The reply is decoded as UTF8.
				BufferedReader respStream = new BufferedReader(
					    new InputStreamReader(in, CarbonHelper.UTF8));
				StringBuilder sbr = new StringBuilder();
				String line = respStream.readLine();
				
				boolean firstLine = true;
				while (line != null) {
					if(firstLine) {
						// Lines before the one holding "<?" are skipped, and that line is trimmed
						// to "<?". Later lines are appended with a line break.
						int xmlStartPoint = line.indexOf("<?");
						if (xmlStartPoint < 0) {
							line = respStream.readLine();
							continue;
						}
						line = line.substring(xmlStartPoint);
						firstLine = false;
					}
					sbr.append(line).append('\n');
					line = respStream.readLine();
				}
				StringReader responseReader = new StringReader(sbr.toString());
				try {
					reply = new JobStatusReply(responseReader);
				} catch (SAXException e) {
					log.error(e);
				} catch (ParserConfigurationException e) {
					log.error(e);
				}
			} catch (IOException ex) {
				if (count == 5) {
					log.warn("Reached maximum retry count for getting transcode status and so throwing the Exception");
					throw ex;
				}
			} finally {
				if (carbonServer != null)
					carbonServer.close();
			}
		}
		return reply;
	}
}
