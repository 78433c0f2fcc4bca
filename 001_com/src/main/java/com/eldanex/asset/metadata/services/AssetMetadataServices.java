/*
 * Forwards metadata reads to the asset metadata session bean through BaseServices, using one
 * shared instance.
 */
package com.eldanex.asset.metadata.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.metadata.interfaces.AssetMetadataService;
import com.eldanex.asset.metadata.interfaces.AssetMetadataServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client API of the asset metadata session bean: the metadata values of assets.
 *
 * @see AssetMetadataService
 * @see AssetMetadataServiceLocal
 */
public final class AssetMetadataServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(AssetMetadataServices.class);

	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static final AssetMetadataServices _instance = new AssetMetadataServices();

	private AssetMetadataServices()
	{
		// Hands BaseServices both the local and the remote interface of the bean.
		super(AssetMetadataServiceLocal.class, AssetMetadataService.class);
	}

	public static final AssetMetadataServices getInstance()
	{
		return _instance;
	}

	/**
	 * Reads the given metadata fields of an asset.
	 */
	public MetadataCollection retrieveMetadataForAsset(AssetIdentifier assetId, TeamsIdentifier[] fieldIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveMetadataForAsset()");
		// The order of the params must match the bean method's parameters (asset id, field ids,
		// session), because the call is made by method name.
		Object[] params = { assetId, fieldIds, session };
		// The result is cast, so a bean that returns another type fails here with a
		// ClassCastException.
		MetadataCollection ret = (MetadataCollection) super.executeEjbMethod("retrieveMetadataForAsset", params);
		log.trace("<<retrieveMetadataForAsset()");
		return ret;
	}
}
