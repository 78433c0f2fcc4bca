/*
 * Serializable pair of flags that says whether master and supporting content are exported, plus an
 * optional default ContentDataRequest.
 */
package com.eldanex.export;

import com.eldanex.content.ContentDataRequest;

import java.io.Serializable;

public class ExportContentRequest implements Serializable{

	/**
	 * The fields are protected, so subclasses read and change them directly without the setters.
	 */
	protected boolean _exportMasterContent = false;
	protected boolean _exportSupportingContent = false;
	protected ContentDataRequest _defaultContentDataRequest;

	/**
	 * Leaves both flags false and the default request null.
	 */
	public ExportContentRequest(){}

	/**
	 * Sets both flags; the default content data request stays null until
	 * setDefaultContentDataRequest is called.
	 */
	public ExportContentRequest(boolean exportMasterContent, boolean exportSupportingContent){
		_exportMasterContent = exportMasterContent;
		_exportSupportingContent = exportSupportingContent;
	}

	public boolean isExportMasterContent() {
		return _exportMasterContent;
	}

	public void setExportMasterContent(boolean masterContentExported) {
		_exportMasterContent = masterContentExported;
	}

	public boolean isExportSupportingContent() {
		return _exportSupportingContent;
	}

	public void setExportSupportingContent(boolean supportingContentExport) {
		_exportSupportingContent = supportingContentExport;
	}

	public ContentDataRequest getDefaultContentDataRequest() {
		return _defaultContentDataRequest;
	}

	public void setDefaultContentDataRequest(
			ContentDataRequest defaultContentDataRequest) {
		_defaultContentDataRequest = defaultContentDataRequest;
	}

}
