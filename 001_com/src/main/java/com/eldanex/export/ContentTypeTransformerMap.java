/*
 * Holds, for one content type, the transformer arguments to apply and whether to include the
 * original and subfiles; every field starts false or null until set.
 */
package com.eldanex.export;

import com.eldanex.transformer.TransformerArguments;

import java.util.List;

public class ContentTypeTransformerMap {

	private boolean includeOriginal;
	private boolean includeSubFiles;
	private List<TransformerArguments> transArguments;
	private String contentType;
	
	public boolean isIncludeOriginal() {
		return includeOriginal;
	}
	public void setIncludeOriginal(boolean includeOriginal) {
		this.includeOriginal = includeOriginal;
	}
	public boolean isIncludeSubFiles() {
		return includeSubFiles;
	}
	public void setIncludeSubFiles(boolean includeSubFiles) {
		this.includeSubFiles = includeSubFiles;
	}
	public List<TransformerArguments> getTransArguments() {
		return transArguments;
	}
	/**
	 * Stores the caller's list itself, not a copy, so later changes to that list show here.
	 */
	public void setTransArguments(List<TransformerArguments> transArguments) {
		this.transArguments = transArguments;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
