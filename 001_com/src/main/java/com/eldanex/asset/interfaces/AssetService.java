package com.eldanex.asset.interfaces;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetConstants;
import com.eldanex.asset.AssetEditDataSet;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.AssetList;
import com.eldanex.asset.AssetUnlockCriteria;
import com.eldanex.asset.BulkAssetResult;
import com.eldanex.asset.BulkEditDataSet;
import com.eldanex.asset.selection.SelectionContext;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Service related to the manipulation of <code>Asset</code> objects
 *
 */

/**
 * @ejb:bean name="AssetService" jndi-name="ejb/AssetService"
 *		 local-jndi-name="local/AssetService"
 *       view-type="remote"
 *       type="Stateless"
 *       impl-class-name="com.eldanex.asset.interfaces.AssetServiceBean"
 * @ejb:interface local-extends="javax.ejb.EJBLocalObject, com.eldanex.common.interfaces.TeamsSessionBeanLocal"
 * @ejb:home extends="javax.ejb.EJBHome"  local-class="com.eldanex.common.interfaces.TeamsSessionBeanLocalHome"
 *           local-extends="javax.ejb.EJBLocalHome"
 */
public interface AssetService extends TeamsSessionBean {

	/**
	 * 
	 * @ejb:interface-method 
	 */
	AssetIdentifier[] retrieveAssetIdsFromResultSet(int resultsetId, int startIndex, int endIndex, SecuritySession callerSession) throws BaseTeamsException;
	
	/**
	 * This method is used in asset selective delete
	 * @ejb:interface-method 
	 */
	AssetIdentifier[] retrieveAssetIdsFromResultSetForPositions(int resultsetId, int[] selectedPositions, SecuritySession callerSession) throws BaseTeamsException; 

	/**
	 * Retrieves the positions of the given assets within the result set.
	 * @ejb:interface-method 
	 */
	List<Integer> retrieveAssetPositionsById(int resultsetId, List<AssetIdentifier> assetIds, SecuritySession callerSession) throws BaseTeamsException;
	
    /**
     * Lock a list of assets.
     *
     * @param assetIds to lock
     * @param callerSession User session identifier
     * @throws BaseTeamsException
     * @return the result of the bulk operation
     * @ejb:interface-method 
     */
    BulkAssetResult lockAssets( AssetIdentifier[] assetIds, SecuritySession callerSession ) throws BaseTeamsException;

    /**
     * @return BulkAssetResult
     * @param assetsToCheckOut
     * @param callerSession
     * @ejb:interface-method
     */
    BulkAssetResult checkoutAssets(List assetsToCheckOut, SecuritySession callerSession) throws BaseTeamsException;

    /**
     * @return BulkAssetResult
     * @param assetsToUnCheckout
     * @param callerSession
     * @ejb:interface-method
     */
    BulkAssetResult cancelCheckoutOfAssets(List assetsToUnCheckout, SecuritySession callerSession) throws BaseTeamsException;

    /**
     * Unlock a list of assets.
     *
     * @param assetId to unlock
     * @param callerSession User session identifier
     * @throws BaseTeamsException
     * @return the result of the bulk operation
     * @ejb:interface-method 
     */
    BulkAssetResult unlockAssets( AssetIdentifier[] assetId, SecuritySession callerSession ) throws BaseTeamsException;

    /**
     * Create a result set of assets.  This allows the query to be closed and bulk actions performed on
     * the collection of assets based on the previous query.
     *
     * @param assetId to process
     * @param callerSession User session identifier
     * @throws BaseTeamsException
     * @return the identifier of the created result set
     *
     * @ejb:interface-method
     */
    TeamsNumberIdentifier createAssetIdResultSet( AssetIdentifier[] assetId, SecuritySession callerSession ) throws BaseTeamsException;

    /**
     * Retrieve the assets matching the given criteria.
     *
     * @param criteria Indicates the criteria by which to retrieve the assets. 
     *     This class encapsulates the various filter fields
     * @param dataLoadRequest stores details of what we should retrieve about the asset.
     * @param callerSession User session identifier
     * @throws BaseTeamsException
     * @return an array of Assets
     * @ejb:interface-method
     */
    Asset[] retrieveAssets (
        RetrieveAssetsCriteria criteria, AssetDataLoadRequest dataLoadRequest, SecuritySession callerSession ) throws BaseTeamsException;


    /** 
     * Rename the specified asset.
     * 
     * @param assetId
     * @param newFileName
     * @param callerSession 
     * @throws BaseTeamsException is there is any error
     * 
     * @ejb:interface-method 
     */
    public void renameAsset( AssetIdentifier assetId, String newFileName, SecuritySession callerSession ) throws BaseTeamsException;


    /**
     * Retrieve the assets with the given MD5 checksums.
     *
     * @param assetId the MD5 checksums of the assets to retrieve
     * @param loadRequest stores details of what we should retrieve about the asset
     * @param callerSession User session identifier
     * @throws BaseTeamsException
     * @return an array of Assets
     * @ejb:interface-method
     */  
    Asset[] retrieveAssetsByMD5    (String[] assetId, AssetDataLoadRequest loadRequest, SecuritySession callerSession) throws BaseTeamsException;




    /**
     * Retrieve a list of versions of the asset with the given assetId.
     *
     * @param assetId non-null spec of the asset from which we want a version list
     * @param getAll if true, retrieve all versions, else, retrieve only work and published version of asset
     * @param checkOriginPrivilege
     * @param callerSession User session identifier
     * @throws BaseTeamsException
     * @return the versions of the asset
     * @ejb:interface-method 
     */
    BulkAssetResult retrieveAssetHistory( AssetIdentifier assetId, boolean getAll, boolean checkOriginPrivilege, SecuritySession callerSession ) throws BaseTeamsException;

    /**
     * Delete a list of assets
     * @param assetsToDelete
     * @param callerSession
     * @return the result of the bulk operation
     * @ejb:interface-method
     */
    BulkAssetResult deleteAssets(List assetsToDelete, SecuritySession callerSession) throws BaseTeamsException;

    /**
     * Undelete a list of assets
     * @param assetsToUndelete
     * @param callerSession
     * @return the result of the bulk operation
     * @ejb:interface-method
     */
    BulkAssetResult undeleteAssets(List assetsToUndelete, SecuritySession callerSession) throws BaseTeamsException;

    /**
     * Purge a list of assets - permanently removes the assets from the Teams DB
     * @param assetsToPurge
     * @param callerSession
     * @return the list of assets that were not successfully purged
     * @ejb:interface-method
     */
    BulkAssetResult purgeAssets(List assetsToPurge, SecuritySession callerSession) throws BaseTeamsException;

    
    /**
     * Sends the event when the asset details are loaded into client for download.
     * This only raises the event. Does not perform any operation in DB.
     * @param assets -  assets for which the Checked Out event is raised.
     * @param securitySession
     * @throws BaseTeamsException
     * @ejb:interface-method
     */
	void sendAssetCheckOutEvent( Asset[] assets, SecuritySession securitySession ) throws BaseTeamsException;

	/**
	 * Deletes the content of the Asset. Not perform any operation in DB.
	 * @param assets -  assets for which the content is deleted.
	 * @return the list of contents that were not successfully deleted
	 * @param securitySession
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	BulkAssetResult contentDeleteAssets( List assets, SecuritySession securitySession ) throws BaseTeamsException;
	
	/**
	 * Deletes AssetVersions.
	 * The Asset version that are currently checked out cannot be deleted. 
	 * @param assetVersions -  asset versions to delete.
	 * @return the list of contents that were not successfully deleted
	 * @param securitySession
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	BulkAssetResult deleteAssetVersions(List assetVersions, SecuritySession securitySession ) throws BaseTeamsException; 
	
	/**
	 * Undeletes AssetVersions.
	 * Undeletes only the AssetVersions deleted by Users who have edit/delete privilege. 
	 * @param assetVersions -  asset versions to undelete.
	 * @return the list of contents that were not successfully undeleted
	 * @param securitySession
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	BulkAssetResult unDeleteAssetVersions(List assetVersions, SecuritySession securitySession ) throws BaseTeamsException;
	
	/**
	 * Deletes the content of the AssetVersions. 
	 * @param assetVersions -  asset versions whose content is deleted.
	 * @return the list of contents that were not successfully deleted
	 * @param securitySession
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	BulkAssetResult contentDeleteAssetVersions( List assetVersions, SecuritySession securitySession ) throws BaseTeamsException;
	
	
	/**
	 * Method is used to determine whether the Asset is having image/composite selectable rendition
	 * @param assetId
	 * @param securitySession
	 * @return true if asset has selectable renditions else false
	 * @throws BaseTeamsException
	 * @ejb:interface-method 
	 */
	Boolean isSelectiveDelete(AssetIdentifier assetId, SecuritySession securitySession) throws BaseTeamsException;

	/**
	 * 
	 * @param criteria
	 * @param securitySession 
	 * @ejb:interface-method
	 */
	BulkAssetResult unlockAssetsBasedOnCriteria(AssetUnlockCriteria criteria, SecuritySession securitySession) throws BaseTeamsException, RemoteException;
	
	/**
	 * 
	 * @param assetId
	 * @param callerSession
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	void subscribeToAsset( AssetIdentifier assetId, SecuritySession callerSession ) throws BaseTeamsException;
	
	/**
	 * 
	 * @param assetId
	 * @param callerSession
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	void unSubscribeToAsset( AssetIdentifier assetId, SecuritySession callerSession ) throws BaseTeamsException;

	/**
	 * Bulk edits the assets selected
	 * @param bulkEditDataSet
	 * @param securitySession
	 */
	List<Map<AssetIdentifier,List<TeamsIdentifier>>> bulkEditAssets (BulkEditDataSet bulkEditDataSet,SecuritySession securitySession ) throws BaseTeamsException;

	/**
	 * This method belongs to the remote view, so the edit data set is passed by value. Changes the
	 * server makes to it are not visible to the caller. A void return means failures are reported
	 * only through BaseTeamsException.
	 */
	void updateAsset( AssetEditDataSet assetEditDataSet, SecuritySession securitySession ) throws BaseTeamsException;

	/**
	 * @param context
	 * @param groupingAttribute
	 * @param callerSession
	 * @return the asset count per content type
	 * @ejb:interface-method
	 */
	Map<String, Long> countAssetsByContentType(SelectionContext context, AssetConstants.GroupingAttribute groupingAttribute, SecuritySession callerSession) throws BaseTeamsException;

	/**
	 * 
	 * @param context
	 * @param attributeWriteSuppressable
	 * @param startIndex
	 * @param endIndex
	 * @param groupingAttribute
	 * @param callerSession
	 * @return the assets of the context
	 * @throws BaseTeamsException
	 * @ejb:interface-method
	 */
	AssetList retrieveAssetsForContext(SelectionContext context, AssetDataLoadRequest attributeWriteSuppressable, Long startIndex, Long endIndex, AssetConstants.GroupingAttribute groupingAttribute, SecuritySession callerSession) throws BaseTeamsException;

	
}
