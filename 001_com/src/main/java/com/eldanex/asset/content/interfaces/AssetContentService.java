/*
 * Remote session-bean contract for asset rendition content: reading and updating content info for
 * many assets at once, replacing, rotating, saving and transforming renditions, and fetching
 * content into a File directory. AssetContentServices calls these methods by a name string with
 * its arguments in the declared order, so a signature change here needs the matching string and
 * params array changed there too. AssetContentServiceLocal declares the same nine methods with the
 * same parameter and return types.
 */
package com.eldanex.asset.content.interfaces;

import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.content.services.AssetContentLoadRequest;
import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.io.File;
import java.util.List;

/**
 * A interface defining a Stateless Session bean that exposes methods to maintain Rendition content for Asset.  
 * Content includes thumbnail, preview, and MAC resource content.
 * 
 */
public interface AssetContentService extends TeamsSessionBean {
	
    /**
     * Takes an array of identifiers and returns an AssetIdMap, the same map type that
     * updateAssetContentInfo accepts and returns.
     */
    public AssetIdMap retrieveAssetContentInfo(
    		AssetIdentifier[] assetIdentifierArray, 
    		SecuritySession session) throws BaseTeamsException;
    
    public AssetIdMap updateAssetContentInfo(
    		AssetIdMap idToAssetContentInfoMap, 
    		SecuritySession session) throws BaseTeamsException;

    /**
     * The fourth parameter is named updateRequest here and contentDataRequest in the local
     * interface; only type and position matter to callers, so both declare the same method.
     */
    public void replaceRenditionPreviewContent(
            AssetIdentifier assetIdentifier,
            ContentInfo thumbnailContent,
            ContentInfo previewContent,
            ContentDataRequest updateRequest,
            SecuritySession session)
            throws BaseTeamsException;

    /**
     * The facade boxes the int and the two booleans to Integer and Boolean before the call; a List
     * of identifiers comes back.
     */
    public List<AssetIdentifier> rotateRenditionContent(List<AssetIdentifier> assetIdentifiers, int ccwDegrees,
                                                                boolean rotateThumbnail, boolean rotatePreview, SecuritySession session)
            throws BaseTeamsException;

    public void saveRenditionContentInfo(
            AssetIdentifier assetIdentifier,
            RenditionContentInfo renditionContentInfo,
            ContentDataRequest contentDataRequest,
            SecuritySession session)
            throws BaseTeamsException;

    public AssetContentInfo retrieveAssetContent(AssetIdentifier assetIdentifier,
                                                 AssetContentLoadRequest assetContentLoadRequest,
                                                 ContentDataRequest contentDataRequest,
                                                 SecuritySession session)
            throws BaseTeamsException;

    /**
     * Unlike the other reads, this one is keyed by a TeamsIdentifier rather than an
     * AssetIdentifier and takes the destination File directly instead of inside a load request.
     */
    public ContentInfo retrieveContent(TeamsIdentifier contentIdentifier,
                                       ContentData.ContentDataSource contentDataSource,
                                       ContentDataRequest contentDataRequest,
                                       File destinationDirectory,
                                       SecuritySession session)
            throws BaseTeamsException;

    public RenditionContentInfo retrieveRenditionContent(AssetIdentifier assetIdentifier, 
                                                         RenditionLoadRequest renditionLoadRequest,
											             ContentDataRequest contentDataRequest,
											             SecuritySession session)
			throws BaseTeamsException;
    
    /**
     * Declared to return Boolean, but AssetContentServices ignores this value and returns true
     * after any normal completion.
     */
    public Boolean transformContentAndReplaceRenditions(
    		String renditionBasePath,
    		AssetIdentifier assetIdentifier,
    		String renditionName,
    		Boolean replaceThumbnail,
    		Boolean replacePreview,
            SecuritySession session)
            throws BaseTeamsException;
}
