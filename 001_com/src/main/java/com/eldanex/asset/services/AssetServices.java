package com.eldanex.asset.services;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.BulkAssetResult;
import com.eldanex.asset.interfaces.AssetService;
import com.eldanex.asset.interfaces.AssetServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client API of the asset session bean: retrieve, lock and unlock assets and read the asset
 * ids of result sets.
 *
 * @see AssetService
 * @see AssetServiceLocal
 */
public final class AssetServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(AssetServices.class);

	private static final AssetServices _instance = new AssetServices();

	private AssetServices()
	{
		super(AssetServiceLocal.class, AssetService.class);
	}

	public static final AssetServices getInstance()
	{
		return _instance;
	}

	/**
	 * Reads the asset ids at the positions startIndex to endIndex (from 1) of a result set. The
	 * bean takes the result set id as an int.
	 */
	public AssetIdentifier[] retrieveAssetIdsFromResultSet(TeamsNumberIdentifier resultSetId, int startIndex, int endIndex,
			SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAssetIdsFromResultSet()");
		Object[] params = { resultSetId.getTeamsNumberId().intValue(), startIndex, endIndex, session };
		AssetIdentifier[] ret = (AssetIdentifier[]) super.executeEjbMethod("retrieveAssetIdsFromResultSet", params);
		log.trace("<<retrieveAssetIdsFromResultSet()");
		return ret;
	}

	public Asset[] retrieveAssets(RetrieveAssetsCriteria criteria, AssetDataLoadRequest dataLoadRequest, SecuritySession session)
			throws BaseTeamsException
	{
		log.trace(">>retrieveAssets()");
		Object[] params = { criteria, dataLoadRequest, session };
		Asset[] ret = (Asset[]) super.executeEjbMethod("retrieveAssets", params);
		log.trace("<<retrieveAssets()");
		return ret;
	}

	/**
	 * Locks one asset through the bean's lockAssets.
	 */
	public BulkAssetResult lockAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>lockAsset()");
		Object[] params = { new AssetIdentifier[] { assetId }, session };
		BulkAssetResult ret = (BulkAssetResult) super.executeEjbMethod("lockAssets", params);
		log.trace("<<lockAsset()");
		return ret;
	}

	/**
	 * Unlocks one asset through the bean's unlockAssets.
	 */
	public BulkAssetResult unlockAsset(AssetIdentifier assetId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>unlockAsset()");
		Object[] params = { new AssetIdentifier[] { assetId }, session };
		BulkAssetResult ret = (BulkAssetResult) super.executeEjbMethod("unlockAssets", params);
		log.trace("<<unlockAsset()");
		return ret;
	}

	public TeamsNumberIdentifier createAssetIdResultSet(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>createAssetIdResultSet()");
		Object[] params = { assetIds, session };
		TeamsNumberIdentifier ret = (TeamsNumberIdentifier) super.executeEjbMethod("createAssetIdResultSet", params);
		log.trace("<<createAssetIdResultSet()");
		return ret;
	}
}
