package com.eldanex.asset;

import java.io.Serializable;

/**
 * The changes to make to one asset, handed to AssetService.updateAsset.
 */
public class AssetEditDataSet extends EditDataSet implements Serializable
{
	private static final long serialVersionUID = 1L;
}
