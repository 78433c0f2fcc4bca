/*
 * Moves files between the local file system and a remote web application over HTTP. Uploads go out
 * as POST bodies, single files come back by GET, and a whole directory comes back by GET as one
 * zip archive that is then unpacked locally. The three endpoint URLs are built once in a static
 * initializer from preferences and shared by every instance. Each public operation builds its own
 * HttpClient with no read timeout, adds per-request headers and session security headers, and
 * executes the request. A response handler then returns on 200 and otherwise throws
 * BaseTeamsException, while every connection and stream is released in a finally block.
 */
package com.eldanex.content;

import static com.eldanex.content.MessageKeyCatalog.MESSAGE_ERROR_CONTENT_INVALID_PARAMETER_KEY;
import static com.eldanex.content.MessageKeyCatalog.MESSAGE_ERROR_CONTENT_TRANSFER_COULD_NOT_SEND_POST_KEY;
import static com.eldanex.content.MessageKeyCatalog.MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY;

import com.eldanex.common.TeamsConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.net.HostnameUtils;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.utils.ZipUtils;
import com.eldanex.security.SecuritySession;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.InputStreamRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no instance state, so one instance can serve several transfers; each call creates and uses
 * its own HttpClient.
 */
public class ContentTransferHelper {

	//----------------------------------------------------------------------
	// Log
	//----------------------------------------------------------------------	
	private static final Log log = LogFactory.getLog(ContentTransferHelper.class);
		
	//----------------------------------------------------------------------
	// Constants
	//----------------------------------------------------------------------
	private static final String PUT_URL;
	
	private static final String GET_URL;
	
	private static final String GET_DIR_URL;
	
	/**
	 * Fixed name of the archive written into the target directory by getContentDirectory; a file
	 * already there with this name is deleted before the download, and the archive is removed
	 * again after unpacking.
	 */
	private static final String ZIP_FILENAME = "eldanex_transfer.zip";
	
	static {
				
		// Resolved only once, when the class loads, so preference changes made later are not
		// picked up until the class is loaded again.
		String baseUrl = Preferences.getPreference(
				"CONTENT_TRANSFER", 
				"CONFIG", 
				"BASE_URL");
		
		// Without a CONTENT_TRANSFER BASE_URL preference, the application-wide web applications
		// URL is used as the base.
		if(baseUrl == null){
			baseUrl = TeamsConstants.getBaseWebApplicationsUrl();
		}
		
		// The char '/' concatenates with the String result, so a base B with web app name content
		// becomes B/content, and the endpoints below become B/content/PutTransfer.do,
		// B/content/GetTransfer.do and B/content/GetDirectoryTransfer.do.
		baseUrl += '/' + Preferences.getPreference(
				"CONTENT_TRANSFER", 
				"CONFIG", 
				"WEB_APP_NAME",
				"content");
				
		PUT_URL = baseUrl + "/PutTransfer.do";						
		
		GET_URL = baseUrl + "/GetTransfer.do";
		
		GET_DIR_URL = baseUrl + "/GetDirectoryTransfer.do";
		
		if(log.isDebugEnabled()){
			log.debug("Content Transfer PUT_URL     [" + PUT_URL + "].");
			log.debug("Content Transfer GET_URL     [" + GET_URL + "].");
			log.debug("Content Transfer GET_DIR_URL [" + GET_DIR_URL + "].");
		}
				
	}
			
	//----------------------------------------------------------------------
	// Operations
	//----------------------------------------------------------------------
	public void putContent(Collection<ContentTransferInfo> transferCol, SecuritySession session) 
		throws BaseTeamsException {
				
		// Uploads the entries in iteration order, one POST per file on a shared HttpClient; the
		// first failure ends the loop, so files already sent stay on the server and later entries
		// are not attempted.
		log.trace(">>putContent()");
		
		// now do the transfer
		HttpClientParams params = new HttpClientParams();
		// A socket timeout of 0 means no read timeout, so a slow reply after a large upload does
		// not abort the request.
		params.setSoTimeout(0);

		HttpClient httpClient = new HttpClient(params);
		boolean debug = log.isDebugEnabled();
		StopWatch watch = null; 
	
		try {
			for (ContentTransferInfo info : transferCol) {
	
				// A fresh method object per file, since each one has its connection released at
				// the end of its iteration.
				PostMethod postMethod = new PostMethod(PUT_URL);
	
				// set security headers
				setSecurityHeaders(postMethod, session);
	
				// set headers specific to the method
				setRequestHeaders(postMethod, info);
	
				FileInputStream fileStream = null;
				try {
					File f = new File(info.getLocalFilePath());
					// A missing local path throws FileNotFoundException here, which the outer
					// catch maps to the could-not-send-post key.
					fileStream = new FileInputStream(f);
	
					// The length is taken from the file itself, so the body is streamed with a
					// known content length.
					RequestEntity requestEntity = new InputStreamRequestEntity(fileStream, f.length(), "application/octet-stream");
					postMethod.setRequestEntity(requestEntity);
					
					if(debug){
						watch = new StopWatch();
						watch.start();
						log.debug("Uploading " + info.getLocalFilePath());
					}
					// executeMethod returns error statuses as codes rather than throwing;
					// transport failures arrive as IOException and reach the generic catch.
					int statusCode = httpClient.executeMethod(postMethod);
					if(debug){
						watch.stop();
						log.debug("Upload complete in " + watch.toString());
					}
	
					// Non-200 statuses throw from here with a key chosen by the handler.
					handlePostResponse(postMethod, statusCode, info.getLocalFilePath(), info.getRemoteRelativePath(), PUT_URL);
				}
				finally {
					// Runs for every file, success or failure, so the file handle is closed and
					// the connection returned before the next iteration.
					IOUtils.closeQuietly(fileStream);
					postMethod.releaseConnection();
				}
	
			}
		}
		catch (FileNotFoundException fue) {
			throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_COULD_NOT_SEND_POST_KEY, 
					"Could not find local file to put: "
				                                  + fue.getMessage(), fue);
		}
		catch (BaseTeamsException te) {
			// Rethrown as is so the key chosen by handlePostResponse survives instead of being
			// replaced by the generic unsuccessful key.
			throw te;
		}
		catch (Exception e) {
			// Anything else, such as an IOException from the HTTP call, is logged and wrapped with
			// the generic unsuccessful key.
			log.error("HTTP transfer failed: " + e, e);
			throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY, 
					"HTTP transfer failed: "
					                          + e, e);
		}
	
		log.trace("<<putContent()");
			
	}

	public void getContent(Collection<ContentTransferInfo> transferCol, boolean overwrite, SecuritySession session) 
		throws BaseTeamsException {
	
		// Downloads each entry to its local path, one GET per file; like putContent it stops at
		// the first failure, and files fetched before it stay in place.
		log.trace(">>getContent()");
	
		HttpClientParams params = new HttpClientParams();
		params.setSoTimeout(0);
	
		HttpClient httpClient = new HttpClient(params);
	
		boolean debug = log.isDebugEnabled();
		
		try {
	
			for (ContentTransferInfo info : transferCol) {
	
				GetMethod getMethod = new GetMethod(GET_URL);
	
//				 set security headers
				setSecurityHeaders(getMethod, session);
	
//				 set headers specific to the method
				setRequestHeaders(getMethod, info);
	
				File localFile = new File(info.getLocalFilePath());
	
				// The existence check has to come before the download, which would replace
				// the file. The exception thrown here is caught by the
				// catch below and wrapped again with the same key.
				if (!overwrite) {
					if (localFile.exists()) {
						log.error("Could not store local file [" + localFile.getAbsolutePath() + "] as it exists and overwrite is ["
						                                                                         + overwrite + "].");
						throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY, 
								"Could not store file - file already exists: "
						                                              + info.getLocalFilePath());
					}
				}
	
				FileOutputStream outStream = null;
				InputStream in =null;
				File tmpFile = null;
				try {
					// The temp file goes in the target's own directory, so the rename below stays
					// within that directory. getAbsoluteFile gives a parent even for a bare name
					// like report.pdf, and a missing parent directory makes this throw
					// IOException.
					tmpFile = File.createTempFile("transfer", ".tmp", localFile.getAbsoluteFile().getParentFile());
					outStream = new FileOutputStream(tmpFile);
					StopWatch watch = null;
					
					if(debug){
						watch = new StopWatch();
						watch.start();
						log.debug("Downloading " + info.getLocalFilePath());
					}
					
					// The body is copied before the status is checked.
					int statusCode = httpClient.executeMethod(getMethod);
	
					in = getMethod.getResponseBodyAsStream();
					IOUtils.copy(in, outStream);
					outStream.flush();
					
					if(debug){
						watch.stop();
						log.debug("Download complete in " + watch.toString());
					}
	
					// For an error status this throws before the close, delete and rename below,
					// and the finally block removes the temp file, so the existing local file is
					// left as it was.
					handleGetResponse(getMethod, statusCode, info.getLocalFilePath(), info.getRemoteRelativePath(), GET_URL);
					// Closed before the rename so every byte is on disk and the handle is
					// released; the later closeQuietly on the same stream then does no harm.
					outStream.close();
					// The old file is removed first because File.renameTo is not guaranteed to
					// replace an existing target; if the rename still fails, an IOException is
					// raised after the old file is already gone.
					if (localFile.exists()) {
						FileUtils.forceDelete(localFile);
					}
					if (!tmpFile.renameTo(localFile)) {
						throw new IOException("Could not move downloaded file to " + localFile.getAbsolutePath());
					}
				}
				finally {
					IOUtils.closeQuietly(outStream);
					IOUtils.closeQuietly(in);
					getMethod.releaseConnection();
					// After a successful rename tmpFile no longer exists, so this only removes a
					// leftover from a step that failed.
					if (tmpFile != null && tmpFile.exists()) {
						tmpFile.delete();
					}
				}
			}
		}
		
		catch (Exception e) {
			// Status errors from handleGetResponse are wrapped here as well, so their specific key
			// ends up in the cause while the outer exception carries the generic key.
			log.error("HTTP transfer failed: " + e, e);
			throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY, "HTTP transfer failed: "
			                                          + e, e);
		}	
	
		log.trace("<<getContent()");
	
		return;
	}
	
	/**
	 * @param localDirectory - where you want to put the files
	 * @param namedArea - virtual path to the starting point for this download
	 * @param relativeDirectory - optional directory under the namedArea virtual path
	 * @param overwrite - if false, will not write over existing file
	 * @param compressionLevel - optional compression level
	 * @param archiveStorageMode - optional archive storage mode
	 * @param recurseDirectory - true means files will be retrieved from sub folders
	 */
	public void getContentDirectory(File localDirectory, String namedArea, String relativeDirectory, boolean overwrite,
	                                  Integer compressionLevel, String archiveStorageMode, boolean recurseDirectory, SecuritySession session) 
	                                throws BaseTeamsException {

		// Fetches a whole remote area in one request: the response is stored as a zip inside
		// localDirectory, unpacked there, and then deleted.
		log.trace(">>>GetContentDirectory");
		
		// check parameters
		if(localDirectory == null){
			// Only localDirectory and namedArea are required; relativeDirectory, compressionLevel
			// and archiveStorageMode may be null, and then no header is sent for them.
			throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_INVALID_PARAMETER_KEY, "Missing localDirectory parameter.");
		}
		
		if(namedArea == null){
			throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_INVALID_PARAMETER_KEY, "Missing namedArea parameter.");
		}
		
		// set timeout to infinity
		HttpClientParams params = new HttpClientParams();
		params.setSoTimeout(0);

		HttpClient httpClient = new HttpClient(params);

		boolean debug = log.isDebugEnabled();
				
		if(debug){
			log.debug("Local directory [" + localDirectory + "], named area [" + namedArea + "], relative dir [" + relativeDirectory + "].");			
		}
		
		// Timing is measured on every call but only written to the log at debug level.
		StopWatch watch = new StopWatch();
		watch.start();
		

			// create the request and set headers
			GetMethod getMethod = new GetMethod(GET_DIR_URL);
		
			// set headers specific to the method
			setRequestHeadersGetDirectory(getMethod, namedArea, relativeDirectory, 
			                                       compressionLevel, archiveStorageMode, recurseDirectory);
			
			// set security headers
			setSecurityHeaders(getMethod, session);
			
			// zip file
			File destinationFilename = new File(localDirectory, ZIP_FILENAME);

			// clear zip file if already exists
			if(destinationFilename.exists()){
				// A failed delete is only logged; opening the output stream below truncates the
				// file in any case.
				deleteFile(destinationFilename);
			}
			
			// create the zip file output writer/stream
			FileOutputStream destinationOutputStream = null;
			
			// create the zip file input reader/stream
			InputStream sourceStream = null;

			try {
				// If localDirectory does not exist this throws FileNotFoundException, an
				// IOException that the catch below wraps.
				destinationOutputStream = new FileOutputStream(destinationFilename);
			
				// do the get directory
				int statusCode = httpClient.executeMethod(getMethod);
				// Only a 200 response is treated as an archive; any other status goes to
				// handleGetResponse, which throws.
				if(statusCode == HttpStatus.SC_OK){
					// OK, we have a valid response to download data from.
				
					// copy from the input stream to the output stream
					log.debug("Copying data from response stream ...");
					sourceStream = getMethod.getResponseBodyAsStream();
					IOUtils.copy(sourceStream, destinationOutputStream);
					destinationOutputStream.flush();
					// Closed before unpacking so the archive is complete on disk when ZipUtils
					// reads it.
					destinationOutputStream.close();										
					log.debug("Copy of data from response stream is complete.");
					
					// now process the zip file
					log.debug("Unpacking archive file ...");
					// The overwrite flag is passed on to the unzip step; the zip itself is deleted
					// only after unpacking returns.
					ZipUtils.unzipRelativeDirectory(localDirectory, destinationFilename, overwrite);
					log.debug("Unpack of archive file complete.");
					
					// now delete the temp file.
					deleteFile(destinationFilename);
				}
				else{					
					// relativeDirectory may be null here and then shows as null in the error
					// message.
					handleGetResponse(getMethod, statusCode, localDirectory.getAbsolutePath(), relativeDirectory, GET_DIR_URL);
				}				
			
				watch.stop();
				if(debug){
					log.debug("Content Transfer time was [" + watch.toString() + "]. Format is hh:mm:ss.ms.");					
				}
			}
			catch (IOException e) {
				// Only IOException is wrapped; BaseTeamsException from handleGetResponse and
				// runtime exceptions propagate unchanged.
				throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY, "Content transfer failed.", e);
			}			
			finally{
				IOUtils.closeQuietly(sourceStream);
				IOUtils.closeQuietly(destinationOutputStream);
				getMethod.releaseConnection();
			}

		log.trace("<<<GetContentDirectory");						
			
	}
	
	//----------------------------------------------------------------------
	// Implementation
	//----------------------------------------------------------------------		
	private void setRequestHeadersGetDirectory(HttpMethodBase method, String namedArea, String relativeDirectory, 
	                                           Integer compressionLevel, String archiveStorageMode, boolean recurseDirectory) {

		// named_area is always sent, while the null checks below leave optional headers out rather
		// than sending empty values.
		method.setRequestHeader("named_area", namedArea);
		
        // optional relative path
		   if (relativeDirectory != null) {
		       method.setRequestHeader("relative_path", relativeDirectory);
		   }
		
		// set optional compression level
		if(compressionLevel != null){
			// A compression level of 9 is sent as the header value "9".
			method.setRequestHeader("compress_mode", ""+compressionLevel.intValue());
		}
		
		// set optional storage mode
		if(archiveStorageMode != null){
			method.setRequestHeader("store_mode", archiveStorageMode);
		}
				
		// recursive_dir is always present, as the literal "true" or "false".
		if (recurseDirectory) {
			method.setRequestHeader("recursive_dir", "true");
		} else {
			method.setRequestHeader("recursive_dir", "false");
		}

	}	
	
	private void setRequestHeaders(HttpMethodBase method, ContentTransferInfo contentTransferInfo) {

		// Both values come straight from the transfer info, and nothing here checks them for null.
		method.setRequestHeader("named_area", contentTransferInfo.getRemoteNamedArea());
		method.setRequestHeader("relative_path", contentTransferInfo.getRemoteRelativePath());
	
	}

	private void setSecurityHeaders(HttpMethodBase method, SecuritySession securitySession) {
	
		log.trace(">>SetSecurityHeaders");
	
		// Identifies the caller with four headers: the session digest, the user id, this machine's
		// host name and the session id as a decimal string. The dump methods mask only the digest.
		String digestStr = securitySession.getMessageDigest();
		method.setRequestHeader("security_digest", digestStr);
		method.setRequestHeader("user_id", securitySession.getUserId().asString());
		method.setRequestHeader("client_host", HostnameUtils.getHostname());
		method.setRequestHeader("session_id", Long.toString(securitySession.getId()));
	
		log.trace("<<SetSecurityHeaders");
	}

	private void handlePostResponse(PostMethod postMethod, int statusCode, String localFilePath, String remoteRelativePath, String uri)
	                                                                                                                                           throws BaseTeamsException {
		// Reads the whole response body only for debug logging; a failure to read it is logged and
		// does not change the outcome.
		log.trace(">>handlePostResponse()");
		localFilePath = "not used";
		try {
		    String responseBody = postMethod.getResponseBodyAsString(); 
		    if (log.isDebugEnabled()) {
		         log.debug("HTTP resonse: " + responseBody);
		    }
		} catch (IOException ie) {
		    log.error("An error occurred getting the response: " + ie); 
		}
		
		// 200 is the only success; 404, 409 and every other status throw.
		if (statusCode == HttpStatus.SC_OK) {
			log.info("Transfer complete.");
			log.trace("<<handlePostResponse()");
			return;
		}

		String msgKey = MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY; 
		String logMsg;

		if (statusCode == HttpStatus.SC_NOT_FOUND) {
			log.error("Received HTTP content transfer error code [" + statusCode + "].");
			dumpPostMethod(postMethod);

			try {
				// A URIException means the request URI itself is malformed and is reported as a
				// configuration problem; otherwise the remote path is reported as not found.
				postMethod.getURI().getURI();
			} catch (URIException ue) {
				throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY, "Unable to find content transfer web application. This is likely a configuration error");
			}

			logMsg = "Could not find the remote server path: " + uri;
			throw new BaseTeamsException(msgKey, logMsg);
		}

		// 409 Conflict is reported as the remote relative path already existing.
		if (statusCode == HttpStatus.SC_CONFLICT) {
			log.error("Received HTTP content transfer error code [" + statusCode + "].");
			dumpPostMethod(postMethod);

			logMsg = "Could not store file - file already exists: " + remoteRelativePath;
			throw new BaseTeamsException(msgKey, logMsg);
		}

		// any other status: the status text is used as the message key
		log.error("Received HTTP content transfer error code [" + statusCode + "].");
		dumpPostMethod(postMethod);
		// For example, a 500 whose reason phrase is Internal Server Error makes that phrase the
		// message key.
		msgKey = postMethod.getStatusText();
		logMsg = "Put failed for remote path [" + remoteRelativePath + "].";
		throw new BaseTeamsException(msgKey, logMsg);
	}

	private void handleGetResponse(GetMethod getMethod, int statusCode, String localFilePath, String remoteRelativePath, String uri)
			throws BaseTeamsException {
			
			// Maps statuses the way handlePostResponse does but without a 409 case, and leaves the
			// body unread because callers consume it themselves.
			log.trace(">>>HandleGetResponse()");
			localFilePath = "not used";
			if (statusCode == HttpStatus.SC_OK) {
				log.info("Transfer complete.");
				log.trace("<<<HandleGetResponse()");			
				return;
			}

			String msgKey = MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY;
			String logMsg;

			if (statusCode == HttpStatus.SC_NOT_FOUND) {
				log.error("Received HTTP content transfer error code [" + statusCode + "]. SC_NOT_FOUND.");
				dumpGetMethod(getMethod);

				try {
					getMethod.getURI().getURI();
				} catch (URIException ue) {
					throw new BaseTeamsException(MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY, "Unable to find content transfer web application. This is likely a configuration error.");
				}

				logMsg = "Could not find the remote server path [" + uri + "].";
				throw new BaseTeamsException(msgKey, logMsg);
			}

			// any other status: the status text is used as the message key
			log.error("Received HTTP content transfer error code [" + statusCode + "].");
			dumpGetMethod(getMethod);
			// Any status other than 200 and 404, such as 409 or 500, ends here with the reason
			// phrase as the message key.
			msgKey = getMethod.getStatusText();
			logMsg = "GetMethod failed for remote path [" + remoteRelativePath + "].";
			throw new BaseTeamsException(msgKey, logMsg);
		}

	private void dumpGetMethod(GetMethod method) {
		// Writes the URI, the status and each request header at debug level. A URIException from
		// getURI is the only exception caught, and it ends the dump before anything is printed.
		log.trace(">>>DumpGetMethod");
		try{
		log.debug("Dump of GetMethod ...");
		log.debug("URI         [" + method.getURI() + "]."); 
		log.debug("Status Code [" + method.getStatusCode() +"].");
		log.debug("Status Line [" + method.getStatusLine() +"].");
		log.debug("Status Text [" + method.getStatusText() +"].");
		log.debug("Name        [" + method.getName() + "].");
		log.debug("Path        [" + method.getPath() + "].");
		log.debug("Header      [" + method.getPath() + "].");
		
		Header[] headerArray = method.getRequestHeaders();
		if(headerArray != null){
			for(int i =0; i<headerArray.length; i++){
				Header header = headerArray[i];
				// never write the security digest to the log
				String value = "security_digest".equals(header.getName()) ? "****" : header.getValue();
				log.debug("Header      [" + header.getName() + "] - [" + value + "].");
			}			
		}
		
		log.debug("Dump of GetMethod complete.");
		}catch (URIException e) {
			log.error("Error dumping GetMethod.", e);
		}
		
		log.trace("<<<DumpGetMethod");		
	}

	private void dumpPostMethod(PostMethod method) {
		// Produces the same output as dumpGetMethod, but for a POST, with security_digest masked
		// in the same way.
		log.trace(">>>DumpPostMethod");
		try{
		log.debug("Dump of PostMethod ...");
		log.debug("URI         [" + method.getURI() + "]."); 
		log.debug("Status Code [" + method.getStatusCode() +"].");
		log.debug("Status Line [" + method.getStatusLine() +"].");
		log.debug("Status Text [" + method.getStatusText() +"].");
		log.debug("Name        [" + method.getName() + "].");
		log.debug("Path        [" + method.getPath() + "].");
		log.debug("Header      [" + method.getPath() + "].");
		
		Header[] headerArray = method.getRequestHeaders();
		if(headerArray != null){
			for(int i =0; i<headerArray.length; i++){
				Header header = headerArray[i];
				// never write the security digest to the log
				String value = "security_digest".equals(header.getName()) ? "****" : header.getValue();
				log.debug("Header      [" + header.getName() + "] - [" + value + "].");
			}			
		}
		
		log.debug("Dump of PostMethod complete.");
		}catch (URIException e) {
			log.error("Error dumping PostMethod.", e);
		}
		
		log.trace("<<<DumpPostMethod");		
	}

	private void deleteFile(File file){
		// A best-effort delete: an IOException from forceDelete is logged and swallowed, so the
		// caller carries on even if the file is still there.
		log.trace(">>>DeleteFile");
		try {
			log.debug("Deleting file [" + file.getAbsolutePath() + "] ...");
			FileUtils.forceDelete(file);
			log.debug("Delete of file [" + file.getAbsolutePath() + "] succeeded.");
		} catch (IOException e1) {
			log.error("Error deleting file [" + file.getAbsolutePath() + "].", e1);
		}		
		
		log.trace("<<<DeleteFile");		
	}
	
}
