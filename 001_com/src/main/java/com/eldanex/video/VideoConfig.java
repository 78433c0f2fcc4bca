/*
 * Mutable bean bound to the XML root element "VideoConfig" through JAXB, carrying the inputs for a
 * transcode process. Callers build it with the no-argument constructor and fill it through
 * setters, and JAXB maps each public getter/setter pair to a property.
 */
package com.eldanex.video;

import com.eldanex.asset.AssetIdentifier;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * this is the getter , setter Bean class which is used as input parameter for
 * transcode process
 * 
 */
@XmlRootElement(name = "VideoConfig", namespace = "http://www.eldanex.com/api/xsd")
public class VideoConfig implements Serializable {
	/**
	 * Source file names. The setter stores the caller's list reference as-is.
	 */
	private List<String> srcFileNames;

	private String transcodeJob;

	/**
	 * Backing field for the additionalProperties getter/setter pair, so the bound property name
	 * comes from those accessors, not from the field name.
	 */
	private String additionalProp;

	private AssetIdentifier assetId;

	private String filePath;

	private String processInstanceId;
	/**
	 * Declared without a blank line after processInstanceId, but it is an independent property
	 * with its own accessors.
	 */
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * JAXB needs a no-argument constructor to create instances while unmarshalling.
	 */
	public VideoConfig() {
		super();
	}

	/**
	 * The arguments are ignored; fields are populated through the setters.
	 */
	public VideoConfig(List<String> srcFileNames, String transcodeJob,
			String additionalProperties, String assetId) {
		super();
	}

	public List<String> getSrcFileNames() {
		return srcFileNames;
	}

	public void setSrcFileNames(List<String> srcFileName) {
		this.srcFileNames = srcFileName;
	}

	public String getTranscodeJob() {
		return transcodeJob;
	}

	public void setTranscodeJob(String transcodeJob) {
		this.transcodeJob = transcodeJob;
	}

	public String getAdditionalProperties() {
		return additionalProp;
	}

	public void setAdditionalProperties(String additionalProp) {
		this.additionalProp = additionalProp;
	}

	public AssetIdentifier getAssetId() {
		return assetId;
	}

	public void setAssetId(AssetIdentifier assetId) {
		this.assetId = assetId;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * @return the processInstanceId
	 */
	public String getProcessInstanceId() {
		return processInstanceId;
	}

	/**
	 * @param processInstanceId
	 *            the processInstanceId to set
	 */
	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}

}
