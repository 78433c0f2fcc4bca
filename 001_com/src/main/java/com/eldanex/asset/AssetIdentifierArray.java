package com.eldanex.asset;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A container for a list of AssetIdentifiers to serialize via JAXB.
 *
 */
@XmlRootElement(name="AssetIdentifierArray")
public class AssetIdentifierArray {
	/**
	 * Held and returned as given, with no copy made.
	 */
	private AssetIdentifier[] assetIdentifiers;

	public AssetIdentifier[] getAssetIdentifiers() {
		return assetIdentifiers;
	}

	public void setAssetIdentifiers(AssetIdentifier[] assetIdentifiers) {
		this.assetIdentifiers = assetIdentifiers;
	}
}
