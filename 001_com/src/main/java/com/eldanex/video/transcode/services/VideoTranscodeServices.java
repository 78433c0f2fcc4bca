package com.eldanex.video.transcode.services;

import com.eldanex.security.SecuritySession;
import com.eldanex.video.VideoConfig;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.transcode.helper.TranscodeStatus;
import com.eldanex.video.transcode.helper.VideoContent;

import java.util.List;

/**
 * A video transcoding server as the video jobs use it: read a video's characteristics, submit a
 * transcode job, follow its status, and take its proxies and keyframes into the asset.
 */
public interface VideoTranscodeServices
{
	/**
	 * Reads the characteristics of the (first) source file; transcoderId names what evaluates it.
	 */
	VideoData extractVideoMetadataForTranscode(List<String> srcFileName, String transcoderId, SecuritySession session)
			throws Exception;

	/**
	 * @deprecated use {@link #submitVideoForTranscode(VideoConfig, SecuritySession)}
	 */
	@Deprecated
	String submitVideoForTranscode(List<String> srcFileName, String transcoderId, String additionalProperties,
			SecuritySession session) throws Exception;

	/**
	 * Submits a transcode job and returns its id.
	 */
	String submitVideoForTranscode(VideoConfig videoConfig, SecuritySession session) throws Exception;

	/**
	 * The state of the job; an error of the job is thrown.
	 */
	TranscodeStatus getTranscodeStatus(String transcodeJobId, SecuritySession session) throws Exception;

	/**
	 * @deprecated use retrieveVideoData or updateVideoData
	 */
	@Deprecated
	VideoData retrieveProxy(String transcodeJobId, String assetId, SecuritySession session) throws Exception;

	/**
	 * @deprecated use retrieveVideoData or updateVideoData
	 */
	@Deprecated
	List<VideoKeyframe> retrieveKeyframes(String transcodeJobId, String assetId, SecuritySession session)
			throws Exception;

	/**
	 * @deprecated use {@link #getFullVideoPath(VideoConfig, SecuritySession)}
	 */
	@Deprecated
	String getFullVideoPath(String path, String fileName, String userId);

	/**
	 * The full path of the video file to transcode for the asset of the configuration.
	 */
	String getFullVideoPath(VideoConfig videoConfig, SecuritySession session) throws Exception;

	/**
	 * Takes the results of the finished job into the asset: its proxies and keyframes, and the given
	 * metadata where it holds a frame size.
	 */
	void retrieveAndUpdateVideoData(String transcodeJobId, String assetId, VideoData videoMetadata,
			SecuritySession session) throws Exception;

	/**
	 * The proxies and keyframes of the finished job.
	 */
	VideoContent retrieveVideoData(String transcodeJobId, String assetId, SecuritySession session) throws Exception;

	/**
	 * Saves the video content of an asset.
	 */
	void updateVideoData(VideoContent content, SecuritySession session) throws Exception;
}
