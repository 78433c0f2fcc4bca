package com.eldanex.asset.selection;

/**
 * A selection of assets given by their ids.
 */
public class AssetIdsSelectionContext extends SelectionContext
{
}
