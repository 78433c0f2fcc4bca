package com.eldanex.export;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.util.CommonToStringStyle;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A ExportAsset is an object to store the content, media format and other
 * topologies specific constraints for an asset in a export list.
 */
public class ExportAsset implements Serializable
{

    /**
     * Set at construction. The loaded asset in _asset stays null until setAsset is called.
     */
    private AssetIdentifier		_assetId;

    private Asset _asset;

    //the elements that requested this asset for export
    // or the container containing the element
    // from export list
    private ExportElement		_exportElement;

    // Will be the original master file from working area if the asset was transformed
    private File				_originalWorkingAreaMasterFile;

    // Will be the original supporting files from working area if the asset was transformed
    private List<File>           _originalWorkingAreaSupportingFiles;

    // The master file before export transformations - null if its to be transformed
    private File               _masterFile;

    // The supporting (aka proxy files before export transformations)
    private List<File>            _supportingFiles;

    // Was the asset transformed for export
    private boolean				_transformed = false;

    /**
     * Per-asset content request; null until set.
     */
    private ExportContentRequest _exportContentRequest;
    
	

    /**
     * Leaves all references null and _transformed false.
     */
    protected ExportAsset(){
    }

    /**
     * The element may be the container holding the requesting entry rather than the entry itself.
     */
    public ExportAsset(AssetIdentifier assetId, ExportElement exportListElement){
        _assetId = assetId;
        _exportElement = exportListElement;
    }

    /*-------------------------------------------------------------------------
     * GETTERS & SETTERS
     *-----------------------------------------------------------------------*/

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
     * @return Returns the asset.
     */
    public Asset getAsset() {
        return _asset;
    }
    /**
     * @param asset The asset to set.
     */
    public void setAsset(Asset asset) {
        _asset = asset;
    }
    /**
     * @return Returns the exportListElement.
     */
    public ExportElement getExportElement() {
        return _exportElement;
    }
    /**
     * @param exportListElement The exportListElement to set.
     */
    public void setExportElement(ExportElement exportListElement) {
        _exportElement = exportListElement;
    }
    /**
     * @return Returns the masterFile.
     */
    public File getMasterFile() {
        return _masterFile;
    }
    /**
     * @param masterFile The masterFile to set.
     */
    public void setMasterFile(File masterFile) {
        _masterFile = masterFile;
    }
    /**
     * @return Returns the supportingFiles.
     */
    public List<File> getSupportingFiles() {
        // Returns the stored list itself; changes through it alter this object.
        return _supportingFiles;
    }
    /**
     * @param supportingFiles The supportingFiles to set.
     */
    public void setSupportingFiles(List<File> supportingFiles) {
        _supportingFiles = supportingFiles;
    }
    /**
     * @return Returns the transformed.
     */
    public boolean isTransformed() {
        return _transformed;
    }

    /**
     * @param transformed The transformed to set.
     */
    public void setTransformed(boolean transformed) {
        // Setting this flag does not fill the original working-area files; those must be set
        // separately.
        _transformed = transformed;
    }

    /**
     * @return Returns the originalWorkingAreaMasterFile.
     */
    public File getOriginalWorkingAreaMasterFile() {
        return _originalWorkingAreaMasterFile;
    }

    /**
     * @param originalWorkingAreaMasterFile The originalWorkingAreaMasterFile to set.
     */
    public void setOriginalWorkingAreaMasterFile(File originalWorkingAreaMasterFile) {
        _originalWorkingAreaMasterFile = originalWorkingAreaMasterFile;
    }

    /**
     * @return Returns the originalWorkingAreaSupportingFiles.
     */
    public List<File> getOriginalWorkingAreaSupportingFiles() {
        return _originalWorkingAreaSupportingFiles;
    }

    /**
     * Stores the given list without copying it.
     */
    public void setOriginalWorkingAreaSupportingFiles(
            List<File> orignalWorkingAreaSupportingFiles) {
        _originalWorkingAreaSupportingFiles = orignalWorkingAreaSupportingFiles;
    }

    @Override
    public String toString(){
    	// Reflection output includes the asset and every file list, so it can be long.
    	return ToStringBuilder.reflectionToString(this,
                CommonToStringStyle.getStyle());
    }

    public ExportContentRequest getExportContentRequest() {
    	return _exportContentRequest;
    }

    public void setExportContentRequest(ExportContentRequest exportContentRequest) {
    	_exportContentRequest = exportContentRequest;
    }

}
