/*
 * Serializable holder that pairs an asset's rendition ContentInfo references with its keywords and
 * synopsis text. Every accessor simply reads or assigns one field, and toString prints all fields
 * by reflection.
 */
package com.eldanex.content;

import com.eldanex.common.util.CommonToStringStyle;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The fields are protected, so subclasses in other packages can read and write them without going
 * through the accessors.
 */
public class RenditionContentInfo implements Serializable {

	//----------------------------------------------------------------------
	// DataMembers
	//----------------------------------------------------------------------
	protected ContentInfo _thumbnailContent;

	protected ContentInfo _previewContent;
	
	protected ContentInfo _pdfPreviewContent;
	
	protected ContentInfo _fpoContent;
	
	protected ContentInfo _macResourceContent;
	
	protected String _keywords;

	protected String _synopsis;

	//----------------------------------------------------------------------
	// Operations
	//----------------------------------------------------------------------
	public ContentInfo getThumbnailContent() {
		return _thumbnailContent;
	}



	/**
	 * The setters assign the reference they are given, so the caller and this object share the
	 * same ContentInfo.
	 */
	public void setThumbnailContent(ContentInfo thumbnailContent) {
		_thumbnailContent = thumbnailContent;
	}



	public ContentInfo getPreviewContent() {
		return _previewContent;
	}



	public void setPreviewContent(ContentInfo previewContent) {
		this._previewContent = previewContent;
	}



	public String getKeywords() {
		return _keywords;
	}



	public void setKeywords(String keywords) {
		this._keywords = keywords;
	}



	public String getSynopsis() {
		return _synopsis;
	}



	public void setSynopsis(String synopsis) {
		this._synopsis = synopsis;
	}



	public ContentInfo getPdfPreviewContent() {
		return _pdfPreviewContent;
	}



	public void setPdfPreviewContent(ContentInfo pdfPreviewContent) {
		_pdfPreviewContent = pdfPreviewContent;
	}



	/**
	 * The FPO accessors spell FPO in capitals, so bean-style property lookups see the name
	 * FPOContent rather than fpoContent.
	 */
	public ContentInfo getFPOContent() {
		return _fpoContent;
	}



	public void setFPOContent(ContentInfo fpoContent) {
		_fpoContent = fpoContent;
	}



	@Override
	public String toString(){
		// The reflection output includes each nested ContentInfo's own toString, so a fully
		// populated instance prints every rendition's details.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}



	public ContentInfo getMacResourceContent() {
		return _macResourceContent;
	}



	public void setMacResourceContent(ContentInfo macResource) {
		_macResourceContent = macResource;
	}
}
