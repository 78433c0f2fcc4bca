package com.eldanex.video;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.MessageConstants;
import com.eldanex.common.message.util.JmsUtil;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataElement;
import com.eldanex.metadata.MetadataField;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * What the transcode services need of the rest of the system: a video asset and the video
 * metadata fields of a clip (its sub type, name, parent video and in and out points), the path
 * of the video file to transcode, and the message that has the staged files cleaned up.
 */
public class VideoTranscodeHelper
{
	private static final Log log = LogFactory.getLog(VideoTranscodeHelper.class);

	/** The content sub type of an asset; a clip has "CLIP". */
	public static final TeamsIdentifier FIELD_CONTENT_SUB_TYPE = new TeamsIdentifier("ELDANEX.FIELD.CONTENT SUBTYPE");
	/** The name of an asset, for a clip the base name of its transcoded files. */
	public static final TeamsIdentifier FIELD_CLIP_NAME = new TeamsIdentifier("ELDANEX.FIELD.ASSET NAME");
	/** The asset id of the video a clip is cut from. */
	public static final TeamsIdentifier FIELD_CLIP_PARENT_ASSET_ID = new TeamsIdentifier("ELDANEX.FIELD.VIDEO CLIP PARENT ASSET ID");
	/** The in point of a clip in its video, in milliseconds. */
	public static final TeamsIdentifier FIELD_START_MSEC = new TeamsIdentifier("ELDANEX.FIELD.VIDEO START MSEC");
	/** The out point of a clip in its video, in milliseconds. */
	public static final TeamsIdentifier FIELD_END_MSEC = new TeamsIdentifier("ELDANEX.FIELD.VIDEO END MSEC");

	private static final TeamsIdentifier[] VIDEO_FIELDS = { FIELD_CONTENT_SUB_TYPE, FIELD_CLIP_NAME,
			FIELD_CLIP_PARENT_ASSET_ID, FIELD_START_MSEC, FIELD_END_MSEC };

	private VideoTranscodeHelper()
	{
	}

	/**
	 * The video metadata of the asset: one collection for each asset retrieved, none when there is
	 * no such asset.
	 */
	public static MetadataCollection[] getVideoMetadata(AssetIdentifier assetId, SecuritySession session)
			throws BaseTeamsException
	{
		Asset[] assets = retrieveAssets(assetId, session);
		MetadataCollection[] collections = new MetadataCollection[assets.length];
		for (int i = 0; i < assets.length; i++)
			collections[i] = assets[i].getMetadata();
		return collections;
	}

	public static String getContentSubType(MetadataCollection collection, SecuritySession session)
	{
		return getFieldValue(collection, FIELD_CONTENT_SUB_TYPE);
	}

	public static String getClipName(MetadataCollection collection, SecuritySession session)
	{
		return getFieldValue(collection, FIELD_CLIP_NAME);
	}

	/**
	 * The clip's in point in milliseconds; null when not set.
	 */
	public static Long getVideoStartMsec(MetadataCollection collection, SecuritySession session)
	{
		String value = getFieldValue(collection, FIELD_START_MSEC);
		return value == null ? null : Long.valueOf(value.trim());
	}

	/**
	 * The clip's out point in milliseconds; null when not set.
	 */
	public static Long getVideoEndMsec(MetadataCollection collection, SecuritySession session)
	{
		String value = getFieldValue(collection, FIELD_END_MSEC);
		return value == null ? null : Long.valueOf(value.trim());
	}

	/**
	 * The asset with its video metadata and content information.
	 */
	public static Asset retrieveAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException
	{
		Asset[] assets = retrieveAssets(assetId, session);
		if (assets.length == 0)
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_VIDEO_DATA_NOT_FOUND_KEY, "No asset " + assetId);
		return assets[0];
	}

	public static boolean isVideoClipAsset(Asset asset)
	{
		return VideoConstants.VIDEO_CLIP.equals(asset.getContentSubType());
	}

	/**
	 * The name of the master file of the video the clip is cut from; null when it has none.
	 */
	public static String getParentVideoFileNameOfClip(Asset clip, SecuritySession session) throws BaseTeamsException
	{
		ContentInfo master = retrieveAsset(getMasterAssetIdentifierOfClipAsset(clip), session).getMasterContentInfo();
		return master == null ? null : master.getName();
	}

	/**
	 * The id of the video the clip is cut from, as its metadata gives it.
	 */
	public static AssetIdentifier getMasterAssetIdentifierOfClipAsset(Asset clip) throws BaseTeamsException
	{
		String parentId = getFieldValue(clip.getMetadata(), FIELD_CLIP_PARENT_ASSET_ID);
		if (parentId == null)
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_UNABLE_RETRIEVE_MASTER_ASSET,
					"No master video for the clip " + clip.getAssetId());
		return new AssetIdentifier(parentId);
	}

	/**
	 * The full path of the file: in the user's folder below path, else in path itself; null when
	 * it is in neither.
	 */
	public static String getFullVideoPathHelper(String path, String fileName, String userId)
	{
		File file = new File(path, fileName);
		if (userId != null && new File(new File(path, userId), fileName).isFile())
			file = new File(new File(path, userId), fileName);
		if (!file.isFile())
		{
			log.warn("Video file " + fileName + " not found in " + path);
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * Asks, on the video staging clean-up queue, for the source and transcoded files to be deleted.
	 */
	public static void sendCleanupSourceAndTranscodedDataMessage(List<String> files, UserIdentifier userId)
			throws BaseTeamsException
	{
		Map<String, Object> message = new HashMap<String, Object>();
		message.put(MessageConstants.PARAMETER__VIDEO_STAGED_FILES_LIST, new ArrayList<String>(files));
		message.put(MessageConstants.PARAMETER__USER_ID, userId.asString());
		JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, MessageConstants.QUEUE_NAME__CLEANUP_VIDEO_STAGING,
				MessageConstants.MESSAGE_TYPE__CLEANUP_VIDEO_STAGING, JmsUtil.buildMessageListForOneMessageMap(message),
				true);
	}

	private static Asset[] retrieveAssets(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException
	{
		AssetDataLoadRequest request = new AssetDataLoadRequest();
		request.setLoadMetadata(true);
		request.setMetadataFieldsToRetrieve(VIDEO_FIELDS);
		request.setLoadAssetContentInfo(true);
		return AssetServices.getInstance().retrieveAssets(new RetrieveAssetsCriteria(new AssetIdentifier[] { assetId }),
				request, session);
	}

	/**
	 * The value of the field in the collection as a String; null when it is absent or empty.
	 */
	private static String getFieldValue(MetadataCollection collection, TeamsIdentifier fieldId)
	{
		MetadataElement element = collection == null ? null : collection.findElementById(fieldId);
		if (element == null || !element.isField() || ((MetadataField) element).getValue() == null)
			return null;
		return ((MetadataField) element).getValue().getStringValue();
	}
}
