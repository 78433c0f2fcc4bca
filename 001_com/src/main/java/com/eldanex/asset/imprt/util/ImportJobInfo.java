package com.eldanex.asset.imprt.util;

import java.io.File;
import java.io.Serializable;

/**
 * Part of the simplified XML asset import API. Represents asset import job information
 * exchanged between the client and the server.
 * <p>
 * 
 */
public class ImportJobInfo implements Serializable {

	/**
	 * FileUploadProcessor compares a working area's name with this value, ignoring case, to decide
	 * whether incoming file names must be URL-decoded.
	 */
	public static final String IWS_ASSET_IMPORT_DIR_NAME = "iws";

	public final static String JOB_ID = "jobId";

	public final static String USER_NAME = "userName";

	/**
	 * Every field starts as null. The setters store their arguments unchanged and do no
	 * validation.
	 */
	private String jobId = null;

	private String localWorkingArea = null;

	private String localXmlFile = null;

	private String serverXmlFile = null;

	private String serverDelimiter = null;

	/**
	 * java.io.File is Serializable, so this path travels with the object. It names a location on
	 * the machine that set it.
	 */
	private File uploadManifestFile;

	private File assetDirectory;

	public ImportJobInfo() {

	}

	/**
	 * @param jobId_
	 */
	public void setJobId(String jobId_) {
		this.jobId = jobId_;
	}

	/**
	 * @param localWorkingArea_
	 */
	public void setLocalWorkingArea(String localWorkingArea_) {
		this.localWorkingArea = localWorkingArea_;
	}

	/**
	 * @param localXmlFile_
	 */
	public void setLocalXmlFile(String localXmlFile_) {
		this.localXmlFile = localXmlFile_;
	}

	/**
	 * @param serverXmlFile_
	 */
	public void setServerXmlFile(String serverXmlFile_) {
		this.serverXmlFile = serverXmlFile_;
	}

	/**
	 * @param serverDelimiter_ the serverDelimiter to set
	 */
	public void setServerDelimiter(String serverDelimiter_) {
		this.serverDelimiter = serverDelimiter_;
	}

	/**
	 * @return jobId
	 */
	public String getJobId() {
		return this.jobId;
	}

	/**
	 * @return localWorkingArea
	 */
	public String getLocalWorkingArea() {
		return this.localWorkingArea;
	}

	/**
	 * @return localXmlFile
	 */
	public String getLocalXmlFile() {
		return this.localXmlFile;
	}

	/**
	 * @return serverXmlFile
	 */
	public String getServerXmlFile() {
		return this.serverXmlFile;
	}

	/**
	 * @return serverDelimiter
	 */
	public String getServerDelimiter() {
		return this.serverDelimiter;
	}

	public File getUploadManifestFile() {
		return uploadManifestFile;
	}

	public void setUploadManifestFile(File uploadManifest) {
		this.uploadManifestFile = uploadManifest;
	}

	public File getAssetDirectory() {
		return assetDirectory;
	}

	public void setAssetDirectory(File assetDirectory) {
		this.assetDirectory = assetDirectory;
	}

}
