/*
 * Serializable data holder for one mime type's settings, read and written through plain accessors,
 * with toString built by reflection over every field.
 */
package com.eldanex.content;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MimeType implements Serializable {

	private String _mimeTypeName = null;
	
	/**
	 * The setter stores the list reference it is given, so later changes made by the caller are
	 * visible through the getter.
	 */
	private List<TeamsIdentifier> _importTransformerIds;
	
	private String _contentType = null;
	
	private String _description = null;
	
	/**
	 * False until set, and read through getGeneratesFpo, which uses a get prefix rather than is.
	 */
	private boolean _generatesFPO = false;
	
	/**
	 * Zero until set; both of its accessors are marked deprecated.
	 */
	private int _legacyId;
	
	private Map<String, String> _contentPreProcessMap;
	
	public MimeType() {
	}
	
	public String getMimeTypeName() {
		return _mimeTypeName;
	}

	public void setMimeTypeName(String mimeTypeName) {
		this._mimeTypeName = mimeTypeName;
	}

	
	public String getContentType() {
		return _contentType;
	}

	public void setContentType(String contentType) {
		this._contentType = contentType;
	}

	
	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}
	
	public List<TeamsIdentifier> getImportTransformerIds() {
		return _importTransformerIds;
	}

	public void setImportTransformerIds(List<TeamsIdentifier> importTransformedIds) {
		this._importTransformerIds = importTransformedIds;
	}

	public boolean getGeneratesFpo() {
		return _generatesFPO;
	}

	public void setGeneratesFpo(boolean generatesFPO) {
		this._generatesFPO = generatesFPO;
	}

	@Deprecated
	public int getLegacyId() {
		return _legacyId;
	}

	@Deprecated
	public void setLegacyId(int legacyId) {
		this._legacyId = legacyId;
	}

	@Override
	public String toString(){
		// reflectionToString reads every field, including the list and the map, so their own
		// toString output appears in the result.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}

	public Map<String, String> getContentPreProcessMap() {
		return _contentPreProcessMap;
	}

	public void setContentPreProcessMap(Map<String, String> contentPreProcessMap) {
		_contentPreProcessMap = contentPreProcessMap;
	}
}
