package com.eldanex.asset.content.services;

import java.io.Serializable;

/**
 * Says which content of an asset AssetContentServices.retrieveAssetContent loads.
 */
public class AssetContentLoadRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
}
