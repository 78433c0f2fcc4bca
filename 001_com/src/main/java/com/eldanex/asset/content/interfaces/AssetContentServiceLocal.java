/*
 * Local-view counterpart of AssetContentService: it extends TeamsSessionBeanLocal and declares the
 * same nine methods with matching parameter and return types, and AssetContentServices hands this
 * type to BaseServices alongside the remote one. Keep the two method sets identical, since the
 * facade names each call only by a string and an argument array.
 */
package com.eldanex.asset.content.interfaces;

import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.content.services.AssetContentLoadRequest;
import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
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
public interface AssetContentServiceLocal extends TeamsSessionBeanLocal {

    public AssetIdMap retrieveAssetContentInfo(
            AssetIdentifier[] assetIdentifierArray,
            SecuritySession session) throws BaseTeamsException;
    
        public AssetIdMap updateAssetContentInfo(
                AssetIdMap idToAssetContentInfoMap,
                SecuritySession session) throws BaseTeamsException;

	/**
	 * Same position and type as updateRequest in the remote interface, so one params array from
	 * the facade fits both declarations.
	 */
	public void replaceRenditionPreviewContent(
			AssetIdentifier assetIdentifier,
			ContentInfo thumbnailContent,
			ContentInfo previewContent,
            ContentDataRequest contentDataRequest,
			SecuritySession session)
			throws BaseTeamsException;

    /**
     * Rotation takes and returns a List of identifiers, while retrieveAssetContentInfo takes an
     * array; the facade passes each collection through without converting it.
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


	public ContentInfo retrieveContent(TeamsIdentifier contentIdentifier,
									   ContentData.ContentDataSource contentDataSource,
									   ContentDataRequest contentDataRequest,
									   File destinationDirectory,
									   SecuritySession session)
			throws BaseTeamsException;

	/**
	 * RenditionLoadRequest carries its own destination directory and requested format, the same
	 * types that retrieveContent takes as separate arguments.
	 */
	public RenditionContentInfo retrieveRenditionContent(AssetIdentifier assetIdentifier,
                                                         RenditionLoadRequest renditionLoadRequest,
                                                         ContentDataRequest contentDataRequest,
                                                         SecuritySession session)
            throws BaseTeamsException;
    
    /**
     * The replace flags are Boolean wrappers, unlike the primitive flags of
     * rotateRenditionContent, so a caller can pass null for either of them.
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
