package com.eldanex.asset.security.services;

import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.security.interfaces.AssetSecurityService;
import com.eldanex.asset.security.interfaces.AssetSecurityServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client API of the asset security session bean: the access control of assets.
 *
 * @see AssetSecurityService
 * @see AssetSecurityServiceLocal
 */
public final class AssetSecurityServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(AssetSecurityServices.class);

	private static final AssetSecurityServices _instance = new AssetSecurityServices();

	private AssetSecurityServices()
	{
		super(AssetSecurityServiceLocal.class, AssetSecurityService.class);
	}

	public static final AssetSecurityServices getInstance()
	{
		return _instance;
	}

	/**
	 * Maps each of the assets to the AccessControlDescriptor of the session's user on it.
	 */
	public AssetIdMap retrieveAssetAccessControlDescriptors(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAssetAccessControlDescriptors()");
		Object[] params = { assetIds, session };
		AssetIdMap ret = (AssetIdMap) super.executeEjbMethod("retrieveAssetAccessControlDescriptors", params);
		log.trace("<<retrieveAssetAccessControlDescriptors()");
		return ret;
	}
}
