/*
 * Serializable, mutable options object for loading renditions: five boolean flags select which
 * renditions to fetch, alongside a requested format and a destination directory, each with a plain
 * getter and setter. Callers fill it in and pass it to retrieveRenditionContent on the content
 * service.
 */
package com.eldanex.asset.content.services;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.content.ContentData;

import java.io.File;
import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class RenditionLoadRequest implements Serializable {

    /**
     * A new request has all five flags false and a null format and directory, since the no-arg
     * constructor sets nothing.
     */
    private boolean _loadThumbnail;
    private boolean _loadPreview;
    private boolean _loadPdfPreview;
    private boolean _loadFPO;
    private boolean _loadMacResource;
    private ContentData.ContentDataSource _requestedFormat;
    private File _destinationDirectory;

    public RenditionLoadRequest() {
    }

    public boolean isLoadMacResource() {
        return _loadMacResource;
    }

    public void setLoadMacResource(boolean loadMacResource) {
        _loadMacResource = loadMacResource;
    }


    public boolean isLoadPdfPreview() {
        return _loadPdfPreview;
    }

    public void setLoadPdfPreview(boolean loadPdfPreview) {
        _loadPdfPreview = loadPdfPreview;
    }

    public boolean isLoadFPO() {
        return _loadFPO;
    }

    public void setLoadFPO(boolean loadFPO) {
        _loadFPO = loadFPO;
    }

    public boolean isLoadPreview() {
        return _loadPreview;
    }

    public void setLoadPreview(boolean loadPreview) {
        _loadPreview = loadPreview;
    }

    public boolean isLoadThumbnail() {
        return _loadThumbnail;
    }

    public void setLoadThumbnail(boolean loadThumbnail) {
        _loadThumbnail = loadThumbnail;
    }

    public File getDestinationDirectory() {
        return _destinationDirectory;
    }

    public void setDestinationDirectory(File destinationDirectory) {
        _destinationDirectory = destinationDirectory;
    }

    public ContentData.ContentDataSource getRequestedFormat() {
        return _requestedFormat;
    }

    public void setRequestedFormat(ContentData.ContentDataSource requestedFormat) {
        _requestedFormat = requestedFormat;
    }

    @Override
    public String toString() {
        // reflectionToString reads every field by reflection, including the File and the format,
        // so added fields appear in the output without changes here.
        return ToStringBuilder.reflectionToString(this,CommonToStringStyle.getStyle());
    }

}
