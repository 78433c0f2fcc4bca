/*
 * Connects the video services to an external transcode server: it builds command XML, sends it to
 * the configured host and port, and turns the replies into video metadata, job status, proxies and
 * keyframes. A job usually runs in three steps. submitVideoForTranscode queues the sources with
 * one destination and returns the job guid. getTranscodeStatus polls that guid.
 * retrieveAndUpdateVideoData then queries the job's destinations, reads the proxy files and
 * keyframe images, saves them on the asset under a lock, and sends the file paths it collected for
 * cleanup. Local paths are mapped to the server's UNC form, and back again on Unix, by replacing
 * prefixes taken from preferences. The only instance state is a file-extension cache, filled on
 * first use and used for MIME types.
 */
package com.eldanex.video.transcode.services;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.content.FileExtension;
import com.eldanex.content.services.ContentServices;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecuritySession;
import com.eldanex.video.VideoConfig;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.VideoTimecodeUtil;
import com.eldanex.video.VideoTranscodeHelper;
import com.eldanex.video.services.VideoServices;
import com.eldanex.video.transcode.helper.Audio;
import com.eldanex.video.transcode.helper.CarbonHelper;
import com.eldanex.video.transcode.helper.CarbonXml;
import com.eldanex.video.transcode.helper.Destination;
import com.eldanex.video.transcode.helper.DestinationData;
import com.eldanex.video.transcode.helper.Destinations;
import com.eldanex.video.transcode.helper.Job;
import com.eldanex.video.transcode.helper.JobCommand;
import com.eldanex.video.transcode.helper.JobEvaluateReply;
import com.eldanex.video.transcode.helper.JobEvaluateResult;
import com.eldanex.video.transcode.helper.JobInfo;
import com.eldanex.video.transcode.helper.JobQueryReply;
import com.eldanex.video.transcode.helper.JobStatusReply;
import com.eldanex.video.transcode.helper.Notification;
import com.eldanex.video.transcode.helper.PublicDescription;
import com.eldanex.video.transcode.helper.Reply;
import com.eldanex.video.transcode.helper.Source;
import com.eldanex.video.transcode.helper.Sources;
import com.eldanex.video.transcode.helper.TargetFiles;
import com.eldanex.video.transcode.helper.TranscodeStatus;
import com.eldanex.video.transcode.helper.TranscodeUtil;
import com.eldanex.video.transcode.helper.Video;
import com.eldanex.video.transcode.helper.VideoContent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

public class RhozetTranscodeServices implements VideoTranscodeServices {

	/** Logger for this class. */
	public static final Log log = LogFactory.getLog(RhozetTranscodeServices.class);

	/**
	 * Host and port are read from preferences once, when the class is loaded, so later preference
	 * changes are not seen by this class.
	 */
	public static final String TRANSCODE_HOST = Preferences.getPreference("VIDEO", "TRANSCODE", "TRANSCODE_HOST");
	public static final String TRANSCODE_PORT = Preferences.getPreference("VIDEO", "TRANSCODE", "TRANSCODE_PORT");
	/**
	 * Index of the primary keyframe, stored as text and parsed with Integer.parseInt at each use.
	 * It defaults to "0", and a non-numeric value makes those parses throw NumberFormatException.
	 */
	public static final String PRIMARY_KEYFRAME = Preferences.getPreference("VIDEO", "TRANSCODE",
			"PRIMARY_KEYFRAME", "0");
	/**
	 * Map from extension to FileExtension, loaded on first use by getFileExtenstions and then kept
	 * for the life of the instance.
	 */
	protected Map<String, FileExtension> fileExtensions;

	/**
	 * Rhozet MHZ constant.
	 */
	public static final int RHOZET_TIME_CONVENTION_MHZ = 27000;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VideoData extractVideoMetadataForTranscode(List<String> srcFileName, String transcoderId,
			SecuritySession session) throws Exception {

		log.info(">>extractVideoMetadataForTranscode started for the transcode job");

		CarbonXml carbonXml = new CarbonXml();
		Sources sources = new Sources();
		// The working path prefix in each source name is swapped for the UNC repository path so
		// the transcode server can reach the file.
		String uncToRepo = Preferences.getPreference("VIDEO", "TRANSCODE", "UNC_REPOSITORY");
		String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE", "WORKING_PATH");

		log.info("UNC To Repo " + uncToRepo);

		for (String src : srcFileName) {
			// Only the first occurrence is replaced, and a name that lacks the working path is
			// sent unchanged.
			String absFileName = StringUtils.replaceOnce(src, pathtoReplace, uncToRepo);

			if (SystemProperty.isUnixEnv()) {
				// Example: /work/a.mov, with WORKING_PATH /work and UNC_REPOSITORY //srv/repo,
				// becomes //srv/repo/a.mov after the replacement and \\srv\repo\a.mov after the
				// slashes are swapped.
				absFileName = StringUtils.replace(absFileName, "/", "\\");

			}

			log.info("AbsFileName " + absFileName);
			log.info("Creating sources");
			log.info("Sources " + src);
			Source source = new Source(absFileName);
			sources.addsource(source);
		}

		carbonXml.setSources(sources);
		// The transcoderId is sent as the job guid. The proxy readers pass the literal "target"
		// here.
		carbonXml.setGuid(transcoderId);

		carbonXml.setTaskType("JobEvaluate");

		String xmlString = carbonXml.createXML();

		log.trace("Sending xml " + xmlString);
		// The cast relies on the helper returning a JobEvaluateReply for the "JobEvaluate" command
		// name.
		JobEvaluateReply reply = (JobEvaluateReply) CarbonHelper.sendCarbonCommand(TRANSCODE_HOST,
				getTranscodePort(), xmlString, "JobEvaluate");

		// When the reply has no result, no source or no public description, this empty VideoData
		// is still returned, so callers get an object with unset fields rather than null.
		VideoData videoData = new VideoData();

		JobEvaluateResult result = reply.getJobEvaluateResult();

		if (result != null) {
			// Only the first source of the reply is read, even when several files were sent.
			Source source = result.getSources().getSourceAt(0);
			if (source == null) {
				log.error("Rhozet could not extract metadata.");
			} else {
				PublicDescription pd = source.getPublicDescription();

				// The source's frame rate is used for both SMPTE conversions; this fixed rate only
				// when the public description gives none.
				Float frameRate = 27F;
				if (pd != null) {

					Video video = pd.getVideo();
					Audio audio = pd.getAudio();

					// Codec details are filled in first, and the helper's returned object replaces
					// videoData, so the timecode setters below act on that returned object.
					videoData = TranscodeUtil.prepareVideoDataFromCodecs(audio, video, videoData);
					if (video != null && video.getFrameRate() != null) {
						frameRate = video.getFrameRate();
					}

					if (pd.getDuration() != null) {
						// The duration counts 27,000 ticks per millisecond (a 27 MHz clock), so
						// integer division yields milliseconds. For example, 270,000,000 ticks
						// gives 10,000 ms, and any remainder under one millisecond is dropped.
						Long durationMsec = pd.getDuration() / RHOZET_TIME_CONVENTION_MHZ;
						String durationSmpte = VideoTimecodeUtil.convertMsecWithOffsetToSmpte(durationMsec, 0L, frameRate);
						// The start timecode is always zero milliseconds with zero offset,
						// converted at the same frame rate so both timecodes share one format.
						String startSmpte = VideoTimecodeUtil.convertMsecWithOffsetToSmpte(0L, 0L, frameRate);

						videoData.setEndSmpte(durationSmpte);
						videoData.setStartSmpte(startSmpte);
					}
				} else {
					log.error("Public description is null");
				}
			}
		} else {
			log.error("Job Evaluate Result is null");
		}

		if (log.isDebugEnabled()) {
			reply.outputXml();
		}

		log.info("<<extractVideoMetadataForTranscode ended for the transcode job");
		return videoData;
	}

	@Override
	@Deprecated
	public String submitVideoForTranscode(List<String> srcFileName, String transcoderId, String additionalProperties,
			SecuritySession session) throws SAXException, IOException, ParserConfigurationException,
			TransformerException, BaseTeamsException {

		// Packs the separate arguments into a VideoConfig and delegates to the VideoConfig
		// overload, which does all the work.
		VideoConfig inputconfig = new VideoConfig();
		inputconfig.setSrcFileNames(srcFileName);
		inputconfig.setAdditionalProperties(additionalProperties);
		inputconfig.setTranscodeJob(transcoderId);
		return submitVideoForTranscode(inputconfig, session);

	}

	@Override
	public String submitVideoForTranscode(VideoConfig videoConfig, SecuritySession session) throws SAXException,
			IOException, ParserConfigurationException, TransformerException, BaseTeamsException {

		List<String> srcFileName = videoConfig.getSrcFileNames();
		String transcoderId = videoConfig.getTranscodeJob();
		String additionalProperties = videoConfig.getAdditionalProperties();

		// The guid in this JobQueue command's reply is the job id that the status and retrieve
		// methods take later.
		CarbonXml carbonXml = new CarbonXml("1.2", "JobQueue");

		String targetPath = null;
		Sources sources = new Sources();
		String baseFileName = null;

		// The working path in the source file names is replaced with the UNC
		// repository path.
		String uncToRepo = Preferences.getPreference("VIDEO", "TRANSCODE", "UNC_REPOSITORY");
		String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE", "WORKING_PATH");

		// Get the target path
		if (additionalProperties != null) {
			// Properties are "key=value" pairs separated by ';', for example
			// "TargetPath=out;Other=1", and the last TargetPath wins. A TargetPath entry with no
			// value is ignored.
			String[] additionalProps = StringUtils.split(additionalProperties, ";");
			for (String additionalProp : additionalProps) {
				String[] property = StringUtils.split(additionalProp, "=");

				// Keys are compared case-sensitively, so only "TargetPath" matches.
				if (property[0].equals("TargetPath") && property.length > 1) {
					targetPath = property[1];
				}
			}
		}

		for (String src : srcFileName) {
			String absFileName = StringUtils.replaceOnce(src, pathtoReplace, uncToRepo);
			// Use Windows path separators on Unix
			if (SystemProperty.isUnixEnv()) {
				absFileName = StringUtils.replace(absFileName, "/", "\\");
			}
			Source source = new Source(absFileName);

			// The metadata is looked up by the config's asset id, so every source in the list gets
			// the same lookup and sub type.
			MetadataCollection[] collectionArray = VideoTranscodeHelper.getVideoMetadata(videoConfig.getAssetId(),
					session);
			String contentSubType = null;
			if (collectionArray != null && collectionArray.length > 0) {
				contentSubType = VideoTranscodeHelper.getContentSubType(collectionArray[0], session);
			}

			// If this is a Clip then we need to setup the clip properties
			// Also we need to use the clip name as the filename
			if ((contentSubType != null) && (contentSubType.equals("CLIP"))) {
				for (MetadataCollection collection : collectionArray) {

					Long startTime = VideoTranscodeHelper.getVideoStartMsec(collection, session);
					Long endTime = VideoTranscodeHelper.getVideoEndMsec(collection, session);

					// Clip in and out points are converted from milliseconds to ticks at 27,000
					// per millisecond. For example, a start of 2,000 ms becomes 54,000,000.
					source.setInpointQWD(startTime * RHOZET_TIME_CONVENTION_MHZ);
					source.setOutpointQWD(endTime * RHOZET_TIME_CONVENTION_MHZ);

					// Assume only One collection.
					baseFileName = VideoTranscodeHelper.getClipName(collection, session);

					// Check if the base file name code page is ASCII.

					CharsetEncoder encoder = Charset.forName("ASCII").newEncoder();

					// A clip name the ASCII encoder cannot encode is replaced by the rename prefix
					// plus the asset id, which keeps the target file name ASCII.
					if ((baseFileName != null) && (!encoder.canEncode(baseFileName))) {
						baseFileName = TranscodeUtil.videoFileRenamePrefix + videoConfig.getAssetId().toString();
					}

				}
			} else {
				// Non-clips keep the source's base name, without directory or extension. Because
				// baseFileName is overwritten for each source, the last source decides the
				// destination file name.
				baseFileName = FilenameUtils.getBaseName(src);
			}

			sources.addsource(source);

		}

		// The transcoder id names a preference holding a destination guid. When no such preference
		// is set, the id itself is used as the guid.
		String targetGuid = retrieveGuidFromTargetName(transcoderId);
		Destinations destinations = new Destinations();
		Destination dest = new Destination(targetGuid);

		// If the target path has been passed in then replace it in the
		// destination guid
		if (targetPath != null) {
			// Without a TargetPath the destination carries only its guid, and baseFileName is
			// never sent.
			DestinationData destinationData = new DestinationData(targetPath, baseFileName);
			dest.setDestData(destinationData);
		}

		// Each queued job gets exactly one destination.
		ArrayList<Destination> destList = new ArrayList<Destination>();
		destList.add(dest);
		destinations.setDestinations(destList);

		carbonXml.setTaskType("JobQueue");
		carbonXml.setSources(sources);
		carbonXml.setDestinations(destinations);

		Notification webNotify = new Notification();
		// The job's web notification carries the session's login name and the config's process
		// instance id.
		webNotify.setUserLoginName(session.getLoginName());
		webNotify.setProcessInstanceId(videoConfig.getProcessInstanceId());

		carbonXml.setWebNotification(webNotify);

		String xmlString = carbonXml.createXML();

		Reply reply = CarbonHelper.sendCarbonCommand(TRANSCODE_HOST, getTranscodePort(), xmlString, "JobQueue");

		// This guid is the transcodeJobId that getTranscodeStatus and the retrieve methods expect.
		return reply.getGuid();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.eldanex.video.transcode.services.VideoTranscodeServices#getTranscodeStatus
	 * (java.lang.String,
	 * com.eldanex.security.SecuritySession)
	 */
	@Override
	public TranscodeStatus getTranscodeStatus(String transcodeJobId, SecuritySession session) throws Exception {

		if (log.isDebugEnabled()) {
			log.debug(">>getTranscodeStatus(" + transcodeJobId + ")");
		}

		CarbonXml carbonXml = new CarbonXml("1.2", "JobCommand");
		carbonXml.setTaskType("JobCommand");

		// "QueryInfo" goes through sendStatusCommand, whose reply supplies the JobInfo read below.
		// The retrieve methods instead send "Query" to get the job's destinations.
		JobCommand jobCommand = new JobCommand(transcodeJobId, "QueryInfo");

		carbonXml.setJobCommand(jobCommand);
		String xmlString = carbonXml.createXML();

		// Stays null, and is returned as null, when the reply has no job info.
		TranscodeStatus transcodeStatus = null;
		JobStatusReply reply = CarbonHelper.sendStatusCommand(TRANSCODE_HOST, getTranscodePort(), xmlString);

		JobInfo jobInfo = reply.getJobInfo();

		if (jobInfo != null) {
			// Times are parsed with this pattern in the JVM's default time zone. A time in any
			// other layout makes parse throw ParseException, which propagates to the caller.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			transcodeStatus = new TranscodeStatus();

			transcodeStatus.setJobId(transcodeJobId);
			transcodeStatus.setStatus(jobInfo.getStatus());
			transcodeStatus.setProcessComplete(jobInfo.getProgress());

			// Each time is set only when non-empty, so a missing time leaves that field as
			// TranscodeStatus defaults it.
			if (StringUtils.isNotEmpty(jobInfo.getCheckInTime())) {
				transcodeStatus.setSubmissionTime(new Date(sdf.parse(jobInfo.getCheckInTime()).getTime()));
			}

			if (StringUtils.isNotEmpty(jobInfo.getCompletedTime())) {
				transcodeStatus.setCompletedTime(new Date(sdf.parse(jobInfo.getCompletedTime()).getTime()));
			}

			if (StringUtils.isNotEmpty(jobInfo.getStartedTime())) {
				transcodeStatus.setStartedTime(new Date(sdf.parse(jobInfo.getStartedTime()).getTime()));
			}
			if (StringUtils.isNotEmpty(jobInfo.getStatus())) {

				// thrown an exception with detail message only if status error.
				if ("ERROR".equals(jobInfo.getStatus())) {
					log.error("Transcode job " + transcodeJobId + " is failed. " + jobInfo.getErrorDesc());
					throw new BaseTeamsException("Transcode job " + transcodeJobId + " is failed. ",
							jobInfo.getErrorDesc());
				}
			}
		}

		if (log.isDebugEnabled() && jobInfo != null) {
			reply.outputXml();
			log.debug("Job id: " + jobInfo.getGuid());
			log.debug("success: " + reply.isSuccess());
			log.debug("Job Name: " + jobInfo.getName());
			log.debug("Progress: " + jobInfo.getProgress());
			log.debug("Start time: " + jobInfo.getStartedTime());
			log.debug("Completed time: " + jobInfo.getCompletedTime());
		}

		if (log.isDebugEnabled()) {
			log.debug("<<getTranscodeStatus(" + transcodeJobId + ")");
		}

		return transcodeStatus;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.eldanex.video.transcode.services.VideoTranscodeServices#
	 * retrieveProxy (java.lang.String, com.eldanex.security.SecuritySession)
	 * 
	 * @deprecated - use either retrieveVideoData or updateVideoData.
	 */
	@Override
	@Deprecated
	public VideoData retrieveProxy(String transcodeJobId, String assetId, SecuritySession session) throws Exception {

		if (log.isDebugEnabled()) {
			log.debug(">>retrieveProxy(" + transcodeJobId + ", secSession)");
		}

		VideoData videoData = null;
		// A version "1.4" "Query" command, whose reply gives the job with its destinations and
		// their target files.
		CarbonXml cnps = new CarbonXml("1.4", "JobCommand");
		cnps.setJobCommand(new JobCommand(transcodeJobId, "Query"));

		String stringXml = cnps.createXML();

		JobQueryReply reply = (JobQueryReply) CarbonHelper.sendCarbonCommand(TRANSCODE_HOST, getTranscodePort(),
				stringXml, "JobCommand");

		Job job = reply.getJob();

		// Each destination overwrites videoData, so the result describes the first target file of
		// the last destination. With no destinations, null is returned.
		ArrayList<Destination> destinations = job.getDestinations().getDestinations();

		for (Destination destination : destinations) {
			String proxyFilePath = destination.getTargetFiles().getTargetFile(0);

			List<String> filesList = new ArrayList<String>();
			
			if (SystemProperty.isUnixEnv()) {
				// On Unix the server's UNC working-area prefix is swapped for the local relative
				// working area so the file can be read here, mapping in the opposite direction to
				// the source paths.
				String unixRhozetPath = Preferences.getPreference("VIDEO", "TRANSCODE", "UNIX_VIDEO_WORKING_AREA_UNC");
				String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE",
						"UNIX_RELATIVE_VIDEO_WORKING_AREA");
				proxyFilePath = StringUtils.replaceOnce(proxyFilePath, unixRhozetPath, pathtoReplace);

				log.debug("Unix path" + proxyFilePath);
			}			
			
			filesList.add(proxyFilePath);
			// The proxy file is sent back to the transcode server for evaluation, with "target" as
			// the guid, to get its codecs and timecodes.
			videoData = extractVideoMetadataForTranscode(filesList, "target", session);

			// Defaults the essence type to VIDEO when the codec data gave none.
			if (videoData.getDigitalEssenceType() == null) {
				videoData.setDigitalEssenceType("VIDEO");
			}

			// check if name exists
			String fileName = new File(proxyFilePath).getName();
			videoData.setDigitalEssenceLocation((new File(proxyFilePath)).getParent());

			if (fileName != null) {
				videoData.setDigitalEssenceName(fileName);
			} else {
				videoData.setDigitalEssenceName(proxyFilePath);
			}

			// The MIME type comes from the cached extension table and is null for an unknown
			// extension.
			videoData.setMimeType(getMimeType(FilenameUtils.getExtension(fileName), session));

		}

		if (log.isDebugEnabled()) {
			reply.outputXml();
			log.debug("<<retrieveProxy(" + transcodeJobId + ", secSession)");
		}

		return videoData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.eldanex.video.transcode.services.VideoTranscodeServices#
	 * retrieveKeyframes (java.lang.String, com.eldanex.security.SecuritySession)
	 * 
	 * @deprecated - use either retrieveVideoData or updateVideoData.
	 */
	@Override
	@Deprecated
	public List<VideoKeyframe> retrieveKeyframes(String transcodeJobId, String assetId, SecuritySession session)
			throws Exception {

		if (log.isDebugEnabled()) {
			log.debug(">>retrieveKeyframes(" + transcodeJobId);
		}

		ArrayList<VideoKeyframe> keyFrames = null;
		CarbonXml cnps = new CarbonXml("1.4", "JobCommand");
		cnps.setJobCommand(new JobCommand(transcodeJobId, "Query"));

		String stringXml = cnps.createXML();

		JobQueryReply reply = (JobQueryReply) CarbonHelper.sendCarbonCommand(TRANSCODE_HOST, getTranscodePort(),
				stringXml, "JobCommand");
		Job job = reply.getJob();
		ArrayList<Destination> destinations = job.getDestinations().getDestinations();

		for (Destination destination : destinations) {

			// The list is recreated for each destination, so only the last destination's keyframes
			// are saved and returned.
			keyFrames = new ArrayList<VideoKeyframe>();
			for (String filePath : destination.getTargetFiles().getTargetFiles()) {
				
				
				if (SystemProperty.isUnixEnv()) {				
					String unixRhozetPath = Preferences.getPreference("VIDEO", "TRANSCODE", "UNIX_VIDEO_WORKING_AREA_UNC");
					String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE",
							"UNIX_RELATIVE_VIDEO_WORKING_AREA");
					filePath = StringUtils.replaceOnce(filePath, unixRhozetPath, pathtoReplace);

					log.debug("Unix path" + filePath);
				}				
				
				
				
				File keyFrameFile = new File(filePath);
				// Target files that are missing on disk are skipped without error.
				if (keyFrameFile.exists()) {
					if (log.isDebugEnabled()) {
						log.debug("External file exists at path: " + keyFrameFile.getAbsolutePath());
					}

					VideoKeyframe kf = new VideoKeyframe();

					// The buffer is sized to the file length, cast to int.
					byte[] thumbnail = new byte[(int) keyFrameFile.length()];
					try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(keyFrameFile))) {
						is.read(thumbnail);
					}
					kf.setThumbnail(thumbnail);

					log.info(keyFrameFile.getName());
					// Get the time code from the file name.

					String fileName = keyFrameFile.getName();
					// The timecode is the 11 characters just before a four-character extension, so
					// names must be at least 15 characters long. For example, "kf_00_01_02;03.jpg"
					// yields "00_01_02;03", and the replacements then give "00:01:02:03".
					String timeCode = fileName.substring(fileName.length() - 15, fileName.length() - 4);
					timeCode = timeCode.replace("_", ":").replace(";", ":");

					if (log.isDebugEnabled()) {
						log.debug("Timecode: " + timeCode);
					}

					kf.setSmpteTimecode(timeCode);

					keyFrames.add(kf);
				}
			}

		}

		// Save the key frames.
		try {

			// The asset is locked around the save and unlocked in finally, which runs even when
			// locking itself failed. Any exception is rethrown as a lock failure, with the cause
			// attached.
			AssetServices.getInstance().lockAsset(new AssetIdentifier(assetId), session);

			// PRIMARY_KEYFRAME is passed here without the clamping that saveVideoKeyFrames
			// applies.
			VideoServices.getInstance().saveVideoKeyframes(new AssetIdentifier(assetId), keyFrames,
					Integer.parseInt(PRIMARY_KEYFRAME), session);

		} catch (Exception e) {
			throw new BaseTeamsException("message.error.video.asset.lock.failed", "Could not lock asset with asset Id "
					+ assetId, e);
		} finally {
			AssetServices.getInstance().unlockAsset(new AssetIdentifier(assetId), session);
		}

		return keyFrames;

	}

	/**
	 * Falls back to port 1120 when the preference is null or empty. A non-numeric value throws
	 * NumberFormatException on every call.
	 */
	private int getTranscodePort() {
		int transcodePort = 1120;

		if ((TRANSCODE_PORT != null) && (!TRANSCODE_PORT.equals(""))) {
			transcodePort = Integer.parseInt(TRANSCODE_PORT);
		} else {
			log.error("No preference found for TRANSCODE_PORT. Using the default port 1120");
		}

		return transcodePort;
	}

	@Override
	public void retrieveAndUpdateVideoData(String transcodeJobId, String assetId, VideoData videoMetadata,
			SecuritySession session) throws Exception {

		// retrieveVideoData fills this list with every proxy and keyframe path it handles, and the
		// list is then handed to the cleanup message.
		List<String> filesList = new ArrayList<String>();

		VideoContent videoContent = retrieveVideoData(transcodeJobId, assetId, filesList, session);

		// The caller's metadata replaces the asset metadata only when both frame dimensions are
		// non-zero. Otherwise the asset metadata stays as retrieveVideoData left it, set to null
		// before the destinations were read.
		if (videoMetadata.getFrameHeight() != 0 && videoMetadata.getFrameWidth() != 0) {
			videoContent.setAssetMetadata(videoMetadata);
		}

		// Cleanup is requested only after this returns, so if saving throws, the transcoded files
		// are kept.
		updateVideoData(videoContent, session);

		// Clean up source and transcoded data files
		VideoTranscodeHelper.sendCleanupSourceAndTranscodedDataMessage(filesList, session.getUserId());

	}

	@Override
	public VideoContent retrieveVideoData(String transcodeJobId, String assetId, SecuritySession session)
			throws Exception {
		// In this public variant the collected file paths are thrown away, so no cleanup message
		// is sent.
		List<String> filesList = new ArrayList<String>();
		return retrieveVideoData(transcodeJobId, assetId, filesList, session);
	}

	private VideoContent retrieveVideoData(String transcodeJobId, String assetId, List<String> filesList,
			SecuritySession session) throws Exception {

		log.info(">>retrieveVideoData started for the asset:" + assetId);
		if (log.isDebugEnabled()) {
			log.debug(">>retrieveVideoData(" + transcodeJobId + ", secSession)");
		}

		// Query the transcode job for its destinations
		CarbonXml cnps = new CarbonXml("1.4", "JobCommand");
		cnps.setJobCommand(new JobCommand(transcodeJobId, "Query"));

		String stringXml = cnps.createXML();

		JobQueryReply reply = (JobQueryReply) CarbonHelper.sendCarbonCommand(TRANSCODE_HOST, getTranscodePort(),
				stringXml, "JobCommand");
		Job job = reply.getJob();
		ArrayList<Destination> destinations = job.getDestinations().getDestinations();
		// The original asset's base name, without extension, is passed to renameFiles after each
		// proxy.
		String originalAssetName = VideoTranscodeHelper.retrieveAsset(new AssetIdentifier(assetId), session).getName();
		originalAssetName = FilenameUtils.getBaseName(originalAssetName);

		int destinationCnt = destinations.size();

		// Comma-separated destination positions, such as "0" or "1,2", that choose which
		// destinations are proxies and which hold keyframes. Entries are matched as exact strings,
		// so spaces around the commas prevent a match.
		String proxyIndex = Preferences.getPreference("RHOZET", "PROFILE", "PROXY_INDEX");
		String keyFrameIndex = Preferences.getPreference("RHOZET", "PROFILE", "KEYFRAME_INDEX");

		// Proceeds when both index preferences are set, or when the job has at most one
		// destination, which needs no indices. Otherwise it throws the configuration error below.
		// Example: with 3 destinations, PROXY_INDEX "0" and KEYFRAME_INDEX "1,2", destination 0 is
		// the proxy and destinations 1 and 2 are keyframe sets.
		if (!((proxyIndex == null) || (keyFrameIndex == null)) || (destinationCnt <= 1)) {

			List<String> proxyIndices = new ArrayList<String>();
			List<String> keyFrameIndices = new ArrayList<String>();

			if (proxyIndex != null) {
				proxyIndices = Arrays.asList(proxyIndex.split(","));
			}

			if (keyFrameIndex != null) {
				keyFrameIndices = Arrays.asList(keyFrameIndex.split(","));
			}

			int destinationIndex = 0;

			VideoContent videoContent = new VideoContent(assetId);

			// to clear the existing video metadata, so it gets set from the
			// destinations
			videoContent.setAssetMetadata(null);
			List<VideoData> videoProxies = videoContent.getVideoProxyData();

			int filesListIndex = 0;
			for (Destination destination : destinations) {

				String destIndex = String.valueOf(destinationIndex);

				// A lone destination is always treated as the proxy, whatever the indices say. A
				// position listed in both preferences is also a proxy, because this test comes
				// first.
				if ((proxyIndices.contains(destIndex)) || (destinationCnt == 1)) {
					// Taken before retrieveProxy appends to the shared list, so the lookup below
					// finds this destination's path rather than an earlier one.
					filesListIndex = filesList.size();
					VideoData videoProxyData = retrieveProxy(destination, filesList, session);

					// renameFiles gets the whole shared list after each proxy, so paths from
					// earlier destinations are passed again.
					TranscodeUtil.renameFiles(filesList, originalAssetName, assetId);

					if (videoProxyData != null) {
						// filesListIndex is the position of this destination's proxy file.
						String fileName = filesList.get(filesListIndex);

						if (fileName != null) {
							videoProxyData.setDigitalEssenceName(FilenameUtils.getName(fileName));
						} else {
							videoProxyData.setDigitalEssenceName(FilenameUtils.getPath(fileName));
						}
						videoProxies.add(videoProxyData);
					}
				} else if (keyFrameIndices.contains(destIndex)) {
					// Keyframe paths are added to filesList even when their files are missing, so
					// cleanup covers them too.
					List<VideoKeyframe> keyFrames = retrieveKeyframes(destination, filesList, session);
					// A null or empty result leaves any keyframes set earlier in place.
					if ((keyFrames != null) && (keyFrames.size() > 0)) {

						videoContent.setKeyFrames(keyFrames);
					}
				}

				destinationIndex++;

			}

			// assume one video asset
			int primaryKeyFrameIndex = Integer.parseInt(PRIMARY_KEYFRAME);
			// The primary keyframe index from preferences is applied once, after all destinations
			// are read.
			TranscodeUtil.setPrimaryKeyframeIndex(videoContent, primaryKeyFrameIndex);

			if (log.isDebugEnabled()) {
				reply.outputXml();
				log.debug("<<retrieveVideoData(" + transcodeJobId + ", secSession)");
			}
			log.info("<<retrieveVideoData completed for the asset:" + assetId);

			return videoContent;

		} else {
			throw new BaseTeamsException("message.error.common.required-parameter-not-set",
					"The Preferences 'PROXY_INDEX' or 'KEYFRAME_INDEX' are not configured properly under [RHOZET\\PROFILE] section of TResource file. The proxy and keyframes could not be registered for the asset : "
					+ assetId);
		}
	}

	@Override
	public void updateVideoData(VideoContent content, SecuritySession session) throws Exception {
		String assetId = content.getAssetId();
		try {
			log.info(">>updateVideoData started for the asset:" + assetId);
			// The asset is locked before saving and unlocked in finally, so the unlock runs on
			// success, on failure, and even when locking threw.
			AssetServices.getInstance().lockAsset(new AssetIdentifier(assetId), session);
			// persist the @VideoContent bean
			try {
				VideoServices.getInstance().updateVideoData(content, session);
			} catch (BaseTeamsException bte) {

				// Save failures are rewrapped with the asset id in the detail message. The outer
				// catch only rethrows, and other exception types still pass through the same
				// finally.
				throw new BaseTeamsException("Unable to Save Video Content",
						"Saving Video Content failed for the asset:" + assetId, bte);
			}

		} catch (BaseTeamsException bte) {
			throw bte;
		} finally {
			AssetServices.getInstance().unlockAsset(new AssetIdentifier(assetId), session);
		}
		log.info("<<updateVideoData completed for the asset:" + assetId);
	}

	/**
	 * Saves the keyframes of the asset, using the configured primary keyframe
	 * index, while the asset is locked.
	 * 
	 * @param assetId
	 * @param keyframes
	 * @param session
	 * @throws BaseTeamsException
	 */
	public void saveVideoKeyFrames(String assetId, List<VideoKeyframe> keyframes, SecuritySession session)
			throws BaseTeamsException {

		try {
			AssetServices.getInstance().lockAsset(new AssetIdentifier(assetId), session);

			int primaryKeyFrameIndex = Integer.parseInt(PRIMARY_KEYFRAME);

			// Clamps the primary index to the last keyframe. For example, PRIMARY_KEYFRAME "3"
			// with 2 keyframes gives 1, and an empty list gives -1.
			if (primaryKeyFrameIndex >= keyframes.size()) {
				primaryKeyFrameIndex = keyframes.size() - 1;
			}

			VideoServices.getInstance().saveVideoKeyframes(new AssetIdentifier(assetId), keyframes,
					primaryKeyFrameIndex, session);

		} catch (Exception e) {
			// Every failure, including a failed save or a bad PRIMARY_KEYFRAME, is reported with
			// the lock-failure message.
			throw new BaseTeamsException("message.error.video.asset.lock.failed", "Could not lock asset with asset Id "
					+ assetId);
		} finally {
			AssetServices.getInstance().unlockAsset(new AssetIdentifier(assetId), session);
		}
	}

	@Override
	public String getFullVideoPath(String path, String fileName, String userId) {
		return VideoTranscodeHelper.getFullVideoPathHelper(path, fileName, userId);
	}

	@Override
	public String getFullVideoPath(VideoConfig videoConfig, SecuritySession session) throws BaseTeamsException {

		String path;
		String userId;
		String assetId;
		String fullVideoPath;
		String fileName;

		path = videoConfig.getFilePath();
		userId = videoConfig.getUserId();

		// for video clips the video path and assetId of the master asset
		// are used
		fileName = null;
		assetId = videoConfig.getAssetId().toString();

		// For a clip asset, both the file name and the asset id come from its master video, so the
		// path lookup and any ASCII rename refer to the master's file.
		Asset asset = VideoTranscodeHelper.retrieveAsset(videoConfig.getAssetId(), session);
		if (VideoTranscodeHelper.isVideoClipAsset(asset)) {
			fileName = VideoTranscodeHelper.getParentVideoFileNameOfClip(asset, session);
			assetId = VideoTranscodeHelper.getMasterAssetIdentifierOfClipAsset(asset).toString();

		}

		if (fileName == null) {
			// Used only when there is no clip file name, and the config must then carry at least
			// one source name.
			fileName = (String) videoConfig.getSrcFileNames().get(0);
		}

		fullVideoPath = VideoTranscodeHelper.getFullVideoPathHelper(path, fileName, userId);

		// If no path was found for a file name with non-ASCII characters,
		// look it up again under a name built from the assetId
		CharsetEncoder encoder = Charset.forName("ASCII").newEncoder();
		// Retried only when nothing was found and the name has non-ASCII characters. For example,
		// "clip é.mov" becomes the rename prefix plus the asset id plus ".mov".
		if (fullVideoPath == null && fileName != null && !encoder.canEncode(fileName)) {
			fileName = TranscodeUtil.videoFileRenamePrefix + assetId + "." + FilenameUtils.getExtension(fileName);
			fullVideoPath = VideoTranscodeHelper.getFullVideoPathHelper(path, fileName, userId);
		}

		// The asset id (the master's, for clips) is passed to renameToAsciiFileName together with
		// the path, which may be null.
		return TranscodeUtil.renameToAsciiFileName(assetId, fullVideoPath);
	}

	/**
	 * Reads the keyframe images from the target files of the destination and
	 * adds the target file paths to the files list.
	 * 
	 * @param destination
	 * @param filesList
	 * @param session
	 * @return the keyframes, or null if the destination has no target files
	 * @throws IOException
	 */
	private List<VideoKeyframe> retrieveKeyframes(Destination destination, List<String> filesList,
			SecuritySession session) throws IOException {
		List<VideoKeyframe> keyFrames = new ArrayList<VideoKeyframe>();
		TargetFiles targetFiles = destination.getTargetFiles();

		// Returns null rather than an empty list when there are no target files. An empty list
		// comes back when files are listed but none exist on disk.
		if (targetFiles == null || targetFiles.getTargetFiles().size() == 0) {
			return null;
		}

		ArrayList<String> targetFilePaths = targetFiles.getTargetFiles();
		for (String filePath : targetFilePaths) {
			
			if (SystemProperty.isUnixEnv()) {				
				String unixRhozetPath = Preferences.getPreference("VIDEO", "TRANSCODE", "UNIX_VIDEO_WORKING_AREA_UNC");
				String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE",
						"UNIX_RELATIVE_VIDEO_WORKING_AREA");
				filePath = StringUtils.replaceOnce(filePath, unixRhozetPath, pathtoReplace);

				log.debug("Unix path" + filePath);
			}			
			
			
			File keyFrameFile = new File(filePath);
			// The path is added before the existence check, so missing files are still listed for
			// cleanup.
			filesList.add(filePath);

			if (keyFrameFile.exists()) {
				if (log.isDebugEnabled()) {
					log.debug("External file exists at path: " + keyFrameFile.getAbsolutePath());
				}

				VideoKeyframe kf = new VideoKeyframe();

				byte[] thumbnail = new byte[(int) keyFrameFile.length()];
				try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(keyFrameFile))) {
					is.read(thumbnail);
				}
				kf.setThumbnail(thumbnail);

				log.info(keyFrameFile.getName());
				// Get the time code from the file name.

				String fileName = keyFrameFile.getName();
				// This is the same 11-character timecode slice as the deprecated method, so names
				// shorter than 15 characters make substring throw.
				String timeCode = fileName.substring(fileName.length() - 15, fileName.length() - 4);
				timeCode = timeCode.replace("_", ":").replace(";", ":");

				if (log.isDebugEnabled()) {
					log.debug("Timecode: " + timeCode);
				}

				kf.setSmpteTimecode(timeCode);

				keyFrames.add(kf);
			}
		}

		return keyFrames;

	}

	/**
	 * Builds the video proxy data from the first target file of the
	 * destination and adds its path to the file list.
	 * 
	 * @param destination
	 * @return the video proxy data, or null if the destination has no target
	 *         file.
	 * @throws Exception
	 */
	private VideoData retrieveProxy(Destination destination, List<String> fileList, SecuritySession session)
			throws Exception {

		TargetFiles targetFiles = destination.getTargetFiles();

		// No target files, no proxy
		if (targetFiles == null) {
			return null;
		}

		// Only the first target file is used as the proxy, and any others are ignored.
		String proxyFilePath = targetFiles.getTargetFile(0);

		if (proxyFilePath != null) {
			List<String> filesList = new ArrayList<String>();
			
			if (SystemProperty.isUnixEnv()) {				
				String unixRhozetPath = Preferences.getPreference("VIDEO", "TRANSCODE", "UNIX_VIDEO_WORKING_AREA_UNC");
				String pathtoReplace = Preferences.getPreference("VIDEO", "TRANSCODE",
						"UNIX_RELATIVE_VIDEO_WORKING_AREA");
				proxyFilePath = StringUtils.replaceOnce(proxyFilePath, unixRhozetPath, pathtoReplace);

				log.debug("Unix path" + proxyFilePath);
			}
			// The caller's list gets the mapped path. The local filesList below holds only this
			// file, for the metadata request.
			fileList.add(proxyFilePath);

			// If the file is missing, look for it under the path decoded from
			// its UTF-8 bytes in the default charset and rename it

			File proxyFile = new File(proxyFilePath);
			if (!proxyFile.exists()) {
				// The path's UTF-8 bytes are decoded in the platform default charset. If a file
				// exists under that decoded name, it is renamed to the expected path so the
				// evaluation below looks at the expected name.
				String proxyFilePathInDefaultCharSet = new String(proxyFilePath.getBytes("utf8"));
				File proxyFileInDefaultCharSet = new File(proxyFilePathInDefaultCharSet);
				if (proxyFileInDefaultCharSet.exists()) {
					proxyFileInDefaultCharSet.renameTo(proxyFile);
				}

			}

			filesList.add(proxyFilePath);
			// The proxy is evaluated by the transcode server with "target" as the guid, the same
			// way the deprecated retrieveProxy does it.
			VideoData videoData = extractVideoMetadataForTranscode(filesList, "target", session);

			if (videoData.getDigitalEssenceType() == null) {
				videoData.setDigitalEssenceType("VIDEO");
			}

			// check if name exists
			String fileName = new File(proxyFilePath).getName();
			videoData.setDigitalEssenceLocation((new File(proxyFilePath)).getParent());

			if (fileName != null) {
				videoData.setDigitalEssenceName(fileName);
			} else {
				videoData.setDigitalEssenceName(proxyFilePath);
			}

			videoData.setMimeType(getMimeType(FilenameUtils.getExtension(fileName), session));

			return videoData;
		}

		return null;
	}

	/**
	 * Returns the guid configured for the target name in the VIDEO/TRANSCODE
	 * preferences, or the target name itself if none is configured.
	 * 
	 * @param target
	 * @return the guid to use for the target
	 */
	private String retrieveGuidFromTargetName(String target) {
		return Preferences.getPreference("VIDEO", "TRANSCODE", target, target);
	}

	protected String getMimeType(String fileExt, SecuritySession secSession) throws BaseTeamsException {
		if (getFileExtenstions(secSession) != null) {
			// Extensions are lowercased before the lookup, so "MOV" and "mov" find the same entry.
			// Null is returned when the table or the entry is missing.
			FileExtension fe = getFileExtenstions(secSession).get(fileExt.toLowerCase());
			if (fe != null) {
				return fe.getMimeType();
			}
		}
		return null;
	}

	protected Map<String, FileExtension> getFileExtenstions(SecuritySession secSession) throws BaseTeamsException {
		if (log.isDebugEnabled()) {
			log.debug(">>getFileExtenstions()");
		}
		// Loaded only while the cache is null, so a null result from ContentServices is fetched
		// again on the next call.
		if (fileExtensions == null) {
			fileExtensions = ContentServices.getInstance().retrieveAllFileExtensions(secSession);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<getFileExtenstions()");
		}
		return fileExtensions;
	}

}
