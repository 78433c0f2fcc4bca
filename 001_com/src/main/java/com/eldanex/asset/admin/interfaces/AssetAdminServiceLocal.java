package com.eldanex.asset.admin.interfaces;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.security.SecuritySession;

import java.util.List;

/**
 * Local interface for {@link AssetAdminService}.
 * 
 * @see AssetAdminService
 */
public interface AssetAdminServiceLocal extends TeamsSessionBeanLocal {

	/**
	 * Local twin of AssetAdminService. AssetAdminServices calls these methods only by name string
	 * with an Object array, so each name and parameter order here must match the remote interface
	 * and those strings.
	 */
	public Asset[] retrieveDeletedAssets( SecuritySession session ) throws BaseTeamsException;

	/**
	 * Retrieves all checked out assets for the user specified.
	 * 
	 * @param session SecuritySession
	 * @return checked out assets
	 * @throws BaseTeamsException
	 */
	public Asset[] retrieveAssetsCheckedOutByUser( SecuritySession session )  throws BaseTeamsException;

    /**
     * Create a collection of the assets specified for a limited amount of time  specified by timeOutInMilliseconds.
     *
     * @param assetIdentifierArray collection of assetIdentifier
     * @param timeOutInMilliseconds long
     * @param session SecuritySession
     * @return Long
     * @throws BaseTeamsException
     */
    public Long createTransientAssets( AssetIdentifier[] assetIdentifierArray,
                                       Long timeOutInMilliseconds,
                                       SecuritySession session ) throws BaseTeamsException;

    /**
     * Retrieve an existing collection of assets specified by collectionKey.
     *
     * @param collectionKey Long
     * @param session SecuritySession
     * @return collection of assetIdentifier
     * @throws BaseTeamsException
     */
    public AssetIdentifier[] retrieveTransientAssets( Long collectionKey,
                                                      SecuritySession session )
            throws BaseTeamsException;
	
	/**
	 * Retrieve locked assets.
	 *
	 * @param session SecuritySession
	 * @param pageNumber int
	 * @param pageSize int
	 * @return List
	 * @throws BaseTeamsException
	 */
	public List<Asset> retrievePagedLockedAssets(SecuritySession session,
												 int pageNumber, int pageSize) throws BaseTeamsException;

	/**
	 * Retrieve the number of locked assets.
	 *
	 * @param session SecuritySession
	 * @return Integer
	 * @throws BaseTeamsException
	 */
	public Integer retrieveLockedAssetsCount(SecuritySession session) throws BaseTeamsException;
}
