package com.eldanex.video.transcode.helper;

import com.eldanex.video.VideoData;
import com.eldanex.video.VideoKeyframe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a finished transcode job gives an asset: the video's own metadata (null to leave it as it
 * is), its keyframes with the index of the primary one, and its proxies. It is sent to the video
 * bean's updateVideoData.
 */
public class VideoContent implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String assetId;
	private VideoData assetMetadata;
	private List<VideoKeyframe> keyFrames = new ArrayList<VideoKeyframe>();
	private int primaryKeyFrameIndex;
	private final List<VideoData> videoProxyData = new ArrayList<VideoData>();

	public VideoContent(String assetId)
	{
		this.assetId = assetId;
	}

	public String getAssetId()
	{
		return assetId;
	}

	public VideoData getAssetMetadata()
	{
		return assetMetadata;
	}

	public void setAssetMetadata(VideoData assetMetadata)
	{
		this.assetMetadata = assetMetadata;
	}

	public List<VideoKeyframe> getKeyFrames()
	{
		return keyFrames;
	}

	public void setKeyFrames(List<VideoKeyframe> keyFrames)
	{
		this.keyFrames = keyFrames;
	}

	public int getPrimaryKeyFrameIndex()
	{
		return primaryKeyFrameIndex;
	}

	public void setPrimaryKeyFrameIndex(int primaryKeyFrameIndex)
	{
		this.primaryKeyFrameIndex = primaryKeyFrameIndex;
	}

	/**
	 * The proxies; the list itself is kept, so callers add to it.
	 */
	public List<VideoData> getVideoProxyData()
	{
		return videoProxyData;
	}
}
