/*
 * Submits video transcode jobs to a remote transcode server over HTTP, reports their status, and
 * loads the finished results back into the asset store. Each remote call builds a
 * FlipFactoryMessageHelper from the configured host list and port and asks it for a
 * FactoryMessage. It sends that with FactoryHttpUtil.executeHTTPMethod and parses the reply XML
 * with FactoryResponseHelper. The job id returned by submitVideoForTranscode is what
 * getTranscodeStatus and the retrieve methods need; updateVideoData and saveKeyFrames lock the
 * asset, save, and unlock it in a finally block. Preference values are read once into static
 * fields at class load, while file extensions and mime types are cached per instance on first use.
 */
package com.eldanex.video.transcode.services;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.content.FileExtension;
import com.eldanex.content.MimeType;
import com.eldanex.content.MimeTypes;
import com.eldanex.content.services.ContentServices;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecuritySession;
import com.eldanex.video.VideoConfig;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.VideoTimecodeUtil;
import com.eldanex.video.VideoTranscodeHelper;
import com.eldanex.video.services.VideoServices;
import com.eldanex.video.transcode.helper.FactoryHttpUtil;
import com.eldanex.video.transcode.helper.FactoryMessage;
import com.eldanex.video.transcode.helper.FactoryResponseHelper;
import com.eldanex.video.transcode.helper.FlipFactoryMessageHelper;
import com.eldanex.video.transcode.helper.TranscodeStatus;
import com.eldanex.video.transcode.helper.TranscodeUtil;
import com.eldanex.video.transcode.helper.VideoContent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.telestream.mdml.MdmlException;
import net.telestream.mdml.User;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlipFactoryTranscodeServices implements VideoTranscodeServices
{

    public static final Log log = LogFactory.getLog(FlipFactoryTranscodeServices.class);

    /* Read the props from Transcode preferences */

    // TRANSCODE_HOST can be a list separated by comma.
    public static final String TRANSCODE_HOST_LIST = Preferences.getPreference("VIDEO", "TRANSCODE", "TRANSCODE_HOST");

    /**
     * May be null or empty, in which case getTranscodePort falls back to 9000; a non-numeric value
     * makes Integer.parseInt throw on every remote call.
     */
    public static final String TRANSCODE_PORT = Preferences.getPreference("VIDEO", "TRANSCODE", "TRANSCODE_PORT");

    // getting user as configuration property
    public static final String TRANSCODE_USER = Preferences.getPreference("VIDEO", "TRANSCODE", "TRANSCODE_USER");

    /**
     * Index of the keyframe marked primary, default "0"; it is parsed at each use by saveKeyFrames
     * and retrieveVideoData rather than here.
     */
    public static final String PRIMARY_KEYFRAME = Preferences.getPreference("VIDEO", "TRANSCODE", "PRIMARY_KEYFRAME",
				    "0");

    /**
     * Kept as text because clip timecodes append it verbatim after "@", and parsed with
     * Float.parseFloat wherever a VideoData needs a numeric default.
     */
    public static final String DEFAULT_FRAMERATE = Preferences.getPreference("VIDEO", "TRANSCODE", "DEFAULT_FRAMERATE",
				    "29.97");

    // Lazy binding these objects
    protected Map<String, FileExtension> fileExtensions;
    /**
     * Both caches stay null until getFileExtenstions or getAllMimeTypes first runs, then hold the
     * loaded value for the life of the instance with no refresh.
     */
    protected MimeTypes mimeTypes;

    /**
     * Ignores all its arguments and contacts no server; the only value in the returned VideoData
     * is the default frame rate.
     */
    @Override
    public VideoData extractVideoMetadataForTranscode(List<String> srcFileName, String transcoderId,
				    SecuritySession session) throws Exception
    {

	// returns default metadata.
	VideoData videoMetadata = new VideoData(Float.parseFloat(DEFAULT_FRAMERATE));

	return videoMetadata;
    }

    /**
     * Submit a media file and associated properties to a transcode job. A
     * tranes job will take the video data as the input and apply certain amount
     * of rules to create certain amount of proxies and keyframes.
     * 
     * It is recommended to have one transcode job per one media source. The job
     * submission could be Synchronous or Asynchronous. Based upon the
     * transcoding vendor, the number of media input form information may vary
     * 
     * @param srcFileName
     *            : source media file names
     * @param transcoderId
     *            : transcode target name
     * @param additionalProperties
     *            : Generic properties as required by specific vendor.
     * @param session
     *            : session context used to retrieve any parameter information
     * @return : Unique transcoder assigned job identifier
     */

    @Override
    @Deprecated
    public String submitVideoForTranscode(List<String> srcFileName, String transcoderId, String additionalProperties,
				    SecuritySession session) throws Exception
    {
	// Packs the old-style arguments into a fresh VideoConfig and delegates, so asset id and
	// process instance id keep whatever VideoConfig starts with.
	VideoConfig inputconfig = new VideoConfig();
	inputconfig.setSrcFileNames(srcFileName);
	inputconfig.setAdditionalProperties(additionalProperties);
	inputconfig.setTranscodeJob(transcoderId);
	return submitVideoForTranscode(inputconfig, session);
    }

    @Override
    public String submitVideoForTranscode(VideoConfig videoConfig, SecuritySession session) throws Exception
    {
	List<String> srcFileName = videoConfig.getSrcFileNames();
	String transcoderId = videoConfig.getTranscodeJob();
	String additionalProperties = videoConfig.getAdditionalProperties();

	log.trace(">>submitVideoForTranscode()");
	try
	{

	    String targetPath = null;

	    // Read on each submit rather than cached in static fields, so changes to these two
	    // preferences take effect on the next job.
	    String uncToRepo = Preferences.getPreference("VIDEO", "TRANSCODE", "UNC_REPOSITORY");
	    String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE", "WORKING_PATH");

	    if (additionalProperties != null)
	    {
		// The string holds key=value pairs separated by ";"; only TargetPath is used. For example
		// "TargetPath=out1;Mode=x" sets targetPath to "out1" and ignores Mode, and a later
		// TargetPath pair replaces an earlier one.
		String[] additionalProps = StringUtils.split(additionalProperties, ";");

		for (String additionalProp : additionalProps)
		{
		    String[] property = StringUtils.split(additionalProp, "=");

		    if (property[0].equals("TargetPath"))
		    {
			targetPath = property[1];

			if (log.isDebugEnabled())
			    log.debug("TargetPath configured in ProcessData :" + targetPath);
		    }
		}
	    }

	    // convert the each source file name from working path to UNC
	    // repository path
	    List<String> absFileNameList = new ArrayList<String>();

	    for (String src : srcFileName)
	    {
		// Only the first occurrence of the working path is swapped for the UNC repository path:
		// with WORKING_PATH "/work" and UNC_REPOSITORY "//repo/share", "/work/in/a.mov" becomes
		// "//repo/share/in/a.mov". If WORKING_PATH is null, StringUtils.replaceOnce leaves the
		// name unchanged.
		String absFileName = StringUtils.replaceOnce(src, pathtoReplace, uncToRepo);

		// On a Unix host every "/" is turned into a backslash so the server receives a
		// Windows-style path.
		if (SystemProperty.isUnixEnv())
		{
		    // convert the file separator to windows format
		    absFileName = StringUtils.replace(absFileName, "/", "\\");
		}
		log.debug("Source video file name for transcode job :" + absFileName);

		absFileNameList.add(absFileName);
	    }

	    // Every job input must be set on the helper before createMessageForSubmittingTranscodeJob
	    // builds the request; getValidUserAccount makes its own HTTP round trip to the server
	    // first.
	    FlipFactoryMessageHelper helper = new FlipFactoryMessageHelper(getTranscodeHost(), getTranscodePort());
	    helper.setUserName(getTranscodeUser());
	    helper.setFactoryName(retrieveFactoryNameFromTargetName(transcoderId));
	    helper.setSourceList(absFileNameList);
	    helper.setTargetPath(targetPath);
	    helper.setValidFlipFactoryUser(getValidUserAccount());
	    helper.setProcessInstanceId(videoConfig.getProcessInstanceId());

	    // Clip-specific settings (timecodes and output name) are added only when the first
	    // metadata collection of the asset reports the subtype "CLIP"; other assets are submitted
	    // with just the sources and target path.
	    MetadataCollection[] clipMetadataCollection = VideoTranscodeHelper.getVideoMetadata(
					    videoConfig.getAssetId(), session);

	    String contentSubType = null;

	    if (clipMetadataCollection != null && clipMetadataCollection.length > 0)
	    {
		contentSubType = VideoTranscodeHelper.getContentSubType(clipMetadataCollection[0], session);
	    }

	    if (contentSubType != null && contentSubType.equals("CLIP"))
	    {
		String parentId = VideoTranscodeHelper.getClipParentAssetId(clipMetadataCollection[0], session);
		AssetIdentifier parentAssetId = new AssetIdentifier(parentId);

		MetadataCollection[] parentVideoMetadataCollection = VideoTranscodeHelper.getVideoMetadata(parentAssetId,
						session);

		// Clip and parent collections are paired by index in the loop below, so their counts must
		// be equal.
		if (clipMetadataCollection.length != parentVideoMetadataCollection.length)
		    throw new BaseTeamsException("message.error.video.transcode.job.failed",
						    "Parent Video and Clip Video metadata collections are not matched. Unable to submit transcode Job.");

		for (int i = 0; i < clipMetadataCollection.length; i++)
		{
		    String frameRate = VideoTranscodeHelper.getFrameRate(clipMetadataCollection[i], session);

		    if (frameRate == null)
			frameRate = DEFAULT_FRAMERATE;

		    String startTimeCode = null;
		    String endTimeCode = null;

		    Long parentVideoStartTime = VideoTranscodeHelper.getVideoStartMsec(parentVideoMetadataCollection[i],
						    session);

		    // When the parent media starts after zero, clip times are rebased onto the parent
		    // file. Example: parent start 10000 ms, clip 12000 to 15000 ms gives
		    // zeroBasedStartTime 2000, duration 3000, zeroBasedEndTime 5000, each then converted
		    // to SMPTE at the clip frame rate.
		    if (parentVideoStartTime > 0)
		    {
			Long clipStartTime = VideoTranscodeHelper.getVideoStartMsec(clipMetadataCollection[i], session);
			Long zeroBasedStartTime = clipStartTime - parentVideoStartTime;

			Long clipEndTime = VideoTranscodeHelper.getVideoEndMsec(clipMetadataCollection[i], session);
			Long duration = clipEndTime - clipStartTime;
			Long zeroBasedEndTime = zeroBasedStartTime + duration;

			if (zeroBasedStartTime >= 0)
			{
			    startTimeCode = VideoTimecodeUtil.convertMsecWithOffsetToSmpte(zeroBasedStartTime, 0L,
										    Float.parseFloat(frameRate));
			    endTimeCode = VideoTimecodeUtil.convertMsecWithOffsetToSmpte(zeroBasedEndTime, 0L,
										    Float.parseFloat(frameRate));
			}
			else
			{
			    throw new BaseTeamsException("message.error.video.transcode.job.failed",
							    "Clip start time is less than to start time of parent video.");
			}

		    }
		    else
		    {
			// A parent starting at zero needs no rebasing, so the clip's stored SMPTE timecodes
			// are used as they are.
			startTimeCode = VideoTranscodeHelper.getVideoStartTimeCode(clipMetadataCollection[i], session);
			endTimeCode = VideoTranscodeHelper.getVideoEndTimeCode(clipMetadataCollection[i], session);
		    }

		    startTimeCode = startTimeCode + "@" + frameRate;
		    endTimeCode = endTimeCode + "@" + frameRate;

		    // These setters run once per collection, so with several collections each pass
		    // replaces the previous values and the helper keeps those of the last one.
		    helper.setStartTimeCode(startTimeCode);
		    helper.setEndTimeCode(endTimeCode);

		    String baseFileName = VideoTranscodeHelper.getClipName(clipMetadataCollection[i], session);
		    // canEncode is true only when every character fits ASCII; a non-ASCII clip name is
		    // replaced by the rename prefix plus the asset id, and a null name is passed on as
		    // null.
		    CharsetEncoder encoder = Charset.forName("ASCII").newEncoder();

		    if (baseFileName != null)
		    {
			// Check whether clip name is ASCII characters, if it is
			// not rename with asset id.
			if (!encoder.canEncode(baseFileName))
			{
			    baseFileName = TranscodeUtil.videoFileRenamePrefix + videoConfig.getAssetId().toString();

			}
		    }
		    helper.setOutFileName(baseFileName);
		}

	    }

	    FactoryMessage message = helper.createMessageForSubmittingTranscodeJob();

	    String responseMessageXML = FactoryHttpUtil.executeHTTPMethod(message);
	    // A null reply is the only failure detected here; a reply that is present but holds no job
	    // id is left to FactoryResponseHelper.
	    if (responseMessageXML == null)
	    {
		log.error("Transcode job is failed");

		throw new BaseTeamsException("message.error.video.transcode.job.failed", "Transcode job is failed");
	    }

	    if (log.isDebugEnabled())
	    {
		log.debug("Submit job response XML" + responseMessageXML);
	    }

	    // Retrieve the transcode job id from the response
	    String transcodeJobId = FactoryResponseHelper.getSubmitTranscodeJobId(responseMessageXML);

	    log.debug("Video transcode job id " + transcodeJobId);
	    log.trace("<< submitVideoForTranscode()");
	    return transcodeJobId;

	}
	catch (UnsupportedEncodingException uee)
	{
	    log.error("Unable to convert xml bytes into UTF-8 format");

	    throw new BaseTeamsException("message.error.video.transcode.encode.failed",
					    "Unable to convert xml bytes into UTF-8 format", uee);
	}
	catch (MdmlException me)
	{
	    log.error("Unable to submit transcode job");

	    throw new BaseTeamsException("message.error.video.transcode.submit.message.failed",
					    "Unable to create transcode job with the given input parameters", me);
	}
    }

    /**
     * Get the status of the transcode job identified by the supplied job id.
     * 
     * @param transcodeJobId
     *            : job id
     * @param session
     *            : session context
     */
    @Override
    public TranscodeStatus getTranscodeStatus(String transcodeJobId, SecuritySession session) throws Exception
    {

	log.trace(">>getTranscodeStatus()");
	try
	{
	    // Needs only the job id; unlike submit, the reply is passed to the parser without a null
	    // check.
	    FlipFactoryMessageHelper helper = new FlipFactoryMessageHelper(getTranscodeHost(), getTranscodePort());
	    helper.setTranscodeJobId(transcodeJobId);

	    FactoryMessage message = helper.createMessageForTranscodeJobStatus();

	    String responseStatusXML = FactoryHttpUtil.executeHTTPMethod(message);

	    TranscodeStatus jobInfo = FactoryResponseHelper.getTranscodeJobStatus(responseStatusXML, transcodeJobId);

	    if (log.isDebugEnabled())
	    {
		log.debug("Job id: " + jobInfo.getJobId());
		log.debug("success: " + jobInfo.getStatus());
		log.debug("Progress: " + jobInfo.getProcessComplete());
		log.debug("Start time: " + jobInfo.getStartedTime());
		log.debug("Completed time: " + jobInfo.getCompletedTime());
		log.debug("Response status xml for " + responseStatusXML);
	    }
	    if (log.isDebugEnabled())
	    {
		log.debug("<<getTranscodeStatus(" + transcodeJobId + ")");
	    }

	    return jobInfo;
	}
	catch (UnsupportedEncodingException uee)
	{
	    log.error("Unable to convert xml bytes into UTF-8 format");

	    throw new BaseTeamsException("message.error.video.transcode.encode.failed",
					    "Unable to convert xml bytes into UTF-8 format", uee);
	}
	catch (MdmlException me)
	{
	    log.error("Unable to get transcode job status for job " + transcodeJobId);
	    throw new BaseTeamsException("message.error.video.transcode.status.retrieval.failed",
					    "Unable to get transcode job status for transcode job " + transcodeJobId, me);
	}
    }

    /**
     * Develop Video Data object based on the response XML and save the key
     * frames into the asset.
     * 
     * @param transcodeJobId
     * @param assetId
     * @param session
     * @return the first proxy
     * @throws Exception
     */
    @Override
    @Deprecated
    public VideoData retrieveProxy(String transcodeJobId, String assetId, SecuritySession session) throws Exception
    {
	// Follows the same steps as retrieveVideoData, but the file list is discarded and keyframes
	// are saved straight away; get(0) throws IndexOutOfBoundsException when the reply yields no
	// proxies.
	List<String> filesList = new ArrayList<String>(); // Not being used

	FlipFactoryMessageHelper helper = new FlipFactoryMessageHelper(getTranscodeHost(), getTranscodePort());
	helper.setTranscodeJobId(transcodeJobId);

	FactoryMessage message = helper.createMessageForTranscodeJobResults();

	String responseXML = FactoryHttpUtil.executeHTTPMethod(message);

	Map<String, FileExtension> fileExts = getFileExtenstions(session);

	VideoData videoMetadata = new VideoData();

	// The default metadata carries the default frame rate, which the keyframe extraction below
	// then reads from videoMetadata.
	videoMetadata = FactoryResponseHelper.extractVideoMetadata(responseXML, videoMetadata, retrieveDefaultMetadata());

	// retrieve video key frames.
	List<VideoKeyframe> keyFrames = FactoryResponseHelper.getAllKeyframes(assetId, responseXML,
					videoMetadata.getFrameRate(), filesList);

	// retrieve proxy objects
	List<VideoData> videoData = FactoryResponseHelper.getAllProxies(assetId, responseXML, keyFrames, fileExts,
					filesList);

	// save all video key frames into the asset
	saveKeyFrames(assetId, keyFrames, session);

	return videoData.get(0);

    }

    /**
     * Note: This deprecated API always returns an empty key frame list.
     * 
     * @param transcodeJobId
     * @param assetId
     * @param session
     * @return empty list
     * @throws Exception
     */
    @Override
    @Deprecated
    public List<VideoKeyframe> retrieveKeyframes(String transcodeJobId, String assetId, SecuritySession session)
				    throws Exception
    {
	// Builds and returns a new empty list on every call; keyframes arrive through retrieveProxy or
	// retrieveVideoData instead.
	List<VideoKeyframe> keyFrames = null;

	keyFrames = new ArrayList<VideoKeyframe>();

	return keyFrames;
    }

    /**
     * The asset is locked around the save and unlocked in finally, which also runs when the lock
     * itself failed.
     */
    public void saveKeyFrames(String assetId, List<VideoKeyframe> keyframes, SecuritySession session)
				    throws BaseTeamsException
    {
	try
	{
	    // Lock the asset
	    AssetServices.getInstance().lockAsset(new AssetIdentifier(assetId), session);
	    // store the key frames into the asset.
	    int primaryKeyFrameIndex = Integer.parseInt(PRIMARY_KEYFRAME);

	    // Clamps the configured index to the last keyframe: PRIMARY_KEYFRAME 5 with 3 keyframes
	    // gives index 2, and an empty list gives -1.
	    if (primaryKeyFrameIndex >= keyframes.size())
	    {
		primaryKeyFrameIndex = keyframes.size() - 1;
	    }

	    VideoServices.getInstance().saveVideoKeyframes(new AssetIdentifier(assetId), keyframes, primaryKeyFrameIndex,
					    session);
	}
	catch (Exception e)
	{
	    // Any failure, whether in locking, parsing the index or saving, is reported under the
	    // lock-failed key, and the original exception is not attached.
	    throw new BaseTeamsException("message.error.video.asset.lock.failed",
					    "Could not lock asset with asset Id " + assetId);
	}
	finally
	{
	    AssetServices.getInstance().unlockAsset(new AssetIdentifier(assetId), session);
	}
    }

    @Override
    @Deprecated
    public String getFullVideoPath(String path, String fileName, String userId)
    {
	// Passes straight to the helper with no clip or ASCII handling, unlike the VideoConfig
	// overload.
	return VideoTranscodeHelper.getFullVideoPathHelper(path, fileName, userId);
    }

    /**
     * Return absolute path from the submitted path. If it is clip asset it
     * internally gets the web content path of parent asset based on the
     * userId..passed
     * 
     * @param videoConfig
     * @param session
     * @return FullVideoPath
     * @throws Exception
     */
    @Override
    public String getFullVideoPath(VideoConfig videoConfig, SecuritySession session) throws Exception
    {
	// For a clip asset the path is built from the parent's file name and master asset id;
	// otherwise from the first source file name and the asset's own id.
	String path = videoConfig.getFilePath();
	String userId = videoConfig.getUserId();
	String fileName = null;
	String assetId = videoConfig.getAssetId().toString();
	Asset asset = VideoTranscodeHelper.retrieveAsset(videoConfig.getAssetId(), session);

	if (VideoTranscodeHelper.isVideoClipAsset(asset))
	{
	    fileName = VideoTranscodeHelper.getParentVideoFileNameOfClip(asset, session);
	    assetId = VideoTranscodeHelper.getMasterAssetIdentifierOfClipAsset(asset).toString();
	}
	if (fileName == null)
	{
	    fileName = videoConfig.getSrcFileNames().get(0);
	}

	String fullVideoPath = VideoTranscodeHelper.getFullVideoPathHelper(path, fileName, userId);

	CharsetEncoder encoder = Charset.forName("ASCII").newEncoder();

	// Check whether file name is ASCII characters, if it is not rename with
	// asset id.
	if (fullVideoPath == null && fileName != null && !encoder.canEncode(fileName))
	{
	    fileName = TranscodeUtil.videoFileRenamePrefix + assetId + "." + FilenameUtils.getExtension(fileName);
	    fullVideoPath = VideoTranscodeHelper.getFullVideoPathHelper(path, fileName, userId);
	}
	// The final path is passed through renameToAsciiFileName with the same asset id, the master's
	// id for clips, used in the retry above.
	return TranscodeUtil.renameToAsciiFileName(assetId, fullVideoPath);
    }

    /**
     * Asks the server for the configured user's details and builds a User from the reply XML; a
     * null reply is reported as an invalid user name.
     */
    private User getValidUserAccount() throws BaseTeamsException, MdmlException,
				    IOException
    {
	FlipFactoryMessageHelper helper = new FlipFactoryMessageHelper(getTranscodeHost(), getTranscodePort());
	helper.setUserName(getTranscodeUser());
	FactoryMessage message = helper.createMessageForUserDetails();

	String responseMessageXML = FactoryHttpUtil.executeHTTPMethod(message);
	if (responseMessageXML == null)
	{
	    log.error("Submission of transcode job is failed");

	    throw new BaseTeamsException("message.error.video.transcode.job.failed",
					    "Invalid Flip Factory transcode server user name '" + getTranscodeUser()
									    + "' is configured in TResource");
	}

	return new User(responseMessageXML);
    }

    private String retrieveFactoryNameFromTargetName(String target)
    {
	// The target name is looked up as a preference key under VIDEO/TRANSCODE; when no preference
	// exists the target name itself is used as the factory name.
	String factory = Preferences.getPreference("VIDEO", "TRANSCODE", target, target);
	return factory;
    }

    private int getTranscodePort()
    {
	int transcodePort = 9000;

	if (TRANSCODE_PORT == null || TRANSCODE_PORT.equals(""))
	{
	    log.error("No preference found for TRANSCODE_PORT. Using the default port 9000");
	}
	else
	{
	    transcodePort = Integer.parseInt(TRANSCODE_PORT);
	}

	return transcodePort;
    }

    private List<String> getTranscodeHost() throws BaseTeamsException
    {
	String[] hostNames = null;

	// The comma-separated value is split without trimming, so "hostA,hostB" gives [hostA, hostB]
	// but "hostA, hostB" keeps a leading space on the second; Arrays.asList returns a fixed-size
	// list.
	if (TRANSCODE_HOST_LIST != null && !TRANSCODE_HOST_LIST.equals(""))
	{
	    hostNames = TRANSCODE_HOST_LIST.split(",");
	    return Arrays.asList(hostNames);
	}
	else
	{
	    throw new BaseTeamsException("message.error.video.transcode.invalid.host",
					    "No valid transcode hostname is set in the Tresource file");
	}

    }

    private String getTranscodeUser() throws BaseTeamsException
    {
	// Checked on every call, so a missing user only surfaces when a job is submitted or user
	// details are requested.
	if (TRANSCODE_USER == null || TRANSCODE_USER.equals(""))
	{
	    throw new BaseTeamsException("message.error.video.transcode.invalid.user",
					    "No user name found in Tresource file for transcode server");
	}
	else
	{
	    return TRANSCODE_USER;
	}
    }

    protected Map<String, FileExtension> getFileExtenstions(SecuritySession secSession) throws BaseTeamsException
    {
	if (log.isDebugEnabled())
	    log.debug(">>getFileExtenstions()");

	// Loaded from ContentServices once per instance; keys are the extensions that
	// retrieveVideoData looks up in lower case.
	if (fileExtensions == null)
	{
	    fileExtensions = ContentServices.getInstance().retrieveAllFileExtensions(secSession);
	}

	if (log.isDebugEnabled())
	    log.debug("<<getFileExtenstions()");

	return fileExtensions;
    }

    protected MimeTypes getAllMimeTypes(SecuritySession secSession) throws BaseTeamsException
    {
	if (log.isDebugEnabled())
	    log.debug(">>getAllMimeTypes()");
	if (mimeTypes == null)
	{
	    mimeTypes = ContentServices.getInstance().retrieveAllMimeTypes(secSession);
	}
	if (log.isDebugEnabled())
	    log.debug("<<getAllMimeTypes()");
	return mimeTypes;
    }

    /**
     * Retrieve and update the video data into the asset
     * 
     * @param transcodeJobId
     * @param assetId
     * @param videoMetadata
     *            - video metadata properties
     * @param session
     *            : user session
     * @throws Exception
     */
    @Override
    public void retrieveAndUpdateVideoData(String transcodeJobId, String assetId, VideoData videoMetadata,
				    SecuritySession session) throws Exception
    {
	// The list collects keyframe and proxy file paths during retrieval and is handed to cleanup
	// only after updateVideoData succeeds; if the update throws, no cleanup message is sent.
	List<String> filesList = new ArrayList<String>();

	VideoContent videoContent = retrieveVideoData(transcodeJobId, assetId, filesList, session);

	updateVideoData(videoContent, session);

	VideoTranscodeHelper.sendCleanupSourceAndTranscodedDataMessage(filesList, session.getUserId());

    }

    /**
     * Retrieve the video content data but without updating into the asset
     */
    @Override
    public VideoContent retrieveVideoData(String transcodeJobId, String assetId, SecuritySession session)
				    throws Exception
    {
	// Public entry that reads the results without saving them; the collected file names are
	// dropped.
	List<String> filesList = new ArrayList<String>();
	return retrieveVideoData(transcodeJobId, assetId, filesList, session);
    }

    private VideoContent retrieveVideoData(String transcodeJobId, String assetId, List<String> filesList,
				    SecuritySession session) throws Exception
    {
	if (log.isInfoEnabled())
	{
	    log.info(">>retrieveVideoData started for the asset:" + assetId);
	}

	FlipFactoryMessageHelper helper = new FlipFactoryMessageHelper(getTranscodeHost(), getTranscodePort());
	helper.setTranscodeJobId(transcodeJobId);

	FactoryMessage message = helper.createMessageForTranscodeJobResults();

	String responseXML = FactoryHttpUtil.executeHTTPMethod(message);

	Map<String, FileExtension> fileExts = getFileExtenstions(session);

	VideoContent videoContent = new VideoContent(assetId);

	VideoData videoMetadata = FactoryResponseHelper.extractVideoMetadata(responseXML,
					videoContent.getAssetMetadata(), retrieveDefaultMetadata());

	// The frame rate comes from the extracted metadata, which was given the default values to fall
	// back on.
	List<VideoKeyframe> keyFrames = FactoryResponseHelper.getAllKeyframes(assetId, responseXML,
					videoMetadata.getFrameRate(), filesList);

	videoContent.setKeyFrames(keyFrames);

	int primaryKeyFrameIndex = Integer.parseInt(PRIMARY_KEYFRAME);
	TranscodeUtil.setPrimaryKeyframeIndex(videoContent, primaryKeyFrameIndex);

	// Retrieve original asset name
	String originalAssetName = null;
	// The original name prefers the master content's name, then the asset's own name; it stays
	// null when neither exists and is used below to rename the proxy files.
	if (assetId != null)
	{
	    // Get asset name
	    Asset asset = VideoTranscodeHelper.retrieveAsset(new AssetIdentifier(assetId), session);
	    if (asset != null)
	    {
		AssetContentInfo contentInfo = asset.getAssetContentInfo();
		if (contentInfo != null && contentInfo.getMasterContent() != null)
		{
		    originalAssetName = contentInfo.getMasterContent().getName();
		}
		else if (asset.getName() != null)
		{
		    originalAssetName = asset.getName();
		}
	    }
	}

	// Create proxy objects with transcoded video details
	List<String> proxyFilesList = new ArrayList<String>();
	// Proxy files go into a separate list so they can be renamed before being merged into
	// filesList for cleanup.
	List<VideoData> videoProxies = FactoryResponseHelper.getAllProxies(assetId, responseXML, keyFrames, fileExts,
					proxyFilesList);

	// Rename the target files name
	TranscodeUtil.renameFiles(proxyFilesList, originalAssetName, assetId);

	// collect the proxy files as well
	filesList.addAll(proxyFilesList);

	// Set proxy file names in the proxy VideoData objects
	int filesListIndex = 0;
	// Proxies are paired with file names in order, skipping ".anchor" entries. For example files
	// [x.anchor, p1.mp4, p2.mp4] and two proxies give the names p1.mp4 and p2.mp4.
	for (VideoData videoData : videoProxies)
	{
	    // Skip over the anchor file returned by transcode server
	    while (proxyFilesList.get(filesListIndex).endsWith(".anchor"))
	    {
		++filesListIndex;
	    }
	    videoData.setDigitalEssenceName(FilenameUtils.getName(proxyFilesList.get(filesListIndex++)));
	}

	videoContent.setVideoProxyData(videoProxies);

	// An audio-only master file gets no video metadata

	MimeTypes mimeTypes = getAllMimeTypes(session);
	String masterFileName = videoMetadata.getDigitalEssenceName();

	// Detection needs all three of a master file name, a mime table and an extension table; the
	// extension is lowercased before the lookup.
	if ((masterFileName != null) && (mimeTypes != null) && (fileExts != null))
	{
	    FileExtension fe = fileExts.get(FilenameUtils.getExtension(masterFileName).toLowerCase());
	    if (fe != null)
	    {
		MimeType mimeType = mimeTypes.getMimeTypeByName(fe.getMimeType());

		// This is to make sure that an audio only source
		// file provided as input is not identified as video source
		if (mimeType != null && "AUDIO".equalsIgnoreCase(mimeType
						.getContentType()))
		{
		    // Clearing both the asset metadata and the local reference makes the SMPTE copy below
		    // skip an audio-only source.
		    videoContent.setAssetMetadata(null);
		    videoMetadata = null;
		}

	    }
	}

	// Copy the SMPTE timecodes of the first proxy into the video metadata

	if (videoProxies.size() > 0 && videoMetadata != null)
	{
	    videoMetadata.setStartSmpte(videoProxies.get(0).getStartSmpte());
	    videoMetadata.setEndSmpte(videoProxies.get(0).getEndSmpte());
	    videoMetadata.setDurationSmpte(videoProxies.get(0).getDurationSmpte());
	}

	if (log.isInfoEnabled())
	{
	    log.info("<<retrieveVideoData completed for the asset:" + assetId);
	}
	return videoContent;
    }

    /**
     * Update the video data into asset
     */

    @Override
    public void updateVideoData(VideoContent content, SecuritySession session) throws Exception
    {
	// The asset id is read before the try so the finally block can unlock the same asset.
	String assetId = content.getAssetId();
	try
	{
	    // Lock the asset
	    if (log.isInfoEnabled())
		log.info(">>updateVideoData started for the asset:" + assetId);
	    AssetServices.getInstance().lockAsset(new AssetIdentifier(assetId), session);

	    // store the video content data into the asset.

	    try
	    {
		// The service error is wrapped with the asset id for context; the outer catch rethrows it
		// unchanged, and non-BaseTeams exceptions pass through as well.
		VideoServices.getInstance().updateVideoData(content, session);
	    }
	    catch (BaseTeamsException bte)
	    {

		throw new BaseTeamsException("message.error.video.transcode.save.content.failed",
						"Saving Video Content failed for the asset:" + assetId, bte);
	    }
	}
	catch (BaseTeamsException bte)
	{
	    throw bte;
	}
	finally
	{
	    // unconditionally unlock the asset
	    AssetServices.getInstance().unlockAsset(new AssetIdentifier(assetId), session);
	}
	if (log.isInfoEnabled())
	    log.info("<<updateVideoData completed for the asset:" + assetId);
    }

    /**
     * Returns a new object on each call, so callers may modify it without affecting later
     * defaults.
     */
    private VideoData retrieveDefaultMetadata()
    {
	// Just creates a VideoData object with any default/fixed values that we
	// may want to make available
	VideoData defaultValues = new VideoData();
	defaultValues.setFrameRate(Float.parseFloat(DEFAULT_FRAMERATE));
	return defaultValues;
    }
}
