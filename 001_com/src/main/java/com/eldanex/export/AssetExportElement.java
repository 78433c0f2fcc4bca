package com.eldanex.export;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An export list element that refers to an asset, together with the
 * options for which version and which content of it to export.
 */
public class AssetExportElement extends ExportElement implements Serializable
{
	/**
	 * The referenced asset. It doubles as this element's id, so changing it changes getElementId.
	 */
	private AssetIdentifier _assetId;

		// By default the latest version is not used
	private boolean _useLatestVersion = false;

		// If assetRequest is transformed should we include master content with it
	private boolean _includeOriginalContentIfTransformed = false;
	
	/**
	 * Defaults to false, like the other flags.
	 */
	private boolean _includeAllSubfiles;
	
	/**
	 * Stored and returned as the same list instance; null until set.
	 */
	private List<TeamsIdentifier> _subfilesContentIdsToExport;
	
	/**
	 * Leaves the asset id null, so getElementId also returns null until setAssetId is called.
	 */
	public AssetExportElement(){}

	public AssetExportElement(AssetIdentifier assetId){
		setAssetId(assetId);
	}

	/**
	 * @return Returns the assetId.
	 */
	public AssetIdentifier getAssetId() {
		return _assetId;
	}

	/**
	 * @param assetId The assetId to set.
	 */
	public void setAssetId(AssetIdentifier assetId) {
		_assetId = assetId;
	}

	/**
	 * @return Returns the useLatestVersion.
	 */
	public boolean isUseLatestVersion() {
		return _useLatestVersion;
	}

	/**
	 * @param useLatestVersion The useLatestVersion to set.
	 */
	public void setUseLatestVersion(boolean useLatestVersion) {
		_useLatestVersion = useLatestVersion;
	}

	/**
	 * The element id is the asset id itself, not a separate identifier.
	 */
	@Override
	public TeamsIdentifier getElementId(){
		return _assetId;
	}

	/**
	 * If the content is transformed, do you want to include the original master content as well
	 * Default value is false
	 * @return Returns the includeOriginalMasterContentIfTransformed.
	 */
	public boolean isIncludeOriginalContentIfTransformed() {
		return _includeOriginalContentIfTransformed;
	}


	/**
	 * If the content is transformed, do you want to include the original master content as well
	 * @param includeOriginalMasterContentIfTransformed Default value is false
	 */
	public void setIncludeOriginalContentIfTransformed(
			boolean includeOriginalMasterContentIfTransformed) {
		_includeOriginalContentIfTransformed = includeOriginalMasterContentIfTransformed;
	}
	
	@Override
	public String toString(){
		// Reflection output includes every field, including the full subfile id list.
		return ToStringBuilder.reflectionToString(this,
                CommonToStringStyle.getStyle());
	}

	public List<TeamsIdentifier> getSubfilesContentIdsToExport() {
		return _subfilesContentIdsToExport;
	}

	public void setSubfilesContentIdsToExport(
			List<TeamsIdentifier> subfilesContentIdsToExport) {
		_subfilesContentIdsToExport = subfilesContentIdsToExport;
	}

	public boolean isIncludeAllSubfiles() {
		return _includeAllSubfiles;
	}

	public void setIncludeAllSubfiles(boolean includeAllSubfiles) {
		_includeAllSubfiles = includeAllSubfiles;
	}
}
