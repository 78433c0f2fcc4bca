package com.eldanex.asset;

import java.io.Serializable;

/**
 * The outcome of an operation on many assets at once (lock, delete, check out, ...).
 */
public class BulkAssetResult implements Serializable
{
	private static final long serialVersionUID = 1L;
}
