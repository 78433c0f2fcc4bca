package com.eldanex.video.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.security.SecuritySession;
import com.eldanex.video.VideoAssetImportResult;
import com.eldanex.video.VideoClip;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoImportJob;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.transcode.helper.VideoContent;

import java.util.Date;
import java.util.List;

/**
 * Local analogue of {@link com.eldanex.video.interfaces.VideoService}
 */
public interface VideoServiceLocal extends TeamsSessionBeanLocal {
    
    /**
     * @deprecated use {@link com.eldanex.video.interfaces.VideoServiceLocal#registerEncodeProxy}
     */
    @Deprecated
    public void registerEncodedProxy(AssetIdentifier videoAssetId, VideoData videoData, String baseURL, boolean deleteOriginal, SecuritySession securitySession)
            throws BaseTeamsException;
    
    /**
     * Import a video asset and do not require further processing.
     */
    public VideoAssetImportResult submitVideoImportJob(VideoImportJob videoImportJob, SecuritySession securitySession) throws
            BaseTeamsException;

    /**
     * Update/Save the video metadata within database.
     */
    public void saveVideoMetadata(AssetIdentifier videoAssetId, VideoData videoData, SecuritySession securitySession)
            throws BaseTeamsException;

    /**
     * Update/Save the video metadata within database.
     */
    public void attachVideoContent(AssetIdentifier videoAssetId, String videoEncodingProfileName, SecuritySession securitySession)
            throws BaseTeamsException;
    
    /**
     * Update/Save the video keyframe metadata within database.
     */
    public void saveVideoKeyframes(AssetIdentifier videoAssetId, List<VideoKeyframe> videoKeyframes, int primaryKeyframeId, SecuritySession securitySession)
            throws BaseTeamsException;
    
    /**
     * Update/Save the video timecode information into the video master object.
     */
    public void saveVideoTimecode(AssetIdentifier videoAssetId, String startTimeCode, String endTimeCode, float framerate, SecuritySession securitySession)
            throws BaseTeamsException;
    
    /**
     * Add Video Asset to proxy creation resource queue.
     */
    public void addVideoToProxyQueue(AssetIdentifier videoAssetId, String queueStatus, Integer priority, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Update Proxy Queue information for video asset.
     */
    public void updateProxyQueueInfo(AssetIdentifier videoAssetId, String queueStatus, Integer priority, Date startDatentime, Date finishDatetime, SecuritySession securitySession)
            throws BaseTeamsException;
    
    /**
     * Get a collection of TeamsIdentifier objects, video assets,
     * for processing in the proxy creation resource.
     */
    public List getVideoAssetsFromProxyQueue(String queueStatus, Integer max, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Set the proxy as the default output.
     */
    public void setVideoToProxyAsDefault(AssetIdentifier videoAssetId, TeamsIdentifier proxyObjectId, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Create a video clip from a video asset with specified filename and timecodes.
     */
    public AssetIdentifier createClip(VideoClip videoClip, List securityPolicies, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Mirrors the remote VideoService method. VideoServices registers both interfaces and calls
     * them only by the RETRIEVE_KEYFRAMES name, with asset id, in position, out position and
     * session in that order. The name and parameter order must stay identical in both interfaces
     * and in that argument array. The positions are Integer, and the facade boxes its int
     * arguments to fit them.
     */
    public VideoKeyframe[] retrieveKeyframes(AssetIdentifier assetId,
                            Integer keyframePositionIn,
                            Integer keyframePositionOut,
                            SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Same contract as the remote method. VideoServices casts the result to Integer and calls
     * intValue(), so a null count throws NullPointerException there. A rename must also be made in
     * the facade's RETRIEVE_KEYFRAME_COUNT string and in VideoService, since the facade addresses
     * both interfaces by the same name.
     */
    public Integer retrieveKeyframeCount(AssetIdentifier assetId, SecuritySession securitySession)
            throws BaseTeamsException;

    /**
     * Perform a search against clips whose parent is the asset specified by the assetEntityId parameter.
     * @param assetEntityId
     */
    public SearchResultSummary runAssetSearchForClips(AssetIdentifier assetEntityId, SecuritySession ss)
            throws BaseTeamsException;
    
    /**
     * Delete keyframes [VideoKeyframe (binary) and their corresponding VideoKeyframe objects from the DB]
     * @param assetIdList
     * @param sessInfo
     * @throws BaseTeamsException
     */
    public void purgeKeyframes(List assetIdList, SecuritySession sessInfo) throws BaseTeamsException;
    
    /**
     * Retrieve keyframes whose ids are specified in the videoKeyFrameIdList.
     * @param videoKeyFrameIdList
     * @param securitySession
     * @return a collection of VideoKeyframe objects; contents of which is depended on the values of the second and third parameters:
     * includeBytes, includeContentInfo. Note that the content of the specified parameters may be null - depending on the value of
     * includeBytes, and includeContentInfo param values.
     * @throws BaseTeamsException
     */    
    public List retrieveKeyframesByIds(List videoKeyFrameIdList, boolean includeBytes, boolean includeContentInfo, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Get the proxy content associated with the asset for the specified proxy type.
     */
    public ContentInfo getVideoProxyContent(AssetIdentifier assetId, boolean getHighestToLowestPriority, SecuritySession securitySession) throws BaseTeamsException;

    /**
     * Delete proxy ordinal in repository and database.
     */
    public void deleteProxyContent(AssetIdentifier assetId, boolean deleteAll, SecuritySession securitySession) throws BaseTeamsException;
 
    /**
     * Allows the update of vcm and vti information based on user defined values
     * 
     * @param videoContent
     * @param securitySession
     * @throws BaseTeamsException
     */
    public void updateVideoData(VideoContent videoContent, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Set selected keyframe as the thumbnail image of the asset.
     */
    public boolean setKeyFrameAsThumbnail(AssetIdentifier assetId, AssetIdentifier keyframeAssetId, SecuritySession securitySession) throws BaseTeamsException;
    
    /**
     * Register encode proxy.
     */
    public void registerEncodeProxy(AssetIdentifier physicalPropertiesId, VideoData videoData, boolean generatePreviewImages, SecuritySession securitySession) throws BaseTeamsException;

}
