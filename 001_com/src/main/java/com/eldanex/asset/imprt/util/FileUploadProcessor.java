/*
 * Writes the file parts of a multipart upload request into a working directory and reports whether
 * a manifest came with them. processFileUpload streams each part through the commons-fileupload
 * iterator and normalizes and sanitizes its name. It then rejects any target that
 * isWithinDirectory finds outside the directory and copies the part's bytes through a buffer sized
 * by the HTTP_CHUNK_SIZE preference. Form fields are ignored.
 */
package com.eldanex.asset.imprt.util;

import com.eldanex.common.exception.RecoverableException;
import com.eldanex.common.prefs.Preferences;
import com.ibm.icu.text.Normalizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.FilenameSanitizer;
import evsara.common.common.TeamsException;

public class FileUploadProcessor {
	private static final Log log = LogFactory.getLog(FileUploadProcessor.class);

	/**
	 * Bytes moved per read, with 1024 * 1024 (1 MiB) passed as the fallback.
	 */
	private static final int chunkSize = Preferences.getIntPreference("TRANSFER_SCHEME",
			"DEFAULT_SCHEME", "HTTP_CHUNK_SIZE", 1024 * 1024);

	public static File processFileUpload(File assetWorkingArea, HttpServletRequest request,
			HttpServletResponse response) {

		List<FileItem> fileList = null;
		File uploadManifestFile = null;

		// No item factory is needed because only the streaming iterator is used, so parts are read
		// straight from the request body.
		ServletFileUpload servletUpload = new ServletFileUpload();
		servletUpload.setSizeMax(AppletConfiguration.MAX_FILE_UPLOAD_REQUEST_SIZE);

		if (log.isDebugEnabled()) {
			log.debug("Parsing request. Storing files in " + assetWorkingArea + "...");
		}

		try {
			FileItemIterator iter = servletUpload.getItemIterator(request);
			File file = null;
			while (iter.hasNext()) {
				FileItemStream item = iter.next();
				
				// We process only files, not form fields. 
				if (!item.isFormField()) {
					// NFC turns decomposed accented letters into their composed form, so the same
					// visible name always maps to the same file on disk.
					String fileNameAndPath = Normalizer.normalize(
							item.getName(),
 									Normalizer.NFC);
					
					// names sent for the iws import directory arrive URL-encoded
					if (assetWorkingArea.getName().equalsIgnoreCase("iws")) {
						fileNameAndPath = Normalizer.normalize(
								URLDecoder.decode(item.getName(), "UTF-8"),
								Normalizer.NFC);
						
					}
					if (log.isDebugEnabled()) {
						log.debug("Saving file " + fileNameAndPath);
					}
					
					// only the last path segment is sanitized, the directory part is kept
					String xsanitizedName = fileNameAndPath; 
					try {
						String fileSeparator = "/";
						// Only "/" counts as a separator: "dir/sub/a b.jpg" splits at index 7 into
						// "dir/sub/", kept as is, and "a b.jpg", which is sanitized.
						int lastSeperatorIndex = fileNameAndPath.lastIndexOf(fileSeparator);
						if(lastSeperatorIndex>=0){
							String fileName = fileNameAndPath.substring(lastSeperatorIndex+1);
							String xsanitizedFileName = FilenameSanitizer.sanitize(fileName);
							xsanitizedName = fileNameAndPath.substring(0,lastSeperatorIndex+1)+ xsanitizedFileName;
						} else{							
							xsanitizedName = 
								FilenameSanitizer.sanitize(fileNameAndPath);
						}
					} catch (TeamsException xerr) {
						// fall back to the unsanitized name
						log.warn(xerr);
					}
					
					File target = new File(assetWorkingArea, xsanitizedName);
					// Canonical paths resolve "..", so "../x" under /work/iws becomes /work/x and
					// the part is skipped unread.
					if (!isWithinDirectory(assetWorkingArea, target)) {
						log.warn("Skipping file " + fileNameAndPath + " outside of " + assetWorkingArea);
						continue;
					}
					file = target;

					// A failed mkdirs is only logged; the FileOutputStream below then fails and
					// goes down the write-error path.
					if (!file.getParentFile().exists()) {
						if (!file.getParentFile().mkdirs()) {
							log.warn("Unable to create directory " + file.getParentFile().getAbsolutePath());
						}
					}

					InputStream is = null;
					FileOutputStream os = null;
					try {
						if (log.isDebugEnabled()) {
							log.debug("Writing file to " + file.getAbsolutePath());
						}
						is = item.openStream();
						os = new FileOutputStream(file);
						
						ReadableByteChannel srcChannel = Channels.newChannel(is); 
						FileChannel dstChannel = os.getChannel(); 

						// Transfer the data from the Readable byte channel into the Writable byte channel
						ByteBuffer buffer = ByteBuffer.allocateDirect(chunkSize); 
						// read returns -1 only at end of stream; flip exposes the bytes just read
						// to write, and clear readies the buffer for the next read.
						while (srcChannel.read(buffer) != -1) {
						    buffer.flip();  
						    dstChannel.write(buffer);
						    buffer.clear();
						}
						
						os.flush();
					}
					catch (Exception writeException) {
						// The 500 goes out before the rethrow, which also stops all later parts
						// from being processed.
						try {
							response.sendError(500);
						}
						catch (IOException ioe) {
							log.error(ioe);
						}
						String msg = "Unable to write file " + fileNameAndPath + ":" + writeException;
						log.error(msg, writeException);
						RecoverableException re = new RecoverableException(msg, writeException);
						throw re;
					}
					finally {
						if (os != null) {
							try {
								os.close();
							}
							catch (IOException closeException) {
								log.warn(closeException);
							}
						}
						if (is != null) {
							try {
								is.close();
							}
							catch (IOException closeException) {
								log.warn(closeException);
							}
						}
					}
				}
			}
			// Checked only after the loop, so manifest.xml is returned only when it was the last
			// part accepted; one sent earlier is not reported.
			if (file != null) {
				if (file.getName().equals("manifest.xml")) {
					uploadManifestFile = file;
				}
			}
		}
		catch (IOException ioe) {
			// A read failure, including one from the canonical path check, is logged and null is
			// returned.
			log.error("IOException while reading multipart message " + ioe.getMessage());
		}
		catch (FileUploadException e) {
			log.error("Unable to parse the upload request", e);
			throw new RecoverableException(e);
		}
		
		return uploadManifestFile;
	}

	private static boolean isWithinDirectory(File baseDir, File candidate) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		// The trailing separator keeps a sibling such as /work/iws2 from matching base /work/iws;
		// the base itself also fails the check.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return candidate.getCanonicalPath().startsWith(prefix);
	}
}
