/*
 * Client-side facade for the video session bean: each public method packs its arguments into an
 * Object array in declared order and hands that array, with the bean method's name as a string, to
 * the inherited executeEjbMethod, then casts the returned Object to the expected type.
 * VideoServices itself adds no mutable fields, so the one instance from getInstance serves every
 * caller. Dispatch is by name and argument position, so any rename or reorder in VideoService or
 * VideoServiceLocal must be mirrored here by hand, because the compiler cannot check it. Most
 * methods bracket the call with trace entries, and the exit trace is skipped when
 * BaseTeamsException propagates.
 */
package com.eldanex.video.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.content.ContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.video.VideoAssetImportResult;
import com.eldanex.video.VideoClip;
import com.eldanex.video.VideoData;
import com.eldanex.video.VideoImportJob;
import com.eldanex.video.VideoKeyframe;
import com.eldanex.video.interfaces.VideoService;
import com.eldanex.video.interfaces.VideoServiceLocal;
import com.eldanex.video.transcode.helper.VideoContent;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All bean calls go through the inherited executeEjbMethod; this subclass only builds argument
 * arrays and casts results.
 */
public class VideoServices extends BaseServices {

    private static final Log log = LogFactory.getLog(VideoServices.class);

    /**
     * Created eagerly when the class loads; with the constructor protected, code outside this
     * package and its subclasses obtains it through getInstance.
     */
    private static final VideoServices instance = new VideoServices();

    /**
     * Bean method names used as dispatch keys; each must match a method declared on VideoService
     * and VideoServiceLocal exactly, including case.
     */
    private static final String RETRIEVE_KEYFRAME_COUNT = "retrieveKeyframeCount";
    private static final String RETRIEVE_KEYFRAMES = "retrieveKeyframes";
    private static final String RUN_ASSET_SEARCH_FOR_CLIPS = "runAssetSearchForClips";
    private static final String PURGE_KEYFRAMES = "purgeKeyframes";
    private static final String RETRIEVE_KEYFRAMES_BY_IDS = "retrieveKeyframesByIds";

    /**
     * Hands both the local and the remote interface types to BaseServices, local first.
     */
    protected VideoServices() {
        super(VideoServiceLocal.class,
                VideoService.class);
    }

    /**
     * Returns the same eagerly built instance on every call.
     */
    public static final VideoServices getInstance() {
        return instance;
    }

    /**
     * @deprecated use
     *             {@link com.eldanex.video.services.VideoServices#registerEncodeProxy}
     */
    @Deprecated
    public void registerEncodedProxy(AssetIdentifier videoAssetId,
            VideoData videoData, String baseURL, boolean deleteOriginal,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>registerEncodedProxy()");
        final String METHOD_NAME = "registerEncodedProxy";
        // The deprecated path still forwards baseURL and deleteOriginal; deleteOriginal is
        // autoboxed to Boolean so the Object array can hold it.
        final Object[] params = {videoAssetId, videoData, baseURL,
                deleteOriginal, securitySession};
        super.executeEjbMethod(METHOD_NAME, params);
        log.trace("<<registerEncodedProxy()");
    }

    public VideoAssetImportResult submitVideoImportJob(
            VideoImportJob videoImportJob, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>submitVideoImportJob()");
        final String method = "submitVideoImportJob";
        final Object[] params = {videoImportJob, securitySession};
        // The cast accepts a VideoAssetImportResult or null; any other returned type raises
        // ClassCastException here.
        VideoAssetImportResult result = (VideoAssetImportResult) super
                .executeEjbMethod(method, params);
        log.trace("<<submitVideoImportJob()");
        return result;
    }

    public void saveVideoMetadata(AssetIdentifier videoAssetId,
            VideoData videoData, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>saveVideoMetadata()");
        final String method = "saveVideoMetadata";
        final Object[] params = {videoAssetId, videoData, securitySession};
        super.executeEjbMethod(method, params);
        log.trace("<<saveVideoMetadata()");
    }

    public void attachVideoContent(AssetIdentifier videoAssetId,
            String videoEncodingProfileName, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>attachVideoContent()");
        final String method = "attachVideoContent";
        final Object[] params = {videoAssetId, videoEncodingProfileName,
                securitySession};
        super.executeEjbMethod(method, params);
        log.trace("<<attachVideoContent()");
    }

    public void saveVideoKeyframes(AssetIdentifier videoAssetId,
            List<VideoKeyframe> videoKeyframes, int primaryKeyframeId,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>saveVideoKeyframes()");
        final String method = "saveVideoKeyframes";
        // The int primaryKeyframeId is boxed to Integer, and the order matches the interface's
        // videoAssetId, videoKeyframes, primaryKeyFrameOrderId, securitySession.
        final Object[] params = {videoAssetId, videoKeyframes,
                primaryKeyframeId, securitySession};
        super.executeEjbMethod(method, params);
        log.trace("<<saveVideoKeyframes()");
    }

    /**
     * Overload without a primary keyframe argument: it calls the same four-argument bean method
     * and fills the third slot with -1.
     */
    public void saveVideoKeyframes(AssetIdentifier videoAssetId,
            List<VideoKeyframe> videoKeyframes, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>saveVideoKeyframes()");
        final String method = "saveVideoKeyframes";
        final Object[] params = {videoAssetId, videoKeyframes, -1,
                securitySession};
        super.executeEjbMethod(method, params);
        log.trace("<<saveVideoKeyframes()");
    }

    public void saveVideoTimecode(AssetIdentifier videoAssetId,
            String startSmpteTimecode, String endSmpteTimecode, float frameRate,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>saveVideoTimecode()");
        final String method = "saveVideoTimecode";
        // frameRate is boxed to Float to fill the float parameter of saveVideoTimecode; the
        // timecode strings pass through unparsed.
        Object[] params = {videoAssetId, startSmpteTimecode, endSmpteTimecode,
                frameRate, securitySession};
        super.executeEjbMethod(method, params);
        log.trace("<<saveVideoTimecode()");
    }

    /**
     * The typed List<SecurityPolicy> is erased at runtime, so it fits the bean's raw List
     * parameter.
     */
    public AssetIdentifier createClip(VideoClip videoClip,
            List<SecurityPolicy> securityPolicies,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>createClip()");
        final String method = "createClip";
        Object[] params = {videoClip, securityPolicies, securitySession};
        AssetIdentifier clipAssetId = (AssetIdentifier) super.executeEjbMethod(
                method, params);
        log.trace("<<createClip()");
        return clipAssetId;
    }

    /**
     * Returns a primitive int by unboxing the bean's Integer result; a null result would make
     * intValue throw NullPointerException.
     */
    public int retrieveKeyframeCount(AssetIdentifier assetId,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>retrieveKeyframeCount()");
        final Object[] ejbMethodArguments = new Object[]{assetId, securitySession};
        final Integer keyframeCount = (Integer) super.executeEjbMethod(
                RETRIEVE_KEYFRAME_COUNT, ejbMethodArguments);
        log.trace("<<retrieveKeyframeCount()");
        return keyframeCount.intValue();
    }

    /**
     * Takes primitive positions and wraps them as Integer because the bean declares Integer
     * keyframePositionIn and keyframePositionOut; for example, 0 and 10 become two Integer objects
     * in the second and third slots.
     */
    public VideoKeyframe[] retrieveKeyframes(AssetIdentifier assetId,
            int keyframePositionIn, int keyframePositionOut,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>retrieveKeyframes()");
        final Object[] ejbMethodArguments = new Object[]{assetId,
                new Integer(keyframePositionIn),
                new Integer(keyframePositionOut), securitySession};
        VideoKeyframe[] videoKeyframes = (VideoKeyframe[]) (VideoKeyframe[]) super
                .executeEjbMethod(RETRIEVE_KEYFRAMES, ejbMethodArguments);
        log.trace("<<retrieveKeyframes()");
        return videoKeyframes;
    }

    public SearchResultSummary runAssetSearchForClips(AssetIdentifier assetId,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>runAssetSearchForClips()");
        // Only assetId and securitySession are sent to the bean.
        final Object[] ejbMethodArguments = new Object[]{assetId, securitySession};
        final Object[] assetId_ = new Object[]{assetId};
        SearchResultSummary searchResultSummary = (SearchResultSummary) super
                .executeEjbMethod(RUN_ASSET_SEARCH_FOR_CLIPS, ejbMethodArguments);
        log.trace("<<runAssetSearchForClips()");
        return searchResultSummary;
    }

    /**
     * Sends the whole id list in one bean call rather than one call per asset.
     */
    public void purgeKeyframes(List<AssetIdentifier> assetIdList,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>>PurgeKeyframes");
        Object[] args = {assetIdList, securitySession};
        super.executeEjbMethod(PURGE_KEYFRAMES, args);
        log.trace("<<<PurgeKeyframes");
    }

    public List<VideoKeyframe> retrieveKeyframesByIds(
            List<TeamsIdentifier> videoKeyFrameIdList, boolean includeBytes,
            boolean includeContentInfo, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>retrieveKeyframesByIds()");
        // The two booleans are boxed and sent as includeBytes then includeContentInfo; swapping
        // them would change which parts of each returned keyframe may be null.
        Object[] ejbMethodArguments = new Object[]{videoKeyFrameIdList,
                includeBytes, includeContentInfo,
                securitySession};
        // Unchecked cast: element types are not checked here, so a wrong element type surfaces
        // only as ClassCastException when the caller reads an element.
        List<VideoKeyframe> videoKeyframeList = (List<VideoKeyframe>) super
                .executeEjbMethod(RETRIEVE_KEYFRAMES_BY_IDS, ejbMethodArguments);
        log.trace("<<retrieveKeyframesByIds()");
        return videoKeyframeList;
    }

    public void addVideoToProxyQueue(AssetIdentifier videoAssetId,
            String proxyQueueStatus, Integer priority,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>addVideoToProxyQueue()");
        Object[] params = {videoAssetId, proxyQueueStatus, priority,
                securitySession};
        // From here on the bean method name is written inline rather than through a constant, so
        // each literal must be kept in step with the interface by hand.
        super.executeEjbMethod("addVideoToProxyQueue", params);
        log.trace("<<addVideoToProxyQueue()");
    }

    public void updateProxyQueueInfo(AssetIdentifier videoAssetId,
            String proxyQueueStatus, Integer priority, Date startTime,
            Date endTime, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>updateProxyQueueInfo()");
        // Both Date values are forwarded as given, so a null start or finish time reaches the bean
        // as null.
        Object[] params = {videoAssetId, proxyQueueStatus, priority, startTime,
                endTime, securitySession};
        super.executeEjbMethod("updateProxyQueueInfo", params);
        log.trace("<<updateProxyQueueInfo()");
    }

    /**
     * The Integer parameter fills the second slot, which the interface declares as max.
     */
    public List<AssetIdentifier> getVideoAssetsFromProxyQueue(
            String proxyQueueStatus, Integer priority,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>getVideoAssetsFromProxyQueue()");
        Object[] params = {proxyQueueStatus, priority, securitySession};
        List<AssetIdentifier> assetIds = (List<AssetIdentifier>) super
                .executeEjbMethod("getVideoAssetsFromProxyQueue", params);
        log.trace("<<getVideoAssetsFromProxyQueue()");
        return assetIds;
    }

    public void setVideoToProxyAsDefault(AssetIdentifier videoAssetId,
            TeamsIdentifier proxyObjectId, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>setVideoToProxyAsDefault()");
        Object[] params = {videoAssetId, proxyObjectId, securitySession};
        super.executeEjbMethod("setVideoToProxyAsDefault", params);
        log.trace("<<setVideoToProxyAsDefault()");
    }

    /**
     * Unlike its neighbours this method writes no trace entries; the boolean is boxed into the
     * second slot, which the interface declares as getHighestToLowestPriority.
     */
    public ContentInfo getVideoProxyContent(AssetIdentifier videoAssetId,
            boolean getAllProxies, SecuritySession securitySession)
            throws BaseTeamsException {
        ContentInfo videoProxy = null;
        Object[] params = {videoAssetId, getAllProxies,
                securitySession};
        videoProxy = (ContentInfo) super.executeEjbMethod(
                "getVideoProxyContent", params);
        return videoProxy;
    }

    /**
     * deleteAllProxies is boxed and forwarded in the slot the interface declares as deleteAll.
     */
    public void deleteProxyContent(AssetIdentifier videoAssetId,
            boolean deleteAllProxies, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>deleteProxyContent()");
        Object[] params = {videoAssetId, deleteAllProxies,
                securitySession};
        super.executeEjbMethod("deleteProxyContent", params);
        log.trace("<<deleteProxyContent()");
    }

    /**
     * Sends the VideoContent as the single payload argument ahead of the session.
     */
    public void updateVideoData(VideoContent videoContent,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>updateVideoData()");
        Object[] params = {videoContent, securitySession};
        super.executeEjbMethod("updateVideoData", params);
        log.trace("<<updateVideoData()");
    }

    /**
     * Boolean.TRUE.equals turns a null or non-Boolean result into false instead of throwing, so
     * callers get a plain boolean whenever no BaseTeamsException is raised.
     */
    public boolean setKeyFrameAsThumbnail(AssetIdentifier videoAssetEntity,
            AssetIdentifier keyFrame, SecuritySession securitySession)
            throws BaseTeamsException {
        log.trace(">>setKeyFrameAsThumbnail()");
        Object[] params = {videoAssetEntity, keyFrame, securitySession};
        // The EJB's boolean result is passed back to the caller.
        Object result = super.executeEjbMethod("setKeyFrameAsThumbnail", params);

        log.trace("<<setKeyFrameAsThumbnail()");
        // Failure is reported either as false or through BaseTeamsException.
        return Boolean.TRUE.equals(result);
    }

    /**
     * Replacement for registerEncodedProxy with no baseURL; its boolean fills the third slot,
     * which the interface declares as generatePreviewImages.
     */
    public void registerEncodeProxy(AssetIdentifier videoAssetId,
            VideoData videoData, boolean deleteOriginal,
            SecuritySession securitySession) throws BaseTeamsException {
        log.trace(">>registerEncodeProxy()");
        Object[] params = {videoAssetId, videoData, deleteOriginal,
                securitySession};
        super.executeEjbMethod("registerEncodeProxy", params);
        log.trace("<<registerEncodeProxy()");
    }
}
