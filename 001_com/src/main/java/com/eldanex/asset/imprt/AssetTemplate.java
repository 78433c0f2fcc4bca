package com.eldanex.asset.imprt;

import java.io.Serializable;

/**
 * The default values an import job gives the assets it creates.
 */
public class AssetTemplate implements Serializable
{
	private static final long serialVersionUID = 1L;
}
