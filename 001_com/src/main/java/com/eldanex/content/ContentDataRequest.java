package com.eldanex.content;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Class for a set of request details that specifies additional information that
 * may be used in addition to or in place of the content id to determine the
 * location on content retrieval.
 * 
 */
@XmlRootElement(name = "ContentDataRequest")
public class ContentDataRequest implements Serializable {

	/**
	 * Item's Content Manager Id.
	 */
	protected TeamsIdentifier _contentManagerId;

	/**
	 * Resolved locality information for the content retrieval response
	 */
	protected String _locality;

	/**
	 * The hint for the retrieval method to be used to obtain a stable URL for
	 * the requested content.
	 */
	protected String _retrievalMethod;

	/**
	 * The hint for the storage method to be used to identify the storage
	 * criteria for content to be retrieved from.
	 */
	protected String _storageMethod;

	/**
	 * Map of storage attributes. The key is the name, the value is the value of
	 * the storage attribute.
	 */
	protected Map<String, String> _storageAttributesMap;

	/**
	 * Return the name of the locality.
	 * 
	 * @return
	 */
	public String getLocality() {
		return _locality;
	}

	/**
	 * Set the name of the locality.
	 * 
	 * @param locality
	 */
	public void setLocality(String locality) {
		_locality = locality;
	}

	/**
	 * Get the hint for the retrieval method to be used to obtain a stable URL
	 * for the requested content. Can be null if method does not matter or no
	 * specific method is requested.
	 * 
	 * @return
	 */
	public String getRetrievalMethod() {
		// A null value means no particular method is wanted.
		return _retrievalMethod;
	}

	/**
	 * Set the hint for the retrieval method to be used to obtain a stable URL
	 * for the requested content.
	 * 
	 * @param method
	 */
	public void setRetrievalMethod(String method) {
		_retrievalMethod = method;
	}

	/**
	 * @return the _storageAttributesMap
	 */
	public Map<String, String> getStorageAttributesMap() {
		// Returns the stored map itself, so changes made by the caller show up in this request.
		// May be null if never set.
		return _storageAttributesMap;
	}

	/**
	 * @param attributes
	 *            the attributes to set
	 */
	public void setStorageAttributesMap(Map<String, String> attributes) {
		// Keeps the caller's map reference without copying. Null is accepted and kept.
		_storageAttributesMap = attributes;
	}

	/**
	 * @return the _storageMethod
	 */
	public String getStorageMethod() {
		return _storageMethod;
	}

	/**
	 * @param storageMethod
	 *            the storageMethod to set
	 */
	public void setStorageMethod(String storageMethod) {
		this._storageMethod = storageMethod;
	}

	/**
	 * @return the _contentManagerId
	 */
	public TeamsIdentifier getContentManagerId() {
		// Identifies which content manager to ask, in addition to or in place of the content id.
		return _contentManagerId;
	}

	/**
	 * @param contentManagerId
	 *            the contentManagerId to set
	 */
	public void setContentManagerId(TeamsIdentifier contentManagerId) {
		this._contentManagerId = contentManagerId;
	}
}
