/*
 * Collects static helpers for the transcode services: parsing XML strings into DOM elements,
 * reading numeric or text values from the first matching element, copying Audio and Video codec
 * details into a VideoData, clamping a key frame index, and a pair of file renames.
 * renameToAsciiFileName moves a path with non-ASCII characters to a name built from
 * videoFileRenamePrefix and the asset id. renameFiles later finds paths containing that same name,
 * moves them back to the original asset base name and updates the list in place. The element
 * readers all go through getFirstChildNode.
 */
package com.eldanex.video.transcode.helper;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.utils.FilenameConflictUtils;
import com.eldanex.video.VideoData;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utility class which has a bunch of helper/logic methods used across the transcode services
 * 
 *
 */
public class TranscodeUtil {
	private static final Log log = LogFactory.getLog(TranscodeUtil.class);

	/**
	 * Shared by both rename methods to recognise files that renameToAsciiFileName produced, so
	 * changing it between the two calls stops them matching.
	 */
	public static String videoFileRenamePrefix = "Video_Asset_-_";

	/**
	 * Method which will take the XML string and will create a DomElement out of
	 * it
	 * 
	 * @param xmlContent
	 * @return Element
	 */
	public static Element getDomElementFromXML(String xmlContent) {
		// Any failure, including malformed XML, is logged together with the content and turned
		// into a null return, so callers must check for null.
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are switched off so the parser does not
			// resolve references to outside resources, and secure processing applies the JAXP
			// processing limits.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
			DocumentBuilder docBuilder = dbf.newDocumentBuilder();
			Document document = docBuilder.parse(new InputSource(new StringReader(xmlContent)));
			return document.getDocumentElement();
		} catch (Exception e) {
			log.error("Error parsing XML : " + xmlContent + e);
		}
		return null;
	}

	/**
	 * Yields 0 when no matching element exists; otherwise the first child node's value is parsed,
	 * so "29.97" gives 29.97f and non-numeric text throws NumberFormatException.
	 */
	public static float getFirstChildElementTextAsFloat(Element parent, String childNodeName) {
		log.debug(">>getFirstChildElementTextAsFloat()");
		String text = null;
		// get the first child Element
		Element child = getFirstChildNode(parent, childNodeName);
		if (child != null) {
			text = child.getFirstChild().getNodeValue();
		} else {
			log.debug("No child Element found for: " + childNodeName);
		}
		if (text == null) {
			return 0;
		} else {
			return Float.parseFloat(text);
		}
	}

	/**
	 * Method to return the first child node
	 * 
	 * @param parent
	 * @param childNodeName
	 * @return
	 */
	public static Element getFirstChildNode(Element parent, String childNodeName) {
		log.debug(">>getFirstChildNode()");
		log.debug("Child node name: " + childNodeName);
		// getElementsByTagName searches all descendants in document order, not only direct
		// children, so a nested element of the same name can be returned.
		NodeList list = parent.getElementsByTagName(childNodeName);
		if (list != null && list.getLength() > 0) {
			log.debug("Found Child");
			return (Element) list.item(0);
		} else {
			log.debug("No Child Found");
			return null;
		}
	}

	/**
	 * Same lookup as the float reader: a missing element yields 0, "25" yields 25, and a value
	 * such as "25.0" throws NumberFormatException.
	 */
	public static int getFirstChildElementTextAsInt(Element parent, String childNodeName) {
		log.trace(">>getFirstChildElementTextAsInt()");
		String text = null;
		// get the first child Element
		Element child = getFirstChildNode(parent, childNodeName);
		if (child != null) {
			text = child.getFirstChild().getNodeValue();
			log.debug("text content: " + text);
		} else {
			log.debug("No child Element found for: " + childNodeName);
		}
		if (text == null) {
			return 0;
		} else {
			return Integer.parseInt(text);
		}
	}

	/**
	 * Returns the text of the first child element with the given name, or null
	 * if there is none.
	 * 
	 * @param parent
	 * @param childNodeName
	 * @return
	 */
	public static String getFirstChildElementText(Element parent, String childNodeName) {
		log.trace(">>getFirstChildElementText()");
		String text = null;
		// get the first child Element
		Element child = getFirstChildNode(parent, childNodeName);
		if (child != null) {
			// An element with no children, such as an empty tag, gives null instead of failing.
			if (child.getFirstChild() != null) {
				text = child.getFirstChild().getNodeValue();
			}
		} else {
			log.debug("No child Element found for: " + childNodeName);
		}
		log.trace("<<getFirstChildElementText()");
		return text;
	}
	/**
	 * Fill the VideoData with Codecs information
	 * @param audio
	 * @param video
	 * @param videoData
	 * @return
	 */
	public static VideoData prepareVideoDataFromCodecs(Audio audio, Video video, VideoData videoData) {
		// A null VideoData is replaced by a new one; otherwise a field is only overwritten when
		// the codec holds a non-null or non-empty value, so existing values survive.
		if (videoData == null) {
			videoData = new VideoData();
		}
		// Video Related values
		if (video != null) {
			if (video.getFrameRate() != null) {
				videoData.setFrameRate(video.getFrameRate());
			}

			if (video.getBitRate() != null) {
				videoData.setBitRate(video.getBitRate());
			}

			// Both aspect parts must be present; 16 and 9 become "16:9".
			if (video.getAspectX() != null & video.getAspectY() != null) {
				videoData.setAspectRatio(video.getAspectX() + ":" + video.getAspectY());
			}

			if (StringUtils.isNotEmpty(video.getCodec())) {
				videoData.setVideoCodec(video.getCodec());
			}

			if (StringUtils.isNotEmpty(video.getVideoCodecName())) {
				videoData.setVideoCodecName(video.getVideoCodecName());
			}

			if (video.getSizeX() != null) {
				videoData.setFrameWidth(video.getSizeX());
			}

			if (video.getSizeY() != null) {
				videoData.setFrameHeight(video.getSizeY());
			}
		} else {
			log.warn("Video is null");
		}
		// audio related values
		if (audio != null) {
			// Audio with no Video marks the asset as audio-only.
			if (video == null) {
				videoData.setDigitalEssenceType("AUDIO");
			}
			if (StringUtils.isNotEmpty(audio.getCodec())) {
				videoData.setAudioCodec(audio.getCodec());
			}
			if (audio.getSampleRate() != null) {
				videoData.setAudioSampleRate(audio.getSampleRate());
			}
			if (audio.getSampleSize() != null) {
				videoData.setAudioSampleSize(audio.getSampleSize());
			}
			if (audio.getChannels() != null) {
				// The channel count is stored as the number of audio tracks.
				videoData.setNumAudioTracks(audio.getChannels());
			}
			if (audio.getProfileName() != null) {
				videoData.setAudioProfileName(audio.getProfileName());
			}
		} else {
			log.warn("Audio is null");
		}
		return videoData;
	}

	public static VideoContent setPrimaryKeyframeIndex(VideoContent videoContent, int primaryKeyFrameIndex) {

		// Only the upper bound is clamped: with 4 key frames an index of 7 becomes 3, a negative
		// index passes through, and with no key frames any index of 0 or more becomes -1.
		int keyFrameCount = videoContent.getKeyFrames().size();

		// limit the index to the last key frame
		primaryKeyFrameIndex = primaryKeyFrameIndex >= keyFrameCount ? keyFrameCount - 1 : primaryKeyFrameIndex;
		videoContent.setPrimaryKeyFrameIndex(primaryKeyFrameIndex);
		return videoContent;
	}

	/**
	 * Rename file to the Original Asset Name as it was uploaded
	 * 
	 * @param fileNames
	 * @param originalAssetName
	 * @throws BaseTeamsException
	 */
	public static void renameFiles(List<String> fileNames, String originalAssetName, String assetId) throws BaseTeamsException {
		// Position counter kept beside the loop so the renamed path can replace its own entry;
		// List.set does not change the list's structure, so the iteration is not disturbed.
		int fileNamesIndex = 0;
		for (String fileName : fileNames) {

			if (fileName.contains(videoFileRenamePrefix + assetId)) {
				File renamedFile = new File(fileName);

				// With asset id 42 and original name Clip é.mov, /d/Video_Asset_-_42.mp4 becomes
				// /d/Clip é.mp4, keeping the output's own extension.
				String originalAssetFileName = fileName.replace(videoFileRenamePrefix + assetId,
						FilenameUtils.getBaseName(originalAssetName));
				File originalAssetFile = new File(originalAssetFileName);

				// If that name is already taken, a unique name is generated against the names
				// present in the same directory.
				if (originalAssetFile.exists()) {
					Set<String> names = FilenameConflictUtils.collectFilenames(new File(FilenameUtils.getFullPath(fileName)));
					String name = FilenameConflictUtils.generateUniqueFilename(FilenameUtils.getName(originalAssetFileName), names);
					originalAssetFile = new File(renamedFile.getParent(), name);
				}
				try {
					FileUtils.moveFile(renamedFile, originalAssetFile);
				} catch (IOException e) {
					log.error("Renaming from : " + renamedFile.getName() + " to : " + originalAssetFile.getName()
							+ " failed");
					log.error(e.getMessage());
					// Files moved earlier in the loop stay moved, and their list entries stay
					// updated, when a later move fails.
					throw new BaseTeamsException("message.error.asset.unicode.renamefile.failed",
							"Renaming of unicode filename failed");
				}
				fileNames.set(fileNamesIndex, originalAssetFile.getAbsolutePath());
			}
			fileNamesIndex++;
		}
	}

	/**
	 * Rename file to an ascii filename
	 * 
	 * @param assetId
	 * @param fullVideoPath
	 * @return
	 * @throws BaseTeamsException
	 */
	public static String renameToAsciiFileName(String assetId, String fullVideoPath) throws BaseTeamsException {
		// this case is for the file names contain unicode characters
		CharsetEncoder encoder = Charset.forName("ASCII").newEncoder();
		// Paths that ASCII can encode are returned unchanged.
		if (!encoder.canEncode(fullVideoPath)) {
			File originalFile = new File(fullVideoPath);
			String asciiFileBaseName = videoFileRenamePrefix + assetId;
			// The base name is replaced within the full path string, so /v/Clip é.mov with asset
			// id 42 becomes /v/Video_Asset_-_42.mov.
			String asciiFileName = fullVideoPath.replace(FilenameUtils.getBaseName(fullVideoPath), asciiFileBaseName);
			File renamedFile = new File(asciiFileName);
			try {
				FileUtils.moveFile(originalFile, renamedFile);
				// The returned path changes only after the move succeeds.
				fullVideoPath = asciiFileName;
			} catch (IOException e) {
				log.error("Renaming from : " + originalFile.getName() + " to : " + renamedFile.getName() + " failed");
				log.warn(e.getMessage());
				throw new BaseTeamsException("message.error.asset.unicode.renamefile.failed",
						"Renaming of unicode filename failed");
			}
		}
		return fullVideoPath;
	}
}
