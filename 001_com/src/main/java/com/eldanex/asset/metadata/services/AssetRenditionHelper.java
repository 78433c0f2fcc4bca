package com.eldanex.asset.metadata.services;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.content.services.AssetContentServices;
import com.eldanex.asset.content.services.RenditionLoadRequest;
import com.eldanex.asset.security.services.AssetSecurityServices;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.AssetServices;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.MetadataFieldConstants;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.MimeType;
import com.eldanex.content.MimeTypes;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.content.services.ContentServices;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.search.Search;
import com.eldanex.search.SearchConstants;
import com.eldanex.search.SearchMetadataCondition;
import com.eldanex.search.SearchResultSummary;
import com.eldanex.search.services.AssetSearchServices;
import com.eldanex.security.AccessControlDescriptor;
import com.eldanex.security.SecuritySession;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that narrow a list of asset ids to those with a given rendition. The public
 * methods return an empty set, not null, when no asset qualifies.
 */
public class AssetRenditionHelper 
{
    /** Log. */
    private static final Log log = LogFactory.getLog(AssetRenditionHelper.class);

    /**
     * Find the assets among the input ids that have a PDF preview rendition
     * and whose preview the session user is permitted to view.
     * 
     * @param assetIds
     * @param session
     * @return the ids of the assets with a viewable PDF preview; empty if none.
     * @throws BaseTeamsException On error.
     */
    public static Set hasPDFPreview(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException  {
        log.trace(">>>hasPDFPreview");
        
        Set<AssetIdentifier>  renditionAssetIds = hasAssetRendition(assetIds, "ELDANEX.RENDITION.SCREENRES.PDF", session);

        if( renditionAssetIds == null || renditionAssetIds.size() == 0) {
            log.debug("No assets have PDF previews.");
            return new HashSet<AssetIdentifier>();
        }
        
        Set<AssetIdentifier>  renditionAssetIdsWithPermission =  new HashSet<AssetIdentifier>();
        
        // The security service takes an array, so the set is copied into one, and a single call
        // then fetches the descriptors for all of these assets.
        AssetIdentifier[] renditionAssetIdArray = new AssetIdentifier[renditionAssetIds.size()];
        renditionAssetIds.toArray(renditionAssetIdArray);
        AssetIdMap assetIdMap  = AssetSecurityServices.getInstance().retrieveAssetAccessControlDescriptors(renditionAssetIdArray, session);

        for (int i = 0; i < renditionAssetIdArray.length; i++) {
            AssetIdentifier assetIdentifier = renditionAssetIdArray[i];
            AccessControlDescriptor controlDescriptor = (AccessControlDescriptor) assetIdMap.getAssociatedObjectForAssetId(assetIdentifier);          
            
            // An asset with no descriptor in the map is left out, the same as one without
            // permission.
            if (controlDescriptor != null) {
                // Having a PDF rendition is not enough: the user must also hold the preview view
                // permission on the asset.
                if(controlDescriptor.hasPermission("text.securityPolicy.permission.PreviewViewPermission")) {
                    renditionAssetIdsWithPermission.add(assetIdentifier);
                }
            }
        }
            
        log.trace("<<<hasPDFPreview");
        return  renditionAssetIdsWithPermission;
    }
   
    /**
     * Check if the FPO rendition exists for the current assetId list.
     * 
     * @param assetIds
     * @param session
     * @return the ids of the assets that have an FPO rendition; empty if none.
     * @throws BaseTeamsException On error.
     */
    public static Set hasFPO(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException  {
       
        log.trace(">>>hasFPO");
        
        // FPO presence is found by loading the assets with their FPO content, not by the metadata
        // search used for the PDF preview.
        Set<AssetIdentifier>  renditionAssetIds = hasAssetRenditionFPO(assetIds, "ELDANEX.RENDITION.FPO", session);

        if( renditionAssetIds == null || renditionAssetIds.size() == 0) {
            log.debug("No assets have FPO renditions.");
            log.trace("<<<hasFPO");            
            return new HashSet<AssetIdentifier>();
 
        } 
        log.trace("<<<hasFPO");
        return renditionAssetIds;
    }

    
    /**
     * Check if the asset should have an FPO rendition, based on whether
     * its mime type generates one.
     * 
     * @param asset
     * @param session
     * @return true or false; false if the mime type is unknown or cannot be retrieved.
     */
    public static Boolean shouldHaveFPO(Asset asset, SecuritySession session) 
    {
        // Check the Mime Type
        String mimeTypeString = asset.getMimeType();  
        // A failure to load mime types is logged and reported as false rather than thrown to the
        // caller.
        try {
            MimeTypes mimeTypes = ContentServices.getInstance().retrieveAllMimeTypes(  session);
            MimeType assetMimeType = mimeTypes.getMimeTypeByName(mimeTypeString);  
            // A mime type name that is not among the known types counts as not generating an FPO.
            if (assetMimeType == null) {
                return Boolean.FALSE;
            }
            return assetMimeType.getGeneratesFpo();
            
        } catch (BaseTeamsException exp) {
            log.error("AssetRenditionHelper::shouldHaveFPO: Exception thrown getting Mime Types("+exp.getMessage() +").  Returning false.");
            return Boolean.FALSE;
        }
    }
   
    /**
     * Find the assets among the input ids that have a rendition of the given type.
     * 
     * @param assetIds
     * @param renditionType
     * @param session
     * @return the ids of the assets that have the rendition; empty if none.
     * @throws BaseTeamsException On error.
     *  
     */
    private static Set hasAssetRendition(AssetIdentifier[] assetIds, 
                                                                    String renditionType,
                                                                    SecuritySession session) 
        throws BaseTeamsException 
    {
        log.trace(">>>HasAssetRendition");
        
        Set<AssetIdentifier> assetIdSet = new HashSet<AssetIdentifier>(); 

        if( assetIds == null || assetIds.length == 0) {
            return assetIdSet;
        }
        
        // There is one condition for the rendition type plus one per asset id, so three ids give
        // four conditions.
        final int conditionCount = assetIds.length+  1;
        SearchMetadataCondition[] metadataConditions = new SearchMetadataCondition[conditionCount];

        //  Our condition is that the rendition type equals renditionType and the asset id is one of the input ids.
        SearchMetadataCondition mc = new SearchMetadataCondition(
                MetadataFieldConstants.METADATA_FIELD_ID__RENDITION_TYPE, 
                SearchConstants.OPERATOR_ID__CHAR_IS,
                renditionType);
        metadataConditions[0] = mc;

       
        // This builds "type AND (id1 OR id2 OR id3)". The parentheses keep the ORs from binding to
        // the rendition type condition. Every element must be non-null, because asString() is
        // called on each one.
        for( int i= 0; i < assetIds.length; i++) {
            AssetIdentifier assetId = assetIds[i];
            
             mc = new SearchMetadataCondition(
                    MetadataFieldConstants.METADATA_FIELD_ID__ASSET_ID, 
                    SearchConstants.OPERATOR_ID__CHAR_IS,
                    assetId.asString());
             
             // Parens and relational operator tweaks
             if( i == 0) {
                 mc.setLeftParen("(");
             } 
             // With a single id, the same condition gets both the left and the right parenthesis.
             if( i == assetIds.length -1) {
                 mc.setRightParen(")");
             }
             // The first id condition joins the rendition type with "and"; each later id joins
             // with "or".
             if( i == 0) {
                 mc.setRelationalOperator("and");
             } else {
                 mc.setRelationalOperator("or");
             }
             metadataConditions[i + 1] = mc;
        }

        Search search = new Search();
        search.setIsInternal(true);
        search.addConditions(metadataConditions);        
        search.setPluginId(SearchConstants.DATABASE_SEARCH_PLUGIN_ID );
        // Hits are capped at the number of input ids.
        Integer maxHits = new Integer(assetIds.length);
        SearchResultSummary searchSummary =  AssetSearchServices.getInstance().runAssetSearch(search, maxHits, session);

        long hitCount = searchSummary.getHitCount();
        if( hitCount > 0) {
            
            TeamsNumberIdentifier resultSetId = searchSummary.getId();

            int startPosition = 1;  // Retrieve asset ids begins a 1, not zero.
            // The range runs from 1 to the hit count, which covers every hit the search returned.
            int endPosition = (int)hitCount;
            
            AssetIdentifier[] renditionAssetIds = 
                AssetServices.getInstance().retrieveAssetIdsFromResultSet(resultSetId, 
                        startPosition, endPosition, session);
            
            // Results go into a HashSet, so a repeated id appears only once.
            for( int i= 0; i < renditionAssetIds.length; i++) {
                 AssetIdentifier renditionAssetId = renditionAssetIds[i];
                 assetIdSet.add(renditionAssetId);
             
            }

        }
        
        log.trace("<<<HasAssetRendition");
        return assetIdSet;
    }

    /**
     * Find the assets among the input ids that have an FPO rendition.
     * 
     * @param assetIds
     * @param renditionType
     * @param session
     * @return the ids of the assets that have an FPO rendition; empty if none.
     * @throws BaseTeamsException On error.
     *  
     */
    private static Set hasAssetRenditionFPO(AssetIdentifier[] assetIds, 
                                                                    String renditionType,
                                                                    SecuritySession session) 
        throws BaseTeamsException 
    {
        Set<AssetIdentifier> assetIdSet = new HashSet<AssetIdentifier>(); 

        if( assetIds == null || assetIds.length == 0) {
            return assetIdSet;
        }

        // From here on, assetIds holds at least one id.
        log.info(">>>hasAssetRenditionFPO no of assets " +assetIds.length);
        AssetDataLoadRequest assetDataLoadRequest  = new AssetDataLoadRequest();
        // Without this flag, the loaded assets would not carry the FPO content info checked below.
        assetDataLoadRequest.setLoadFPO(true);
        Asset[] assets = AssetServices.getInstance().retrieveAssets(
                new RetrieveAssetsCriteria(assetIds), assetDataLoadRequest, session);
        for (Asset asset : assets) {
            RenditionContentInfo renditionContentInfo = asset.getRenditionContent();
            if (renditionContentInfo != null) {
                ContentInfo contentInfo = renditionContentInfo.getFPOContent();
                if (contentInfo != null) {
                    // An asset counts only when its rendition content, its FPO content and that
                    // content's id are all non-null.
                    if (contentInfo.getId() != null) {
                        assetIdSet.add(asset.getAssetId());
                    } 
                }
            }
        }
        
        log.info("<<<HasAssetRenditionFPO result assetIdSet SIZE" +assetIdSet.size());
        return assetIdSet;
    }

    /**
     * Retrieve PDF preview for the asset.
     * 
     * @param assetId
     * @param session
     * @return the PDF preview for the asset, in bytes.
     * @throws BaseTeamsException On error.
     */
    public static byte[] retrievePDFPreview(AssetIdentifier assetId, 
            SecuritySession session) throws BaseTeamsException  {
        log.trace(">>>RetrievePDFPreview");
        
        RenditionLoadRequest req = new RenditionLoadRequest();
        req.setLoadPdfPreview(true);
        // The content is requested as a byte array, so getContentBytes has the bytes to return.
        req.setRequestedFormat(ContentData.ContentDataSource.BYTE_ARRAY);
        RenditionContentInfo info = 
                AssetContentServices.getInstance().retrieveRenditionContent(
                        assetId, req, null, session);

        log.trace("<<<RetrievePDFPreview");
        return info.getPdfPreviewContent().getContentBytes();
    }
    
}
