package com.eldanex.asset.security.interfaces;

import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.security.SecuritySession;

/**
 * The client API of the asset security session bean: the access control of assets.
 */
public interface AssetSecurityService extends TeamsSessionBean
{
	AssetIdMap retrieveAssetAccessControlDescriptors(AssetIdentifier[] assetIds, SecuritySession session) throws BaseTeamsException;
}
