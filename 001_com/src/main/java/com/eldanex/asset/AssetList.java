package com.eldanex.asset;

import java.io.Serializable;

/**
 * A page of the assets of a selection context, as AssetService.retrieveAssetsForContext returns it.
 */
public class AssetList implements Serializable
{
	private static final long serialVersionUID = 1L;
}
