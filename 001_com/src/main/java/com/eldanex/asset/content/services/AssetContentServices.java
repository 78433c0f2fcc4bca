/*
 * Client facade for asset rendition content: a single eagerly created instance forwards each call
 * to BaseServices.executeEjbMethod, naming the AssetContentService method by a string literal and
 * passing its arguments as an Object array in declared order. Results come back as Object and are
 * cast to the declared return type; the two void methods discard whatever comes back. This facade
 * neither checks nor copies arguments, so nulls and empty collections reach the delegate as given,
 * and a BaseTeamsException from the delegate propagates to the caller uncaught.
 */
package com.eldanex.asset.content.services;

import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.content.interfaces.AssetContentService;
import com.eldanex.asset.content.interfaces.AssetContentServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.io.File;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Services that will allow the client to interact with assets content.
 */
public final class AssetContentServices extends BaseServices {

	private static final Log log = LogFactory.getLog( AssetContentServices.class );
	
	/**
	 * Built during class initialization; the private constructor keeps it the only instance,
	 * returned by every getInstance call.
	 */
	private static final AssetContentServices _instance = new AssetContentServices();
    
    /**
     * Local interface first, remote second, the same order AssetAdminServices uses for its own
     * pair.
     */
    private AssetContentServices() {
        // Set the respective local and remote interfaces
        super(
                AssetContentServiceLocal.class,
                AssetContentService.class );
    }

    public static final AssetContentServices getInstance() {
        return _instance;
    }
    
    public AssetIdMap retrieveAssetContentInfo(
    		AssetIdentifier[] assetIdentifierArray,
    		SecuritySession session)
    		throws BaseTeamsException
    {
        log.trace(">>retrieveAssetContentInfo()" );
        Object [] params = {
        		assetIdentifierArray,	
        		session };
        // The literal must equal the interface method name; a result of any type other than
        // AssetIdMap fails here with a ClassCastException, while null is returned as is.
        AssetIdMap ret = (AssetIdMap) super.executeEjbMethod("retrieveAssetContentInfo", params);

        log.trace("<<retrieveAssetContentInfo()" );
        
        return ret;

    }
    
    public AssetIdMap updateAssetContentInfo(
    		AssetIdMap idToAssetContentInfoMap,
    		SecuritySession session)
    		throws BaseTeamsException
    {
        log.trace(">>updateAssetContentInfo()" );
        Object [] params = {
        		idToAssetContentInfoMap,	
        		session };
        AssetIdMap ret = (AssetIdMap) super.executeEjbMethod("updateAssetContentInfo", params);

        log.trace("<<updateAssetContentInfo()" );
        
        return ret;

    }

    public void replaceRenditionPreviewContent(
            AssetIdentifier assetIdentifier,
            ContentInfo thumbnailContent,
            ContentInfo previewContent,
            ContentDataRequest updateRequest,
            SecuritySession session)
            throws BaseTeamsException {
        log.trace(">>replaceRenditionPreviewContent()" );
        Object [] params = {
                assetIdentifier,
                thumbnailContent,
                previewContent,
                updateRequest,
                session
        };
        // Any returned value is discarded, so the caller receives nothing but a normal return or
        // an exception.
        super.executeEjbMethod("replaceRenditionPreviewContent", params);
        log.trace("<<replaceRenditionPreviewContent()" );
    }

    public List<AssetIdentifier> rotateRenditionContent(List<AssetIdentifier> assetIdentifiers, int ccwDegrees,
                                                             boolean rotateThumbnail, boolean rotatePreview, SecuritySession session)
            throws BaseTeamsException
    {
        log.trace(">>rotateRenditionContent()" );
        // ccwDegrees, rotateThumbnail and rotatePreview are autoboxed to Integer and Boolean
        // inside the array; no range check happens here, so a value such as 450 or -90 is
        // forwarded unchanged.
        Object [] params = {
                assetIdentifiers,
                ccwDegrees,
                rotateThumbnail,
                rotatePreview,
                session
        };
        // Unchecked cast: only the List type is verified here, so a wrong element type shows up
        // later, when an element is read as an AssetIdentifier.
        List<AssetIdentifier> ret = (List<AssetIdentifier>)  super.executeEjbMethod("rotateRenditionContent", params);

        log.trace("<<rotateRenditionContent()" );

        return ret;

    }
    
    public void saveRenditionContentInfo(
    		AssetIdentifier assetIdentifier,
    		RenditionContentInfo renditionContentInfo,
            ContentDataRequest contentDataRequest,
    		SecuritySession session) 
    		throws BaseTeamsException
    {
        log.trace(">>saveRenditionContentInfo()" );
        Object [] params = {
        		assetIdentifier,
        		renditionContentInfo,
        		contentDataRequest,
        		session };
        super.executeEjbMethod("saveRenditionContentInfo", params);
        log.trace("<<saveRenditionContentInfo()" );

    }
    
    public AssetContentInfo retrieveAssetContent(AssetIdentifier assetIdentifier,
                                                 AssetContentLoadRequest assetContentLoadRequest,
                                                 ContentDataRequest contentDataRequest,
                                                 SecuritySession session)
    		throws BaseTeamsException
    {
        log.trace(">>retrieveAssetContent()" );
        Object [] params = {assetIdentifier, assetContentLoadRequest, contentDataRequest, session };
        AssetContentInfo ret = (AssetContentInfo) super.executeEjbMethod("retrieveAssetContent", params);

        log.trace("<<retrieveAssetContent()" );
        
        return ret;

    }
    
    public ContentInfo retrieveContent(TeamsIdentifier contentIdentifier,
                                       ContentData.ContentDataSource contentDataSource,
                                       ContentDataRequest contentDataRequest,
                                       File destinationDirectory,
                                       SecuritySession session) throws BaseTeamsException {

        log.trace(">>retrieveContent()" );
        // The destination directory travels as a java.io.File reference in the array; nothing here
        // checks that it exists or can be written.
        Object [] params = {contentIdentifier, contentDataSource, contentDataRequest, destinationDirectory, session };
        ContentInfo ret = (ContentInfo) super.executeEjbMethod("retrieveContent", params);

        log.trace("<<retrieveContent()" );

        return ret;
    }

    public RenditionContentInfo retrieveRenditionContent(AssetIdentifier assetIdentifier,
                                                         RenditionLoadRequest renditionLoadRequest,
                                                         ContentDataRequest contentDataRequest,
                                                         SecuritySession session)
            throws BaseTeamsException
    {
        log.trace(">>retrieveRenditionContent()" );
        Object [] params = {assetIdentifier, renditionLoadRequest, contentDataRequest, session };
        RenditionContentInfo ret = (RenditionContentInfo) super.executeEjbMethod("retrieveRenditionContent", params);

        log.trace("<<retrieveRenditionContent()" );

        return ret;

    }
    
    public Boolean transformContentAndReplaceRenditions(
    		String renditionBasePath,
    		AssetIdentifier assetIdentifier,
    		String renditionName,
    		Boolean replaceThumbnail,
    		Boolean replacePreview,
            SecuritySession session)
            throws BaseTeamsException
    {
        log.trace(">>transformContentAndReplaceRenditions" );
        // Both replace flags are Boolean objects, so null values go into the array as null rather
        // than defaulting to false.
        Object [] params = {renditionBasePath, assetIdentifier, renditionName, replaceThumbnail, replacePreview, session };
        // the remote result is ignored; failures surface as exceptions
        super.executeEjbMethod("transformContentAndReplaceRenditions", params);
        log.trace("<<transformContentAndReplaceRenditions" );
		// Autoboxed to Boolean.TRUE, so this method never returns false or null; a caller that
		// tests the result sees success after every normal return.
		return true;
    	
    }

}
