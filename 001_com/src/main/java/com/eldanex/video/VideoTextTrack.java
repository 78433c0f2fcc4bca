package com.eldanex.video;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A text track holds its bounds both as SMPTE timecode strings and as milliseconds. Each setter
 * updates only its own field, so the two forms are kept in step by the caller, and start is not
 * checked against end.
 */
public class VideoTextTrack implements Serializable 
{
    private static final Log log = LogFactory.getLog(VideoTextTrack.class);
    private TeamsIdentifier id=null;
    private String trackType=null;
    private AssetIdentifier assetId= null;
    private String textData = null;
    private String smpteTimecodeStart=null;
    private String smpteTimecodeEnd=null;
    /**
     * A value of -1 in either millisecond field means it has not been set. An int of milliseconds
     * tops out at 2,147,483,647, about 596 hours.
     */
    private int msecTimecodeStart=-1;
    private int msecTimecodeEnd=-1;
	/**
	 * @return the smpteTimecodeEnd
	 */
	public String getSmpteTimecodeEnd() {
		return smpteTimecodeEnd;
	}
	/**
	 * @param smpteTimecodeEnd the smpteTimecodeEnd to set
	 */
	public void setSmpteTimecodeEnd(String smpteTimecodeEnd) {
		this.smpteTimecodeEnd = smpteTimecodeEnd;
	}
	/**
	 * @return the msecTimecodeStart
	 */
	public int getMsecTimecodeStart() {
		return msecTimecodeStart;
	}
	/**
	 * @param msecTimecodeStart the msecTimecodeStart to set
	 */
	public void setMsecTimecodeStart(int msecTimecodeStart) {
		this.msecTimecodeStart = msecTimecodeStart;
	}
	/**
	 * @return the msecTimecodeEnd
	 */
	public int getMsecTimecodeEnd() {
		return msecTimecodeEnd;
	}
	/**
	 * @param msecTimecodeEnd the msecTimecodeEnd to set
	 */
	public void setMsecTimecodeEnd(int msecTimecodeEnd) {
		this.msecTimecodeEnd = msecTimecodeEnd;
	}
	/**
	 * @return the smpteTimecodeStart
	 */
	public String getSmpteTimecodeStart() {
		return smpteTimecodeStart;
	}
	/**
	 * @param smpteTimecodeStart the smpteTimecodeStart to set
	 */
	public void setSmpteTimecodeStart(String smpteTimecodeStart) {
		this.smpteTimecodeStart = smpteTimecodeStart;
	}
	/**
	 * @return the assetId
	 */
	public AssetIdentifier getAssetId() {
		return assetId;
	}
	/**
	 * @param assetId the assetId to set
	 */
	public void setAssetId(AssetIdentifier assetId) {
		this.assetId = assetId;
	}
	/**
	 * @return the trackType
	 */
	public String getTrackType() {
		return trackType;
	}
	/**
	 * @param trackType the trackType to set
	 */
	public void setTrackType(String trackType) {
		this.trackType = trackType;
	}
	/**
	 * @return the id
	 */
	public TeamsIdentifier getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(TeamsIdentifier id) {
		this.id = id;
	}
	/**
	 * @return the textData
	 */
	public String getTextData() {
		return textData;
	}
	/**
	 * @param data the textData to set
	 */
	public void setTextData(String data) {
		this.textData = data;
	}
	

}
