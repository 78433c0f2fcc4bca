package com.eldanex.content;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifiable;
import com.eldanex.entity.TeamsIdentifier;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Class to represent the information about content that may be associated with
 * asset items managed by Teams.
 * 
 */
@XmlRootElement(name = "ContentInfo")
public class ContentInfo implements Serializable, TeamsIdentifiable, Cloneable {
	
	/**
	 * Resolution value used when height or width cannot be determined.
	 */
	public static Integer INDETERMINABLE_RESOLUTION = -1;

	/**
	 * Default constructor for use with XML serialization/deserialization.
	 */
	public ContentInfo() {
		super();
	}
	
	/**
	 * Creates a new ContentInfo object using the specified file.
	 * @param file 
	 */
	public ContentInfo(File file) {
		super();
		// Goes through ContentData.setFile, so the source becomes FILE even when file is null.
		setFile(file);
	}

	protected String _name;
	protected String _encoding;
	protected String _contentKind;
	protected TeamsIdentifier _id;
	protected String _mimeType;
	protected String _contentPath;
	protected String _status;
	/**
	 * Either may be null when never set, besides -1 (INDETERMINABLE_RESOLUTION) for indeterminate
	 * sizes.
	 */
	protected Integer _height;
	protected Integer _width;
	protected Long _contentSize;
	protected Map<String, String> _storageAttributesMap;
	/**
	 * Item's Content Manager Id.
	 */
	protected TeamsIdentifier _contentManagerId;
	
	/**
	 * Unit for _contentSize, such as SIZE_UNIT_BYTES. No value is converted when this changes.
	 */
	protected String _unitOfSize;
	
	/**
	 * Content's Checksum.
	 */
	protected String _contentChecksum;
	
	/**
	 * Resource Locator for Content.
	 */
	protected String _url;
	
	/**
	 * Text Content.
	 */
	protected String _textContent;
	
	/**
	 * Access to the actual content data.
	 */
	protected ContentData _contentData = new ContentData();
	/**
	 * Location of a copy of the content retrieved from the content manager.
	 */
	protected transient String _exportLocation;

	/**
	 * Not carried over by deepCopy.
	 */
	protected String _contentFileName;	

	/**
	 * Return the character encoding used for the content, for instance, UTF-8.
	 * 
	 * @return
	 */
	public String getEncoding() {
		return _encoding;
	}

	/**
	 * Set the character encoding when the content is character data.
	 * 
	 * @param encoding
	 */
	public void setEncoding(String encoding) {
		_encoding = encoding;
	}

	/**
	 * Return the relationship kind to the base item. Possible values can be
	 * found in <code>com.eldanex.content.ContentConstants</code> types
	 * 
	 * @return
	 */
	public String getContentKind() {
		return _contentKind;
	}

	/**
	 * Set the relationship kind to the base item. Possible values can be found
	 * in <code>com.eldanex.content.ContentConstants</code> types.
	 * 
	 * @param kind
	 */
	public void setContentKind(String kind) {
		_contentKind = kind;
	}

	/**
	 * Return the height in pixels or -1 if height is indeterminate or not
	 * applicable.
	 * 
	 * @return
	 */
	public Integer getHeight() {
		return _height;
	}

	/**
	 * Set the height in pixels or -1 if height is indeterminate or not
	 * applicable.
	 * 
	 * @param height
	 */
	public void setHeight(Integer height) {
		_height = height;
	}

	/**
	 * Return the width in pixels or -1 if width is indeterminate or not
	 * applicable.
	 * 
	 * @return
	 */
	public Integer getWidth() {
		return _width;
	}

	/**
	 * Set the width in pixels or -1 if width is indeterminate or not
	 * applicable.
	 * 
	 * @param width
	 */
	public void setWidth(Integer width) {
		_width = width;
	}

	/**
	 * Return the size of the content. This value is expressed in the amount
	 * declared for the unitOfSize property.
	 * 
	 * @return
	 */
	public Long getContentSize() {
		return _contentSize;
	}

	/**
	 * Set the size of the content. This value should be expressed in the amount
	 * declared for the unitOfSize property.
	 * 
	 * @param size
	 */
	public void setContentSize(Long size) {
		_contentSize = size;
	}

	/**
	 * Return the identifying path to the content data.
	 * 
	 * @return
	 */
	public String getContentPath() {
		return _contentPath;
	}

	/**
	 * Set the path to the content data.
	 */
	public void setContentPath(String path) {
		_contentPath = path;
	}

	/**
	 * Return the File reference to the item's content loaded locally.
	 * 
	 * @return
	 */
	public File getFile() {
		// _contentData is null only after setContentData(null). The getters then return null
		// rather than throw.
		if (_contentData == null) {
			return null;
		}
		return _contentData.getFile();
	}

	/**
	 * Set the File reference to the item's content loaded locally.
	 * 
	 * @param file
	 */
	public void setFile(File file) {
		// Recreated on demand, so the file and byte setters keep working after
		// setContentData(null).
		if (_contentData == null) {
			_contentData = new ContentData();
		}
		_contentData.setFile(file);
	}

	/**
	 * Return the MIME type associated to the content.
	 * 
	 * @return
	 */
	public String getMimeType() {
		return _mimeType;
	}

	/**
	 * Set the MIME type associated to the content.
	 * 
	 * @param mime
	 */
	public void setMimeType(String mime) {
		_mimeType = mime;
	}

	/**
	 * Return content which may be returned as a binary array. May return a null
	 * value if content is not sent as a byte[].
	 * 
	 * @return
	 */
	public byte[] getContentBytes() {
		if (_contentData == null) {
			return null;
		}
		return _contentData.getContentBytes();
	}

	/**
	 * Set content that can be sent or received as a byte[].
	 * 
	 * @param bytes
	 */
	public void setContentBytes(byte[] bytes) {
		if (_contentData == null) {
			_contentData = new ContentData();
		}
		_contentData.setContentBytes(bytes);
	}

	/**
	 * Map of storage attributes associated with the content. The key is the
	 * name of the attribute, the value is the value of the attribute.
	 * 
	 * @return the storageAttributesMap
	 */
	public Map<String, String> getStorageAttributesMap() {
		// Returns the live map, so callers' changes alter this object and anything sharing it
		// through clone.
		return _storageAttributesMap;
	}

	/**
	 * Map of storage attributes associated with the content.
	 * 
	 * @param attributes
	 *            the attributes to set
	 */
	public void setStorageAttributesMap(Map<String, String> attributes) {
		_storageAttributesMap = attributes;
	}

	/**
	 * Get the status of the content.
	 * 
	 * @return
	 */
	public String getStatus() {
		return _status;
	}

	/**
	 * Set the status of the content.
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		_status = status;
	}

	/**
	 * Sets the id of the corresponding content info item
	 * 
	 * @param id
	 */
	public void setId(TeamsIdentifier id) {
		_id = id;
	}

	/**
	 * Gets the id of the corresponding content info item
	 * 
	 * @return
	 */
	@Override
	public TeamsIdentifier getId() {
		return _id;
	}

	/**
	 * @return the _contentManagerId
	 */
	public TeamsIdentifier getContentManagerId() {
		return _contentManagerId;
	}

	/**
	 * @param contentManagerId
	 *            the contentManagerId to set
	 */
	public void setContentManagerId(TeamsIdentifier contentManagerId) {
		this._contentManagerId = contentManagerId;
	}

	/**
	 * @return the unitOfSize
	 */
	public String getUnitOfSize() {
		return _unitOfSize;
	}

	/**
	 * @param unitOfSize
	 *            the unitOfSize to set
	 */
	public void setUnitOfSize(String unitOfSize) {
		_unitOfSize = unitOfSize;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return _name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * Return complex content data including the content itself provided in
	 * different ways.
	 * 
	 * @return the _contentData
	 */
	public ContentData getContentData() {
		return _contentData;
	}

	/**
	 * Set complex content data including the content itself provided in
	 * different ways.
	 * 
	 * @param data
	 */
	public void setContentData(ContentData data) {
		// Null is accepted. File and byte getters then return null until a setter creates a fresh
		// ContentData.
		this._contentData = data;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Built by reflection over the fields, so added fields appear here without any change to
		// this method.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle
				.getStyle());
	}

	/**
	 * Return the content checksum.
	 * 
	 * @return
	 */
	public String getContentChecksum() {
		return _contentChecksum;
	}

	/**
	 * Set the content checksum.
	 * 
	 * @param contentChecksum
	 */
	public void setContentChecksum(String contentChecksum) {
		this._contentChecksum = contentChecksum;
	}

	/**
	 * Returns a String representing a location where a copy of the content was
	 * downloaded to.
	 * 
	 * @return
	 */
	public String getExportLocation() {
		return _exportLocation;
	}

	/**
	 * Sets a String representing a location where a copy of the content was
	 * downloaded to.
	 * 
	 * @param exportLocation
	 */
	public void setExportLocation(String exportLocation) {
		this._exportLocation = exportLocation;
	}

	/**
	 * Clones a ContentInfo object
	 */
	@Override
	public Object clone() {
		// Shallow copy: the clone shares _contentData, the storage map and both identifier objects
		// with this one. Since the class implements Cloneable, the exception does not occur and
		// the null return is not reached.
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deep copies a ContentInfo object
	 * @return a deep copy of this ContentInfo object
	 */
	public ContentInfo deepCopy() {
		// The copy gets its own empty ContentData (NO_CONTENT). Height, width, url, text content,
		// file name and export location stay unset in it.
		ContentInfo contentInfo = new ContentInfo();
		contentInfo
				.setId(getId() == null ? null : new TeamsIdentifier(getId().asString()));
		contentInfo.setName(getName());
		contentInfo.setEncoding(getEncoding());
		contentInfo.setContentKind(getContentKind());
		contentInfo.setMimeType(getMimeType());
		contentInfo.setContentPath(getContentPath());
		contentInfo.setStatus(getStatus());
		contentInfo.setContentSize(getContentSize());		
		contentInfo.setUnitOfSize(getUnitOfSize());
		contentInfo.setContentManagerId(getContentManagerId() == null ? null : new TeamsIdentifier(getContentManagerId().asString()));
		contentInfo.setContentChecksum(getContentChecksum());
		
		// A null map stays null in the copy instead of becoming empty. Keys and values are
		// Strings, so copying the map is enough to separate the two.
		if(getStorageAttributesMap() != null){
			Map<String, String> existingStorageMap = getStorageAttributesMap();
			Map<String, String> clonedMap = new HashMap<String, String>(existingStorageMap);
			contentInfo.setStorageAttributesMap(clonedMap);
		}

		return contentInfo;
	}
	
	/**
	 * Adds a storage attribute to the map of storage attributes associated with the content
	 * @param attrName the attribute name
	 * @param attrValue the attribute value
	 */
	public void addStorageAttribute(String attrName, String attrValue) {
		// The map is created on first use. An existing name has its value replaced.
		if (_storageAttributesMap == null) {
			_storageAttributesMap = new HashMap<String, String>();
		}
		_storageAttributesMap.put(attrName, attrValue);		
	}

	/**
	 * Returns a URL.
	 * @return
	 */
	public String getUrl() {
		return _url;
	}

	/**
	 * Sets the URL.
	 * @param value
	 */
	public void setUrl(String value) {
		this._url = value;
	}

	/**
	 * Gets the Text Content of the file.
	 * @return
	 */
	public String getTextContent() {
		return _textContent;
	}

	/**
	 * Sets the Text Content of the file.
	 * @param _textContent
	 */
	public void setTextContent(String _textContent) {
		this._textContent = _textContent;
	}

	/**
	 * Gets the content file name.
	 * @return
	 */
	public String getContentFileName() {
		return _contentFileName;
	}


	/**
	 * Sets the content file name
	 * @param contentFileName
	 */
	public void setContentFileName(String contentFileName) {
		this._contentFileName = contentFileName;
	}
}
