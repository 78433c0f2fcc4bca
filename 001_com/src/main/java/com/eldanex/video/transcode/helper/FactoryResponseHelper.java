package com.eldanex.video.transcode.helper;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.content.FileExtension;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.VideoTextTrack;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.telestream.mdml.Action;
import net.telestream.mdml.Codec;
import net.telestream.mdml.Container;
import net.telestream.mdml.Content;
import net.telestream.mdml.Element;
import net.telestream.mdml.Failure;
import net.telestream.mdml.File;
import net.telestream.mdml.Label;
import net.telestream.mdml.Marker;
import net.telestream.mdml.MdmlException;
import net.telestream.mdml.Message;
import net.telestream.mdml.Parameter;
import net.telestream.mdml.Parcel;
import net.telestream.mdml.Session;
import net.telestream.mdml.Status;
import net.telestream.mdml.TimeValue;
import net.telestream.mdml.Track;
import net.telestream.mdml.Uuid;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to get metadata from Flip Factory Status and create VideoData object
 */
public class FactoryResponseHelper
{
	/** class logger */
	public static final Log log = LogFactory.getLog(FactoryResponseHelper.class);

	// flip factory xml tag attributes/keywords	
	public static final String KEYFRAME = "keyframe";
	public static final String TIMECODE = "timecode";
    public static final String SUFFIX_ANCHOR = ".anchor";
    public static final String CLOSED_CAPTIONS_TRACK_NAME = "Closed Captions";
    public static final String KEYFRAME_VALUE = "Keyframe";
    
    
    public static final String SMPTE_SEPARATOR_DROPFRAME = ";";
    
	// video input charateristic labels/parameters
	public static final String INPUT_CHARACTERISTICS_LABEL = "Input Characteristics";
	public static final String PARAM_FRAME_RATE = "frameRate";
	public static final String PARAM_FRAME_WIDTH = "frameWidth";
	public static final String PARAM_FRAME_HEIGHT = "frameHeight";
	public static final String PARAM_SAMPLE_RATE = "sampleRate";
	public static final String PARAM_STORAGE_ATTRIBUTE_PREFIX = "storageAttribute";
    private static final String DEFAULT_STORAGE_STATUS = "Online";	
    
	public static final float NTSC = 30f;
	public static final float PAL = 25f;
	public static final float NTSC_DROP = 29.97f;

	public static final float NTSC_HD = 60f;
	public static final float PAL_HD = 50f;

	public static final String VIDEO_STANDARD_NTSC = "NTSC";
	public static final String VIDEO_STANDARD_PAL = "PAL";
	public static final String VIDEO_STANDARD_NTSC_DROP = "NTSC_DROP";
	public static final String VIDEO_STANDARD_UNKNOWN = "UNKNOWN";
	public static final String TRACK_TIME_CODE_FRAMERATE = "Timecode";

	/** number of attempts to find a generated file, waiting between attempts */
	private static final int TOTAL_RETRY_COUNT = Preferences.getIntPreference(
			"VIDEO", "TRANSCODE", "RETRY_FAILURE_COUNT", 3);


	/**
	 * Gets the transcode Job ID from the XML returned from server
	 * @param XML representing the factory status
	 * @throws UnsupportedEncodingException
	 * @throws MdmlException
	 * 
	 * @return Job ID constructed from the status
	 */
	public static String getSubmitTranscodeJobId(String xml)
			throws UnsupportedEncodingException, MdmlException
			{
		// get the job id from the first status message
		final Message transcodeMessage = new Message(xml);
		// The message id of the first status message serves as the job id.
		return transcodeMessage.getMessageID();
			}


	/**
	 * Gets the latest status for the given JobId
	 * @param XML representing the factory status
	 * @param transcodeJobId 
	 * @throws UnsupportedEncodingException
	 * @throws MdmlException
	 * @throws ParseException
	 * @throws BaseTeamsException 
	 * 
	 * @return latest status
	 */
	public static TranscodeStatus getTranscodeJobStatus(String xml, String transcodeJobId) throws UnsupportedEncodingException,
	MdmlException, ParseException, BaseTeamsException {

		TranscodeStatus returnStatus = new TranscodeStatus();

		String transcodeStatus = null;

		int percent = 0;

		if (xml == null)
		{
			transcodeStatus = "ERROR";
		}

		// check failure	
		Status currentStatus = new Status(xml);

		// Any failure in the status throws, whatever the latest action is. Callers never receive
		// an ERROR status from this path.
		Failure failure = currentStatus.getLatestFailure();
		if (failure != null) {
			transcodeStatus = "ERROR";
			log.error("Transcode job " + transcodeJobId + " is failed. " + failure.getDetail());
			throw new BaseTeamsException("Transcode job " + transcodeJobId + " is failed. ", failure.getDetail());
		}

		try {
			// A type that matches none of the names below leaves the status null. Only a
			// "translate" latest action sets a nonzero percent.
			if (transcodeStatus == null) {
				Action action = currentStatus.getLatestAction();
				String type = action.getType();
				if (type.equalsIgnoreCase("complete")) {
					transcodeStatus = "COMPLETED";
					String date = action.getAttribute("occured");
					// The "occured" attribute must match "yy/MM/dd HH:mm:ss z", otherwise a
					// ParseException reaches the catch below.
					SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss z");
					returnStatus.setCompletedTime(new Date(sdf.parse(date).getTime()));
				}
				if (type.equalsIgnoreCase("monitor")) {
					transcodeStatus = "QUEUED";
				}
				if (type.equalsIgnoreCase("localize")) {
					transcodeStatus = "PREPARING";
				}
				if (type.equalsIgnoreCase("translate")) {
					Session[] sessions = action.getSessions();
					for (int i = 0; i < sessions.length; i++) {
						// The progress value is the integer mean of all session percentages.
						// Sessions at 40 and 80 give 60, and 33 and 34 give 33. With no sessions
						// it stays 0.
						percent = percent + sessions[i].percentage();
					}
					if (sessions.length > 0) {
						percent = percent / sessions.length;
					}
					transcodeStatus = "STARTED";
				}
				if (type.equalsIgnoreCase("deliver")) {
					transcodeStatus = "DELIVERY";
				}
				if(type.equalsIgnoreCase("notify")){
					transcodeStatus="NOTIFY";
				}
				
			}

			// Submission and start times come from the monitor and translate actions whenever they
			// exist, independent of which action is latest.
			Action monitorAction = currentStatus.getAction("monitor");
			Action translateAction = currentStatus.getAction("translate");

			if (monitorAction != null) {
				String date = monitorAction.getAttribute("occured");
				SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss z");
				returnStatus.setSubmissionTime(new Date(sdf.parse(date).getTime()));
			}
			if (translateAction != null) {
				String date = translateAction.getAttribute("occured");
				SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss z");
				returnStatus.setStartedTime(new Date(sdf.parse(date).getTime()));
			}


			returnStatus.setProcessComplete(percent);
			returnStatus.setStatus(transcodeStatus);
			returnStatus.setJobId(transcodeJobId);
		} catch (ParseException e) {
			log.error("Unable to parse date from transcode status XML, " + e);
			returnStatus.setStatus(transcodeStatus);
			returnStatus.setJobId(transcodeJobId);
		}

		return returnStatus;
	}


	/**
	 * Gets all the proxies created for the given asset from FlipFactory
	 * @param assetId
	 * @param xml
	 * @param keyFrames the list of key frames to be associated for this digital assets, if any
	 * @param fileExtensions - a map of file extension and mime types
	 * @param filesList 
	 * @throws BaseTeamsException 
	 * 
	 * @return array of proxy details
	 */
	public static List<VideoData> getAllProxies(String assetId, String xml, List<VideoKeyframe> keyFrames, 
			Map<String, FileExtension> fileExtensions, List<String> filesList) throws BaseTeamsException
			{
		List<VideoData> videoDataList = new ArrayList<VideoData>();
		// get the proxy details from the terminal status message
		try {
			Message respMessage = new Message(xml);

			Parcel parcel = respMessage.getParcel();
			// A missing parcel returns an empty list without logging. Empty contents return an
			// empty list with an error logged.
			if (parcel == null) {
				return videoDataList;
			}
			Content[] contents = parcel.getContents();
			// log an error if no proxy is generated
			if (contents == null || contents.length == 0) {
				log.error("No proxy file is generated for the asset : [" + assetId + " ]");
				return videoDataList;
			}

			String startTimeSmpte = null;
			String endTimeSmpte = null;
			// The start and end timecodes come from the first and last keyframes in list order.
			// keyFrames must be non-null, and an empty list skips the timecode fields below.
			if(keyFrames.size()>0){
				startTimeSmpte = keyFrames.get(0).getSmpteTimecode();
				endTimeSmpte = keyFrames.get(keyFrames.size() - 1).getSmpteTimecode();
			}
			// get video data from the content
			for (Content content : contents) {
				File[] files = content.getFiles("duplicate");
				for (File file : files) {
					String proxyFilePath = file.getPath();
					// On Unix, only the first occurrence of the UNC working-area path is replaced
					// by the relative path.
					if (SystemProperty.isUnixEnv()) {
						String unixVideoWorkingPath = Preferences.getPreference(
								"VIDEO", "TRANSCODE", "UNIX_VIDEO_WORKING_AREA_UNC");
						String pathtoReplace = Preferences.getPreference("VIDEO",
								"TRANSCODE", "UNIX_RELATIVE_VIDEO_WORKING_AREA");
						proxyFilePath = StringUtils.replaceOnce(proxyFilePath,
								unixVideoWorkingPath, pathtoReplace);
						log.debug("Unix path" + proxyFilePath);
					}

					// Every duplicate path, anchors included, is added to filesList before its
					// existence check. The list keeps these paths even when a later file throws.
					filesList.add(proxyFilePath);

					// Files ending in ".anchor" are recorded in filesList but produce no
					// VideoData.
					boolean isProxy = !file.getName().endsWith(SUFFIX_ANCHOR);
					if (isProxy) {
						String durationSmpte = file.getDuration();
						VideoData videoData = new VideoData();
						Container container = file.getContainer();
						videoData.setFileSize(file.getSize());

						FactoryCodecDescription fcd = null;
						// video data from the codec
						Codec[] codecs = container.getCodecs();
						if (codecs != null && codecs.length > 0) {
							fcd = new FactoryCodecDescription(codecs[0]);
							videoData.setVideoCodec(codecs[0].getText());
						}

						if (fcd != null) {
							Audio audio = fcd.getAudio();
							Video video = fcd.getVideo();
							TranscodeUtil.prepareVideoDataFromCodecs(audio, video,
									videoData);
						}
						java.io.File targetFile = new java.io.File(proxyFilePath);
						boolean isSuccess = false;
						// The file is checked up to TOTAL_RETRY_COUNT times, with a 5 s sleep
						// after each miss. With the default of 3, this waits at most 15 s before
						// giving up. An interrupt ends the wait and keeps the interrupt flag set.
						for (int count = 0; count < TOTAL_RETRY_COUNT; count++) {
							if (targetFile.exists()) {
								isSuccess = true;
								break;
							} else {
								try {
									Thread.sleep(5000);
								} catch (InterruptedException ie) {
									Thread.currentThread().interrupt();
									break;
								}
							}
						}

						if (!isSuccess) {
							throw new BaseTeamsException("File Not Found",
									"Unable to find the proxy file at the location:"
											+ proxyFilePath);
						}
						String targetProxyName = targetFile.getName();
						videoData.setDigitalEssenceName(targetProxyName);
						videoData.setDigitalEssenceLocation(targetFile.getParent());
						// "VIDEO" is the default only when prepareVideoDataFromCodecs left the
						// type unset.
						if(videoData.getDigitalEssenceType()==null){
							videoData.setDigitalEssenceType("VIDEO");
						}
						// The object is added before its mime type and timecodes are set. The
						// later setters change the same instance held in the list.
						videoDataList.add(videoData);
						// set the mime-type from the file extension
						if (fileExtensions != null) {
							// The extension is lowercased before lookup, so the keys in
							// fileExtensions must be lowercase.
							String fileExtn = FilenameUtils.getExtension(targetProxyName).toLowerCase();
							FileExtension fe = fileExtensions.get(fileExtn);
							if (fe != null) {
								videoData.setMimeType(fe.getMimeType());
							}
						}
						
						if(startTimeSmpte!=null && endTimeSmpte!=null){
							double frameRateD = new Float(videoData.getFrameRate()).doubleValue();
							TimeValue tvDuration = new TimeValue(durationSmpte,frameRateD);
							TimeValue tvStart = new TimeValue(startTimeSmpte,frameRateD);
							// The end is start plus duration, both as TimeValue times. It is
							// formatted drop-frame when the first keyframe's timecode uses ';', so
							// a start of 01:00:00;00 gives a drop-frame end and duration.
							TimeValue tvEnd = new TimeValue(tvStart.getTime()+tvDuration.getTime(),frameRateD,isDropTimeFormat(startTimeSmpte));
							TimeValue tvDurationFormat = new TimeValue(tvDuration.getTime(),frameRateD,isDropTimeFormat(startTimeSmpte));
							durationSmpte = tvDurationFormat.toTimeCode();
							// endTimeSmpte is overwritten for each proxy, but only its non-null
							// state matters for the next iteration's check.
							endTimeSmpte = tvEnd.toTimeCode();
							videoData.setDurationSmpte(durationSmpte);
							videoData.setStartSmpte(startTimeSmpte);
							videoData.setEndSmpte(endTimeSmpte);
						}else{
							log.warn("Either or both of Start/End Timecodes are empty.  This was caused by an error generating the timecodes from the extraction of keyframes.  It is possible that no keyframes were created.");
						}
					}
				}
			}
		} catch (MdmlException e) {
			BaseTeamsException bte = new BaseTeamsException("MDML exception", "Unable to create Flip Factory Message Object from the given String", e);
			throw bte;		
		}
		return videoDataList;
			}



	/**
	 * Gets the key frames from the  xml
	 * @param assetId 
	 * @param xml response containing key frames
	 * @param frameRate 
	 * @param filesList 
	 * @throws BaseTeamsException 
	 * @throws IOException 
	 * 
	 * @return array of key frames
	 */
	public static List<VideoKeyframe> getAllKeyframes(String assetId,String xml, float frameRate, List<String> filesList) throws BaseTeamsException,IOException
	{
		List<VideoKeyframe> keyFrames = new ArrayList<VideoKeyframe>();
		// get the key frame details from the terminal status message
		try {
			Message respMessage = new Message(xml);

			Parcel parcel = respMessage.getParcel();
			if (parcel == null) {
				return keyFrames;
			}
			Content[] contents = parcel.getContents();
			// log if no keyframes are generated
			if (contents == null || contents.length == 0) {
				log.info("No key frames are generated");
				return keyFrames;
			}

			// Each pass replaces keyFrames rather than adding to it, so the result holds only the
			// keyframes of the last content that was processed.
			for (Content content : contents) {
				try {
					keyFrames = extractKeyframes(content.getFiles(), filesList);
				} catch (IOException e) {
					throw new BaseTeamsException("I/O Exception", "Unable to extract keyframes from flip factory response", e);
				}
			}
			if(keyFrames.size()>0){
				// Closed captions are attached to the first keyframe only. textTracks is null when
				// the message has no Closed Captions track.
				VideoTextTrack[] textTracks= getClosedCaptionsFromMessage(respMessage, frameRate, new AssetIdentifier(assetId));				
				// The text tracks are null when no closed captions are found.
				keyFrames.get(0).setVideoTextTracks(textTracks);
			}
			
		} catch (MdmlException e) {
			BaseTeamsException bte = new BaseTeamsException("MDML exception", "Unable to create Flip Factory Message Object from the given String", e);
			throw bte;		
		}
		return keyFrames;
	}


	private static List<VideoKeyframe> extractKeyframes(File[] contentFiles, List<String> filesList) throws IOException {

		List<VideoKeyframe> keyFrames = new ArrayList<VideoKeyframe>();

		for (int i = 0; i < contentFiles.length; i++) {
			// Entries named "keyframe" (any case) are leaves. Every other entry is searched
			// recursively through its child files.
			if (contentFiles[i].getName().equalsIgnoreCase(KEYFRAME)) {
				String fullKeyframeFilePath = contentFiles[i].getPath();

				if (SystemProperty.isUnixEnv()) {
					String unixVideoWorkingPath = Preferences.getPreference(
							"VIDEO", "TRANSCODE", "UNIX_VIDEO_WORKING_AREA_UNC");
					String pathtoReplace = Preferences.getPreference("VIDEO",
							"TRANSCODE", "UNIX_RELATIVE_VIDEO_WORKING_AREA");
					fullKeyframeFilePath = StringUtils.replaceOnce(
							fullKeyframeFilePath, unixVideoWorkingPath,
							pathtoReplace);
					log.debug("Unix path" + fullKeyframeFilePath);
				}

				String smpteTimeCode = contentFiles[i].getAttribute(TIMECODE);

				VideoKeyframe keyFrame = getVideoKeyframe(fullKeyframeFilePath, smpteTimeCode);
				if(keyFrame!=null){
					keyFrames.add(keyFrame);
				}

				if (log.isDebugEnabled()) {
					log.debug("Adding Keyframe: " + fullKeyframeFilePath);
					log.debug("SMPTE Timecode for Keyframe: " + smpteTimeCode);
				}

				filesList.add(fullKeyframeFilePath);

			} else {
				keyFrames.addAll(extractKeyframes(contentFiles[i].getFiles(),
						filesList));
			}
		}
		return keyFrames;
	}


	/**
	 * Gets the video keyframe
	 * @param fullKeyframeFilePath
	 * @param smpteTimeCode
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	private static VideoKeyframe getVideoKeyframe(String fullKeyframeFilePath, String smpteTimeCode) throws IOException {

		VideoKeyframe kf = null;
		java.io.File keyFrameFile = new java.io.File(fullKeyframeFilePath);
		int count = 0;
		boolean isSuccess = false;
		// count grows only when the file is missing, so the loop ends either on the first read or
		// after TOTAL_RETRY_COUNT waits. The method either returns a keyframe or throws.
		while (count < TOTAL_RETRY_COUNT) {
			if (!keyFrameFile.exists()) {
				try {
					Thread.sleep(5000);
				} catch (InterruptedException ie) {	}
				count++;
				continue;
			}
			if (log.isDebugEnabled()) {
				log.debug("External file exists at path: "	+ keyFrameFile.getAbsolutePath());
			}

			kf = new VideoKeyframe();
			// set the image data from the file
			BufferedInputStream is = new BufferedInputStream(new FileInputStream(keyFrameFile));
			byte[] thumbnail = new byte[(int) keyFrameFile.length()];
			is.read(thumbnail);
			kf.setThumbnail(thumbnail);

			// smpte time code
			if (smpteTimeCode == null) {
				log.error("Start Time code is NULL for the key frame located at : " +fullKeyframeFilePath);
			}
			kf.setSmpteTimecode(smpteTimeCode);
			is.close();
			isSuccess = true;
			break;
		}

		if (!isSuccess) {
			throw new FileNotFoundException("Unable to find the keyframe file at the location:"	+ fullKeyframeFilePath);
		}

		return kf;
	}


	
    /** 
     * Extracts video metadata from flip factory response
     * 
     * @param messageXML
     * @param videoData
     * @param defaultParams The default params that should be set on the video data object if a property could not be obtained for it
     * @return the given video data with the extracted metadata set
     * @throws MdmlException
     */
	public static VideoData extractVideoMetadata(String messageXML, VideoData videoData, VideoData defaultParams) throws MdmlException 
	{
		log.trace(">>saveVideoMetadata()");
		Message message = new Message(messageXML);
		Content[] contentFiles = message.getParcel().getContents();
		// Only the first content is read. Original files are preferred for the master name and
		// size, and the first duplicate is used otherwise.
		File[] originalFiles = contentFiles[0].getFiles("original");
		File[] duplicateFiles = contentFiles[0].getFiles("duplicate");

		String masterFileName = new String();
		long masterFileSize = 0;
		if (originalFiles != null && originalFiles.length > 0) {	// The master metadata (name & size) is in original file metadata

			if (log.isDebugEnabled()) {
				log.debug("There were " + originalFiles.length + " original files.");
				for (int i = 0; i < originalFiles.length; i++) {
					log.debug("Looking at original file: " + i);
					printMetadataDebug(originalFiles[i], "updateVideoAssetMetadata");
				}
			}

			masterFileName = originalFiles[0].getName();
			masterFileSize = originalFiles[0].getSize();

		} else {	// The master metadata (name & size) is in first duplicate's metadata

			log.debug("Looking at first duplicate file for master metadata...");
			if (log.isDebugEnabled()) {
				printMetadataDebug(duplicateFiles[0], "updateVideoAssetMetadata");
			}

			masterFileName = duplicateFiles[0].getName();
			masterFileSize = duplicateFiles[0]
			                                .getSize();
		}

		videoData.setDigitalEssenceName(masterFileName);
		videoData.setFileSize(masterFileSize);

		// Get video frame rate
		String frameRateString = getFrameRateFromTracks(message,TRACK_TIME_CODE_FRAMERATE);
		// The frame rate comes from the first source that yields a value: the text of the Timecode
		// track, then the frameRate input characteristic, then defaultParams. Text that fails to
		// parse also falls back to defaultParams.
		if(frameRateString == null){
			frameRateString = getInputCharacteristic(message, PARAM_FRAME_RATE);
			if(frameRateString == null){
				// no information pertaining to frame rate. Set a default value		
				frameRateString = "" + defaultParams.getFrameRate();
			}
		}
		float frameRate = 0f;
		try{
			frameRate = new Float(frameRateString);
		}catch(NumberFormatException nfe){
			log.warn("NumberFormatException w/frame rate.  Using default of " + defaultParams.getFrameRate());
			frameRate = defaultParams.getFrameRate();
		}

		videoData.setFrameRate(frameRate);


		// Retrieve input characteristics from message and set as properties on video asset
		String frameWidth = getInputCharacteristic(message, PARAM_FRAME_WIDTH);
		if (frameWidth != null) {
			// Unlike the frame rate, these values have no fallback. Non-integer text such as
			// "720.0" throws NumberFormatException out of this method.
			videoData.setFrameWidth(Integer.valueOf(frameWidth));
		}
		String frameHeight = getInputCharacteristic(message,PARAM_FRAME_HEIGHT);
		if (frameHeight != null) {
			videoData.setFrameHeight(Integer.valueOf(frameHeight));
		}
		String sampleRate = getInputCharacteristic(message, PARAM_SAMPLE_RATE);
		if (sampleRate != null) {
			videoData.setAudioSampleRate(Integer.valueOf(sampleRate));
		}


        // Get video Standard with the FrameRate
        String videoStandard = getVideoStandard(frameRate);
        videoData.setStandard(videoStandard);
       
		// Set the JobUuid of the job message
		String jobUuid = message.getUuid();
		videoData.setVideoReferenceId(jobUuid);
		
		// Set the Storage Status.
       videoData.setStorageStatus(DEFAULT_STORAGE_STATUS);
       
       
		log.trace("<<saveVideoMetadata()");
		return videoData;
	}

	/**
	 * @param frameRate
	 * @return the video standard matching the frame rate
	 */
	public static String getVideoStandard(float frameRate) {
		String videoStandard = VIDEO_STANDARD_UNKNOWN;
		// Matching uses exact float equality, so 29.97 matches NTSC_DROP only when it parsed to
		// the same float. 60 and 50 fall through to UNKNOWN here.
		if (frameRate == NTSC) {
			videoStandard = VIDEO_STANDARD_NTSC;
		}else
		if (frameRate == PAL) {
			videoStandard = VIDEO_STANDARD_PAL;
		} else
		if (frameRate == NTSC_DROP) {
			videoStandard = VIDEO_STANDARD_NTSC_DROP;
		}		

		log.debug("videoStandard = " + videoStandard);
		return videoStandard;
	}

	/**
	 *	Retrieves a value from the input characteristics label in job message
	 **/
	public static String getInputCharacteristic(Message message, String parameter) {
		log.trace(">>getInputCharacteristic");
		String value = null;
		Content[] contents = message.getParcel().getContents();
		// Only the first content's labels are searched, and the first Input Characteristics label
		// holding the parameter wins. An exception from one label skips only that label.
		if (contents.length != 0) {
			Label[] label = contents[0].getLabels();
			for (int i = 0; i < label.length; i++) {
				try {
					String labelName = label[i].getName();
					if (labelName.equals(INPUT_CHARACTERISTICS_LABEL)) {
						Parameter param = label[i].getParameter(parameter);
						if (param != null) {
							value = param.getValue();
							log.debug("Input Characteristic Parameter: "
									+ parameter + " has value: " + value);
							break;
						}
					}
				} catch (Exception e) {}
			}
		}
		log.trace("<<getInputCharacteristic");
		return value;
	}

	/**
	 *	Debugging 
	 **/
	private static void printMetadataDebug(File nextFile, String methodName) {

		log.debug("EldanexNotification::" + methodName + " - \tName: " + nextFile.getName());
		log.debug("EldanexNotification::" + methodName + " - \tPath: " + nextFile.getPath());
		log.debug("EldanexNotification::" + methodName + " - \tSize: " + nextFile.getSize());
	}

	/**
	 *	Get the Closed Caption info from the message.  Parse the message and return VideoTextTrack array.
	 **/
	private static VideoTextTrack[] getClosedCaptionsFromMessage(Message message, float frameRate, AssetIdentifier assetId) throws BaseTeamsException, IOException
	{
		log.trace(">>getClosedCaptionsFromMessage()");

		VideoTextTrack[] videoTextTrack = null;

		Content[] contents = message.getParcel().getContents();

		// Only the first content is examined for caption tracks and for the keyframe start
		// timecode.
		if (contents != null) {
			Track closedCaptionsTrack = getClosedCaptionsTracks(contents[0]);

			if (closedCaptionsTrack != null) {

				log.debug("Closed Captions tracks for UUOID: " + closedCaptionsTrack.getUuid());

				Marker[] trackCaptionMarker = closedCaptionsTrack.getMarkers();

				// There is one text track per marker, and each track's id is the marker's index in
				// the array.
				videoTextTrack = new VideoTextTrack[trackCaptionMarker.length];
				// get the start SMPTE time code of the keyframe
				String startSmpteTimeCode = extractStartSmpteFromKeyframe(contents[0].getFiles());
				log.debug("getClosedCaptionsFromMessage: startSmpteTimeCode: " + startSmpteTimeCode);
				// convert the start smpte time code to msec
				int startMsec= convertSmpteToMsec(startSmpteTimeCode,frameRate);
				for(int i=0; i<trackCaptionMarker.length;i++){

					videoTextTrack[i]=new VideoTextTrack();

					videoTextTrack[i].setAssetId(assetId);
					videoTextTrack[i].setId(new AssetIdentifier(""+i));
					videoTextTrack[i].setTrackType("text/plain");
					log.debug("Closed Captions track: " + trackCaptionMarker[i].getContentType());
					videoTextTrack[i].setTextData(trackCaptionMarker[i].getValue());
					log.debug("Closed Captions track: " + trackCaptionMarker[i].getValue());					

					// The millisecond start is the marker time plus the keyframe start, and the
					// end is the marker duration added to that start. Both use the same
					// conversion, so start and end stay on one scale.
					videoTextTrack[i].setMsecTimecodeStart(convertNsecToMsec(trackCaptionMarker[i].getTime())+startMsec);
					log.debug("getClosedCaptionsFromMessage: getMsecTimecodeStart: " + videoTextTrack[i].getMsecTimecodeStart());

					videoTextTrack[i].setMsecTimecodeEnd(convertNsecToMsec(trackCaptionMarker[i].getDuration())+videoTextTrack[i].getMsecTimecodeStart());
					log.debug("getClosedCaptionsFromMessage: getMsecTimecodeEnd: " + videoTextTrack[i].getMsecTimecodeEnd());

					// The SMPTE start and end are the first keyframe's timecode plus the marker
					// offset (and its duration, for the end). The drop-frame style follows that
					// timecode's separator.
					videoTextTrack[i].setSmpteTimecodeStart(addnSecToSmpte(startSmpteTimeCode, new Long(trackCaptionMarker[i].getTime()), new Float(frameRate).doubleValue()));
					log.debug("getClosedCaptionsFromMessage: setSmpteTimecodeStart: " + videoTextTrack[i].getSmpteTimecodeStart());

					videoTextTrack[i].setSmpteTimecodeEnd(addnSecToSmpte(startSmpteTimeCode, new Long(trackCaptionMarker[i].getDuration()+trackCaptionMarker[i].getTime()), new Float(frameRate).doubleValue()));					
					log.debug("getClosedCaptionsFromMessage: setSmpteTimecodeEnd: " + videoTextTrack[i].getSmpteTimecodeEnd());

				}		
			}
		}
		return videoTextTrack;
	}

	/**
	 *	Returns the track named CLOSED_CAPTIONS_TRACK_NAME, or null if there is none
	 **/


	private static Track getClosedCaptionsTracks(Content content) {

		Uuid tmpUuid;
		Track[] tracks = content.getTracks();
		for (int i = 0; i < tracks.length; i++) {
			try {
				// A track whose UUID fails to parse is skipped, even if it is named Closed
				// Captions. The first matching track is returned.
				tmpUuid = new Uuid(tracks[i].getUuid());
				log.info("Track UUID: " + tmpUuid);
				log.info("Track name: " + tracks[i].getName());
				if (tracks[i].getName().equals(CLOSED_CAPTIONS_TRACK_NAME)) {
					return tracks[i];
				}
			} catch (ParseException e) {		}
		}
		log.info("No Closed Captions are available for this video");
		return null;
	}

	private static String extractStartSmpteFromKeyframe(File[] contentFiles) throws IOException, BaseTeamsException {

		log.debug("extractStartSmpteFromKeyframe :: Start");
		String startSmpteTimeCode = null;
		for (int i = 0; i < contentFiles.length; i++) {
			// The match here, like extractKeyframes, is "keyframe" ignoring case. The search is
			// depth-first and stops at the first match, returning null if there is none.
			if (contentFiles[i].getName().equalsIgnoreCase(KEYFRAME_VALUE)) {
				String fullKeyframeFilePath = contentFiles[i].getPath();
				startSmpteTimeCode = contentFiles[i].getAttribute(TIMECODE);
				log.debug("extractStartSmpteFromKeyframe :: Keyframe: " + fullKeyframeFilePath);
				log.debug("extractStartSmpteFromKeyframe::Start SMPTE Timecode for Keyframe: " + startSmpteTimeCode);
				return startSmpteTimeCode;
			} else {
				startSmpteTimeCode = extractStartSmpteFromKeyframe(contentFiles[i].getFiles());
				if (startSmpteTimeCode != null)
					break;
			}
		}
		return startSmpteTimeCode;
	}

	private static String getFrameRateFromTracks(Message message, String parameter) {
		log.trace(">>getFrameRateFromTracks");
		String frameRate = null;
		Content[] contents = message.getParcel().getContents();
		if (contents != null) {
			Track[] tracks = contents[0].getTracks();
			// The frame rate is embedded in the text of the track with the given name
			for (int i = 0; i < tracks.length; i++) {
				// There is no break, so if several tracks carry the name, the last one wins.
				if(tracks[i].getName().equals(parameter)){
					Element[] timecodeElements = tracks[i].getChildElements();
					if(timecodeElements!=null && timecodeElements.length>0 && timecodeElements[0] !=null && 
							timecodeElements[0].getText()!=null){
						// The frame rate follows the last '@' of the text
						String[] timecodeTokens = timecodeElements[0].getText().split("@");
						if(timecodeTokens!=null && timecodeTokens.length>0){
							frameRate =timecodeTokens[timecodeTokens.length-1];
						}

					}
				}
			}
		}
		return frameRate;
	}

	/**
	 *	Convert SMPTE time formats to Milliseconds format  
	 **/
	private static int convertSmpteToMsec(String smtpeTime, float frameRate) {
		long nanosecTimecodeLong =  new TimeValue(smtpeTime,new Float(frameRate).doubleValue()).getTime();
		log.debug("EldanexAttachContentNotification::convertSmpteToMsec - nanosecTimecodeLong " + nanosecTimecodeLong);
		// Only division by 10000 is applied here, so the result is whatever that quotient gives
		// for a TimeValue time. For example, 40,000 becomes 4.
		long msTimecodeLong = nanosecTimecodeLong/10000;
		log.debug("EldanexAttachContentNotification::convertSmpteToMsec - msTimecodeLong " + msTimecodeLong);
		int timeCodeMs=(new Long(msTimecodeLong)).intValue();
		log.debug("EldanexAttachContentNotification::convertSmpteToMsec - timeCodeMs " + timeCodeMs);
		return timeCodeMs;
	}

	/**
	 *	Convert a TimeValue time to Milliseconds format  
	 **/
	private static int convertNsecToMsec(long nSecTime) {
		long nanosecTimecodeLong = nSecTime;
		log.debug("EldanexAttachContentNotification::convertNsecToMsec - nanosecTimecodeLong " + nanosecTimecodeLong);
		long msTimecodeLong = nanosecTimecodeLong/10000;
		log.debug("EldanexAttachContentNotification::convertNsecToMsec - msTimecodeLong " + msTimecodeLong);
		int timeCodeMs=(new Long(msTimecodeLong)).intValue();
		log.debug("EldanexAttachContentNotification::convertNsecToMsec - timeCodeMs " + timeCodeMs);
		return timeCodeMs;
	}

	/**
	 *	Add nSecTime to the SMPTE time and return it in SMPTE time format  
	 **/	
	private static String addnSecToSmpte(String smtpeTime, Long nSecTime, double frameRate) {
		long nanosecTimecodeLong =  new TimeValue(smtpeTime,frameRate).getTime();
		log.debug("EldanexAttachContentNotification::addSmpteToMsec - nanosecTimecodeLong " + nanosecTimecodeLong);
		nanosecTimecodeLong+= nSecTime;				
		return  new TimeValue(nanosecTimecodeLong,frameRate,isDropTimeFormat(smtpeTime)).toTimeCode();
	}	
	/**
	 * @param startSmpteTime SMPTE time code
	 * @return true if startSmpteTime is in drop frame format, 
	 * that is, it contains a semi-colon delimiter.
	 */
	public static boolean isDropTimeFormat(String startSmpteTime){
		boolean isDrop = false;

		// For example, "01:00:00;00" is drop-frame and "01:00:00:00" is not. A null argument
		// throws NullPointerException.
		if(startSmpteTime.contains(SMPTE_SEPARATOR_DROPFRAME)){
			isDrop = true;
		}		
		return isDrop;
	}
}
