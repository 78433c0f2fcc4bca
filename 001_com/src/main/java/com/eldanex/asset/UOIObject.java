package com.eldanex.asset;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.LinkCollection;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.security.SecurityPolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The serial version ID is computed from the class shape. Adding, removing or retyping a field
 * makes instances serialized earlier unreadable.
 */
public abstract class UOIObject implements Serializable
{

	public enum UOIType{
		ASSET,
		CONTAINER
	};

	private String _name;
	private LinkCollection _linkCollection;
	private MetadataCollection _metadataCollection;
	private java.util.List<SecurityPolicy> _securityPolicyList;
    private AssetIdentifier _assetId;
    /**
     * There is no setter for the type. Only a constructor fixes it, and it stays null for objects
     * built with the no-arg constructor.
     */
    private UOIType _type;

	private TeamsIdentifier _metadataModelId;
    private TeamsIdentifier _originalAssetId;
    private String _contentState;
	private TeamsIdentifier _contentStateUserId;
	private Date _contentStateLastUpdateDate;
    private String _assetState;
	private TeamsIdentifier _assetStateUserId;
	private Date _assetStateLastUpdateDate;
	private Date _dateImported;
	private TeamsIdentifier _creatorId;
	private String _contentType;

	/**
	 * An indicator of whether or not this instance of Asset is the latest version.
	 */
	private boolean _latestVersion = true;

	/**
	 * The currently stored content size of the content associated with this asset.
	 */
	private Long _contentSize;

	/**
	 * The currently stored MIME type of the content associated with this asset.
	 */
	private String _mimeType;

	/**
	 * The asset type id associated with the metadata model of the asset
	 */
	private int _legacyModelId;

    /**
     * This content editable flag indicates whether or not content associated with this asset can be edited.
     * Defaults to true.
     */
    private boolean _contentEditable = true;

    /**
     * Creates an object with no type set.
     */
    public UOIObject(){

    }
    
    public UOIObject(UOIType type){
    	_type = type;
    }
    
	/**
	 * The type is set first by the delegated constructor. The asset id may be null.
	 */
	public UOIObject(AssetIdentifier assetId, UOIType type)
	{
		this(type);
		_assetId = assetId;
	}

    public boolean isContentEditable() {
        return _contentEditable;
    }

	/**
	 * Convenience method to check if this asset is locked or not.
	 */
	public boolean isLocked()
	{
       // The constant is the receiver, so a null asset state gives false rather than an exception.
       // The match is case-sensitive.
       return "LOCKED".equals(_assetState);
	}

    public void setContentEditable(boolean contentEditable) {
        this._contentEditable = contentEditable;
    }

    /**
	 * @param id The _assetId to set.
	 */
	public void setAssetId(AssetIdentifier id)
	{
		_assetId = id;
	}
	/**
	 * @return Returns the _assetId.
	 */
	public AssetIdentifier getAssetId()
	{
		return _assetId;
	}

    /**
     * Returns the field itself, not a copy, so changes the caller makes show up here. It may be
     * null.
     */
    public List<SecurityPolicy> getSecurityPolicyList() {
        return _securityPolicyList;
    }

    /**
     * The list is stored as given. addSecurityPolicy will add to the caller's list, so it must be
     * growable if that method is used.
     */
    public void setSecurityPolicyList(List<SecurityPolicy> securityPolicyList) {
        this._securityPolicyList = securityPolicyList;
    }

    /**
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		_name = name;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return _name;
	}
	public void setMetadataModelId(TeamsIdentifier identifier) {
		_metadataModelId = identifier;
	}
	/**
	 * @return the metadata model id
	 */
	public TeamsIdentifier getMetadataModelId() {
		return _metadataModelId;
	}
	/**
	 * @return Returns the _metadataCollection.
	 */
	public MetadataCollection getMetadata()
	{
		return _metadataCollection;
	}
	/**
	 * @param mc The _metadataCollection to set.
	 */
	public void setMetadata(MetadataCollection mc)
	{
		_metadataCollection = mc;
	}
	/**
	 * @return Returns the _linkCollection.
	 */
	public LinkCollection getLinks()
	{
		return _linkCollection;
	}
	/**
	 * @param links The _linkCollection to set.
	 */
	public void setLinks(LinkCollection links)
	{
		_linkCollection = links;		
	}
	/**
	 * Excluded from XML binding so the policies are not mapped twice alongside the list. Each call
	 * builds a new array, so writing into it leaves this object unchanged. It is null when no list
	 * is set.
	 */
	@XmlTransient
	public SecurityPolicy[] getSecurityPolicies() {
        return _securityPolicyList == null 
                ? null 
                : _securityPolicyList.toArray(new SecurityPolicy[_securityPolicyList.size()]);
	}
	/**
	 * @param securityPolicies
	 */
	public void setSecurityPolicies(SecurityPolicy[] securityPolicies) {
		// Null clears the list rather than emptying it, so getSecurityPolicies returns null
		// afterwards.
		if(securityPolicies == null)
			_securityPolicyList = null;
		else
			// copied so that addSecurityPolicy can still grow the list
			_securityPolicyList = new ArrayList<SecurityPolicy>(Arrays.asList(securityPolicies));	
	}
	/**
	 * @param policy The security policy to add.
	 */
	public void addSecurityPolicy(SecurityPolicy policy){
        // The list is created on first add, so the array view is non-null after any add.
        // Duplicates and null policies are not rejected.
        if(_securityPolicyList == null)
            _securityPolicyList = new ArrayList<SecurityPolicy>();
		this._securityPolicyList.add(policy);
	}

	/**
	 * @return UOIType.
	 */
	public UOIType getType()
	{
		return _type;
	}

	/**
	 * Retrieves the string value of the mime type
	 */
	public String getMimeType(){
		return _mimeType;
	}

	/**
	 * Sets the mime type information for the asset
	 * @param mimeType
	 */
	public void setMimeType(String mimeType){
		_mimeType = mimeType;
	}

	/**
	 * Retrieves the current content size for the asset.
	 */
	public Long getContentSize(){
		// May be null. Unboxing it to long without a check throws NullPointerException.
		return _contentSize;
	}

	/**
	 * Sets the content size for the asset.
	 */
	public void setContentSize(Long contentSize){
		_contentSize=contentSize;
	}

	/**
	 * Returns a flag indicating whether or not this asset is the latest version.
	 */
	public boolean isLatestVersion(){
		return _latestVersion;
	}

	/**
	 * Sets an indicator to alert the consumer that this asset is the latest version.
	 * @param latestVersion.
	 */
	public void setLatestVersion(boolean latestVersion){
		_latestVersion=latestVersion;
	}

	/**
	 * @return the _contentType
	 */
	public String getContentType() {
		return _contentType;
	}

	/**
	 * @param contentType the _contentType to set
	 */
	public void setContentType(String contentType) {
		this._contentType = contentType;
	}

	/**
	 * @return the creatorId
	 */
	public TeamsIdentifier getCreatorId() {
		return _creatorId;
	}

	/**
	 * @param creatorId the creatorId to set
	 */
	public void setCreatorId(TeamsIdentifier creatorId) {
		this._creatorId = creatorId;
	}

	/**
	 * @return the dateImported
	 */
	public Date getDateImported() {
		return _dateImported;
	}

	/**
	 * @param dateImported the dateImported to set
	 */
	public void setDateImported(Date dateImported) {
		this._dateImported = dateImported;
	}

	/**
	 * @return the assetStateLastUpdateDate
	 */
	public Date getAssetStateLastUpdateDate() {
		return _assetStateLastUpdateDate;
	}

	/**
	 * @param assetStateLastUpdateDate the assetStateLastUpdateDate to set
	 */
	public void setAssetStateLastUpdateDate(Date assetStateLastUpdateDate) {
		// The Date reference is stored, not copied, so later changes to the caller's Date change
		// this value.
		this._assetStateLastUpdateDate = assetStateLastUpdateDate;
	}

	/**
	 * @return the assetStateUserId
	 */
	public TeamsIdentifier getAssetStateUserId() {
		return _assetStateUserId;
	}

	/**
	 * @param assetStateUserId the assetStateUserId to set
	 */
	public void setAssetStateUserId(TeamsIdentifier assetStateUserId) {
		this._assetStateUserId = assetStateUserId;
	}

	/**
	 * @return the assetState
	 */
	public String getAssetState() {
		return _assetState;
	}

	/**
	 * @param assetState the assetState to set
	 */
	public void setAssetState(String assetState) {
		this._assetState = assetState;
	}

	/**
	 * @return the contentStateLastUpdateDate
	 */
	public Date getContentStateLastUpdateDate() {
		return _contentStateLastUpdateDate;
	}

	/**
	 * @param contentStateLastUpdateDate the contentStateLastUpdateDate to set
	 */
	public void setContentStateLastUpdateDate(Date contentStateLastUpdateDate) {
		this._contentStateLastUpdateDate = contentStateLastUpdateDate;
	}

	/**
	 * @return the contentStateUserId
	 */
	public TeamsIdentifier getContentStateUserId() {
		return _contentStateUserId;
	}

	/**
	 * @param contentStateUserId the contentStateUserId to set
	 */
	public void setContentStateUserId(TeamsIdentifier contentStateUserId) {
		this._contentStateUserId = contentStateUserId;
	}

	/**
	 * @return the contentState
	 */
	public String getContentState() {
		return _contentState;
	}

	/**
	 * @param contentState the contentState to set
	 */
	public void setContentState(String contentState) {
		this._contentState = contentState;
	}

	/**
	 * @return the legacyModelId
	 */
	public int getLegacyModelId()
	{
		return _legacyModelId;
	}

	/**
	 * This is a primitive, so an unset id reads as 0 and cannot be told apart from a real 0.
	 */
	public void setLegacyModelId(int legacyModelId)
	{
		_legacyModelId = legacyModelId;
	}

	/**
	 * Convenience method, getter delegates to getAssetStateLastUpdateDate
	 * @return dateLastUpdated
	 */
	public Date getDateLastUpdated()
	{
		return this.getAssetStateLastUpdateDate();
	}
	
	/**
	 * Writes the same field as setAssetStateLastUpdateDate, so whichever setter runs last wins.
	 */
	public void setDateLastUpdated(Date lastUpdateDate)
	{
		this.setAssetStateLastUpdateDate(lastUpdateDate);
	}
	/**
	 * @return the originalAssetId
	 */
	public TeamsIdentifier getOriginalAssetId() {
		return _originalAssetId;
	}

	/**
	 * @param originalAssetId the originalAssetId to set
	 */
	public void setOriginalAssetId(TeamsIdentifier originalAssetId) {
		this._originalAssetId = originalAssetId;
	}
}
