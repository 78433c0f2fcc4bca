package com.eldanex.asset.metadata.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecuritySession;

/**
 * The client API of the asset metadata session bean: the metadata values of assets.
 */
public interface AssetMetadataService extends TeamsSessionBean
{
	MetadataCollection retrieveMetadataForAsset(AssetIdentifier assetId, TeamsIdentifier[] fieldIds, SecuritySession session) throws BaseTeamsException;
}
