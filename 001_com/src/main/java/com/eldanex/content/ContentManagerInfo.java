/*
 * Holds one content manager's identifier, class name, name, storage root and attribute map as a
 * serializable value object. The constructor fills every field at once, and each setter can
 * replace one field later. No field is checked, so any of them may be null.
 */
package com.eldanex.content;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Content Manager Info
 * 
 */
public class ContentManagerInfo implements Serializable {

	private TeamsIdentifier _id;
	public TeamsIdentifier getId() {
		return _id;
	}

	public void setId(TeamsIdentifier id) {
		_id = id;
	}

	private String _className;
	public String getClassName() {
		return _className;
	}

	public void setClassName(String className) {
		_className = className;
	}

	private String _name;
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	private String _storageRoot;
	public String getStorageRoot() {
		return _storageRoot;
	}

	public void setStorageRoot(String storageRoot) {
		_storageRoot = storageRoot;
	}
	
	private Map<String,String> _attributeMap;
	public Map<String,String> getAttributeMap() {
		return _attributeMap;
	}

	/**
	 * The map is stored as passed, not copied, so later changes made by the caller show through
	 * getAttributeMap.
	 */
	public void setAttributeMap(Map<String,String> attributeMap) {
		_attributeMap = attributeMap;
	}

	
	public ContentManagerInfo(TeamsIdentifier id, String className, String name, String storageRoot, Map<String,String> attributeMap) {
		_id = id;
		_className = className;
		_name = name;
		_storageRoot = storageRoot;
		_attributeMap = attributeMap;
	}
	
	@Override
	public String toString() {
		// Reflection lists every field, the map included, in the shared CommonToStringStyle
		// format.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}

}
