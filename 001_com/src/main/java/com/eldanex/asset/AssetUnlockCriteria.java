package com.eldanex.asset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Model to hold the criteria for unlocking assets.
 *
 */
public class AssetUnlockCriteria implements Serializable {

    /**
     * Null until set; nothing here checks it against the id list.
     */
    public static enum UNLOCK_CRITIERIA {
		ALL, ASSET_IDS
	};

	/**
	 * Holds the criteria under which the unlock will happen e.g. ALL Assets or a Subset of Provide Asset Ids
	 */
	private UNLOCK_CRITIERIA unlock_criteria = null;

	/**
	 * List of AssetIdentifiers to unlock
	 */
	private List<AssetIdentifier> assetIdList = new ArrayList<AssetIdentifier>();

	/**
	 * @return unlock_criteria
	 */
	public UNLOCK_CRITIERIA getunlock_criteria() {
		return unlock_criteria;
	}

	public void setunlock_criteria(UNLOCK_CRITIERIA criteria) {
		this.unlock_criteria = criteria;
	}

	/**
	 * @return assetIdList
	 */
	public List<AssetIdentifier> getAssetIdList() {
		return assetIdList;
	}

	public void setAssetIdList(List<AssetIdentifier> assetIdList) {
		this.assetIdList = assetIdList;
	}

}
