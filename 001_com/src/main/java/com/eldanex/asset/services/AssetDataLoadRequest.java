/*
 * Holds the options a caller sets to choose which parts of an asset to load: boolean flags, a few
 * identifiers and nested request objects. Metadata settings are not kept in fields here but
 * forwarded to the nested AssetMetadataRequest, so they live and die with that object. Most flags
 * have an is... and a should... reader that return the same field, so callers can use either.
 * Every flag but the container-thumbnail one starts false, so each option stays off until its
 * setter is called.
 */
package com.eldanex.asset.services;

import com.eldanex.asset.metadata.AssetMetadataRequest;
import com.eldanex.asset.metadata.services.MetadataBasedOnAssetPropertyRequest;
import com.eldanex.container.ContainerConstants;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.MetadataTableSortRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Names the XML root element for JAXB; implementing Serializable lets the same object also travel
 * in Java serialized form.
 */
@XmlRootElement(name = "AssetDataLoadRequest")
public class AssetDataLoadRequest implements Serializable 
{
	/**
	 * Null until set; the getter returns it as stored, so readers must handle null.
	 */
	private ContentDataRequest _contentDataRequest;
	/**
	 * Keeps the caller's array by reference rather than a copy, so later changes to that array
	 * show through getLinkTypeIds.
	 */
	private TeamsIdentifier[] _linkTypeIds;

	/**
	 * Created eagerly so the delegating metadata accessors work on a new instance without setup;
	 * field ids, the asset-property request, table sort and the by-model flag all live inside it.
	 */
	private AssetMetadataRequest _metadataRequest = new AssetMetadataRequest();

	private boolean _loadMetadata = false;
	private boolean _loadThumbnailAndKeywordInfo = false;
	private boolean _loadPreviewAndSynopsisInfo = false;
	/**
	 * Also written by setLoadThumbnailAndKeywords, together with the thumbnail-and-keyword flag.
	 */
	private boolean _loadThumbnailBytes = false;
	private boolean _loadThumbnailUrl = false;
	/**
	 * Also written by setLoadPreviewAndSynopsis, together with the preview-and-synopsis flag.
	 */
	private boolean _loadPreviewBytes = false;
	private boolean _loadDestinationLinks = false;
	private boolean _loadVocabularyTerms = false;
	private boolean _loadAssetContentInfo = false;
	private boolean _loadSecurityPolicies = false;
	private boolean _loadFPO = false;
	private boolean _loadPdfPreviewInfo = false;
	private boolean _loadCreativeReviewInfo = false;
	/**
	 * Null means no creative review is named; nothing in this class ties it to
	 * _loadCreativeReviewInfo.
	 */
	private TeamsIdentifier _creativeReviewId = null;
	private boolean _loadPath = false; 
	
	
	private InheritedMetadataLoadRequest _inheritedMetadataRequest;
	private boolean _loadInheritedMetadata = false;
	/**
	 * The only flag that defaults to true.
	 */
	private boolean _resolveThumbnailsForContainers = true;
	private boolean _loadAssetContentWithText = false;
	private boolean _loadIsSubscribed = false;
	/**
	 * Null until setContainerChildCountType is called; read back through
	 * geContainerChildCountType.
	 */
	private ContainerConstants.ChildType containerChildCountType;

	
	public boolean isResolveThumbnailsForContainers() {
		return _resolveThumbnailsForContainers;
	}

	public void setResolveThumbnailsForContainers(
			boolean resolveThumbnailsForContainers) {
		_resolveThumbnailsForContainers = resolveThumbnailsForContainers;
	}

	/**
	 * Writes through to the nested metadata request, so a later setMetadataRequest drops this
	 * value along with the rest.
	 */
	public void setMetadataRetrievalRequest(MetadataBasedOnAssetPropertyRequest request)
	{
		_metadataRequest.setAssetPropertyRequest(request);
	}

	public MetadataBasedOnAssetPropertyRequest getMetadataRetrievalRequest()
	{
		return _metadataRequest.getAssetPropertyRequest();
	}
	
	public void setMetadataFieldsToRetrieve(TeamsIdentifier[] metadataFieldIds)
	{
		_metadataRequest.setFieldIds(metadataFieldIds);
	}
	
	public TeamsIdentifier[] getMetadataFieldsToRetrieve()
	{
		return _metadataRequest.getFieldIds();
	}
	
	public void setLoadMetadata(boolean load)
	{
		_loadMetadata = load;
	}

	public boolean shouldLoadMetadata()
	{
		return _loadMetadata;
	}
	
	public boolean isLoadMetadata()
	{
		return _loadMetadata;
	}

	public void setLoadDestinationLinks(boolean load)
	{
		_loadDestinationLinks = load;
	}

	public boolean shouldLoadDestinationLinks()
	{
		return _loadDestinationLinks;
	}
	
	public boolean isLoadDestinationLinks()
	{
		return _loadDestinationLinks;
	}
	
	public void setLoadVocabularyTerms(boolean load)
	{
		_loadVocabularyTerms = load;
	}

	public boolean shouldLoadVocabularyTerms()
	{
		return _loadVocabularyTerms;
	}

	public boolean isLoadVocabularyTerms()
	{
		return _loadVocabularyTerms;
	}
	
	/**
	 * Sets both flags in one call and overwrites any earlier bytes setting:
	 * setLoadThumbnailBytes(true) followed by setLoadThumbnailAndKeywords(true, false) leaves the
	 * bytes flag false.
	 */
	public void setLoadThumbnailAndKeywords(boolean loadThumbAndKeywords, boolean loadBytes)
	{
		_loadThumbnailAndKeywordInfo = loadThumbAndKeywords;
		_loadThumbnailBytes = loadBytes;
	}

	public boolean shouldLoadThumbnailAndKeywordInfo()
	{
		return _loadThumbnailAndKeywordInfo;
	}
	
	public boolean isLoadThumbnailAndKeywordInfo()
	{
		return _loadThumbnailAndKeywordInfo;
	}
	
	public void setLoadThumbnailAndKeywordInfo(boolean loadThumbnailAndKeywordInfo)
	{
		_loadThumbnailAndKeywordInfo = loadThumbnailAndKeywordInfo;
	}

	public boolean isLoadThumbnailBytes()
	{
		return _loadThumbnailBytes;
	}

	public void setLoadThumbnailBytes(boolean loadThumbnailBytes)
	{
		_loadThumbnailBytes = loadThumbnailBytes;
	}
	
	public boolean isLoadThumbnailUrl()
	{
		return _loadThumbnailUrl;
	}

	public void setLoadThumbnailUrl(boolean loadThumbnailUrl)
	{
		_loadThumbnailUrl = loadThumbnailUrl;
	}
	
	/**
	 * Same pairing as the thumbnail setter: setLoadPreviewBytes(true) then
	 * setLoadPreviewAndSynopsis(true, false) leaves the preview-bytes flag false.
	 */
	public void setLoadPreviewAndSynopsis(boolean loadPreviewAndSynopsis, boolean loadBytes)
	{
		_loadPreviewAndSynopsisInfo = loadPreviewAndSynopsis;
		_loadPreviewBytes = loadBytes; 
	}

	public boolean shouldLoadPreviewAndSynopsisInfo()
	{
		return _loadPreviewAndSynopsisInfo;
	}
	
	public boolean isLoadPreviewBytes()
	{
		return _loadPreviewBytes;
	}

	public void setLoadPreviewBytes(boolean loadPreviewBytes)
	{
		_loadPreviewBytes = loadPreviewBytes;
	}

	public boolean isLoadPreviewAndSynopsisInfo()
	{
		return _loadPreviewAndSynopsisInfo;
	}

	public void setLoadPreviewAndSynopsisInfo(boolean loadPreviewAndSynopsisInfo)
	{
		_loadPreviewAndSynopsisInfo = loadPreviewAndSynopsisInfo;
	}
	
	public void setLoadAssetContentInfo(boolean load)
	{
		_loadAssetContentInfo = load;
	}

	public boolean shouldLoadAssetContentInfo()
	{
		return _loadAssetContentInfo;
	}

	public boolean isLoadAssetContentInfo()
	{
		return _loadAssetContentInfo;
	}
	
	public void setLoadSecurityPolicies(boolean load)
	{
		_loadSecurityPolicies = load;
	}

	public boolean shouldLoadSecurityPolicies()
	{
		return _loadSecurityPolicies;
	}
	
	public boolean isLoadSecurityPolicies()
	{
		return _loadSecurityPolicies;
	}	

	/**
	 * Reads from the nested metadata request, not from a field of this class.
	 */
	public MetadataTableSortRequest getTableSortRequest() {
		return _metadataRequest.getTableSortRequest();
	}

	public void setTableSortRequest(MetadataTableSortRequest request) {
		_metadataRequest.setTableSortRequest(request);
	}

	public boolean shouldLoadThumbnailUrl()
	{
		return _loadThumbnailUrl;
	}

	public boolean shouldLoadThumbnailBytes()
	{
		return _loadThumbnailBytes;
	}

	public boolean shouldLoadPreviewBytes()
	{
		return _loadPreviewBytes;
	}
	
	public ContentDataRequest getContentDataRequest()
	{
		return _contentDataRequest;
	}
	
	public void setContentDataRequest(ContentDataRequest contentDataRequest)
	{
		_contentDataRequest = contentDataRequest;
	}

	public void setLinkTypeIds(TeamsIdentifier[] linkTypeIds)
	{
		_linkTypeIds = linkTypeIds;
	}

	public TeamsIdentifier[] getLinkTypeIds()
	{
		return _linkTypeIds;
	}
	
	/**
	 * The nested flag is a Boolean that may be null; a null reads as false here instead of being
	 * unboxed, which would throw NullPointerException. If getLoadModelMetadata returns TRUE the
	 * result is true, and FALSE or null give false.
	 */
	public boolean shouldLoadMetadataByModel()
	{
		return _metadataRequest.getLoadModelMetadata() == null ? false : _metadataRequest.getLoadModelMetadata();		
	}

	public boolean isLoadMetadataByModel()
	{		
		return _metadataRequest.getLoadModelMetadata() == null ? false : _metadataRequest.getLoadModelMetadata();
	}
	
	/**
	 * Stored in the nested metadata request, so replacing that request with setMetadataRequest
	 * also replaces this setting.
	 */
	public void setLoadMetadataByModel(boolean loadModelMetadata)
	{
		 _metadataRequest.setLoadModelMetadata(loadModelMetadata);
	}

	public AssetMetadataRequest getMetadataRequest() {
		return _metadataRequest;
	}

	/**
	 * Replaces the whole nested request, discarding field ids, sort, asset-property request and
	 * by-model flag set earlier through this class's delegating setters. The argument must not be
	 * null, because those accessors call methods on it directly.
	 */
	public void setMetadataRequest(AssetMetadataRequest metadataRequest) {
		this._metadataRequest = metadataRequest;
	}


	/**
	 * isloadFPO and shouldLoadFPOInfo both read the same flag.
	 */
	public boolean isloadFPO()
	 {
	 return _loadFPO;
	 }


	public void setLoadFPO(boolean _loadfpo) {
		_loadFPO = _loadfpo;
	}
	
	public boolean shouldLoadFPOInfo()
	{
		return _loadFPO;
	}
	
	/**
	 * The only reader of the PDF preview flag; unlike most flags it has no should... variant.
	 */
	public boolean getLoadPdfPreviewInfo() {
		return _loadPdfPreviewInfo;
	}

	public void setLoadPdfPreviewInfo(boolean _loadPdfPreviewInfo) {
		this._loadPdfPreviewInfo = _loadPdfPreviewInfo;
	}
	
	public boolean isLoadCreativeReviewInfo() {
		return _loadCreativeReviewInfo;
	}

	public void setLoadCreativeReviewInfo(boolean creativeReviewInfo) {
		this._loadCreativeReviewInfo = creativeReviewInfo;
	}
	
	public InheritedMetadataLoadRequest getInheritedMetadataRequest() {
		return _inheritedMetadataRequest;
	}

	/**
	 * The inherited-metadata request and _loadInheritedMetadata are set separately; nothing here
	 * requires one when the other is set.
	 */
	public void setInheritedMetadataRequest(InheritedMetadataLoadRequest metadataRequest) {
		this._inheritedMetadataRequest = metadataRequest;
	}
	public boolean isLoadInheritedMetadata() {
		return _loadInheritedMetadata;
	}

	public void setLoadInheritedMetadata(boolean inheritedMetadata) {
		this._loadInheritedMetadata = inheritedMetadata;
	}
	public boolean isLoadPath(){
		return _loadPath;
	}
	
	public void setLoadPath(boolean loadPath){
		this._loadPath = loadPath;
	}
	
	/**
	 * The only reader of this flag; there is no is... variant.
	 */
	public boolean shouldLoadAssetContentWithText() {
		return this._loadAssetContentWithText;
	}

	public void setLoadAssetContentWithText(boolean _loadAssetContentWithText) {
		this._loadAssetContentWithText = _loadAssetContentWithText;
	}
	
	public boolean isLoadIsSubscribed() {
		return _loadIsSubscribed;
	}

	public void setLoadIsSubscribed(boolean loadIsSubscribed) {
		this._loadIsSubscribed = loadIsSubscribed;
	}

	/**
	 * Returns null until setContainerChildCountType has been called.
	 */
	public ContainerConstants.ChildType geContainerChildCountType() {
		return containerChildCountType;
	}

	public void setContainerChildCountType(ContainerConstants.ChildType containerChildCountType) {
		this.containerChildCountType = containerChildCountType;
	}

	/**
	 * Returns null unless setCreativeReviewId has been given an id.
	 */
	public TeamsIdentifier getCreativeReviewId() {
		return _creativeReviewId;
	}
	
	public void setCreativeReviewId(TeamsIdentifier id) {
		this._creativeReviewId = id;
	}
}
