/*
 * Holds the state of one asset as a mutable bean that JAXB binds to an "Asset" element, with
 * Container registered as a known subtype. State predicates such as isLocked and isCheckedOut
 * compare the stored state strings with values from AssetConstants instead of keeping separate
 * flags. Security policies and vocabulary terms live in lists that also have array views; the
 * array setters copy into a new ArrayList and the add methods create the list on first use. Master
 * and supporting content are reached through the AssetContentInfo field. Several getters are
 * aliases over other fields, so writing through one name changes what the other returns.
 */
package com.eldanex.asset;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.container.Container;
import com.eldanex.container.ContainerPath;
import com.eldanex.content.ContentInfo;
import com.eldanex.content.RenditionContentInfo;
import com.eldanex.creativereview.CreativeReviewInfo;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsUnit;
import com.eldanex.entity.TeamsXmlRepresentable;
import com.eldanex.links.LinkCollection;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.inherited.InheritedMetadataCollection;
import com.eldanex.security.AccessControlDescriptor;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.vocabulary.Term;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents an asset retrieved from Teams.
 */
@XmlRootElement(name = "Asset")
@XmlSeeAlso({
        // Lists Container so that JAXB also knows that subclass when it binds an Asset.
        Container.class
})
public class Asset implements Cloneable, Serializable, TeamsUnit,
        TeamsXmlRepresentable {
    // Backs both getAssetId and getTeamsId, so setting the asset id also changes the Teams id that
    // is reported.
    protected AssetIdentifier _assetId;
    protected String _name;
    protected TeamsIdentifier _originalAssetId;
    protected int _version;
    // Compared with AssetConstants content-state strings by the state predicates below; a null
    // value makes each of them return false.
    protected String _contentState;
    protected TeamsIdentifier _contentStateUserId;
    protected Date _contentStateLastUpdateDate;
    // Read by isLocked; a value other than the LOCKED string, or null, counts as not locked.
    protected String _assetState;
    protected TeamsIdentifier _assetStateUserId;
    // Shared by the asset-state date accessors and by getDateLastUpdated/setDateLastUpdated, so
    // both pairs read and write this one field.
    protected Date _assetStateLastUpdateDate;
    // Also returned by getDateCreated, which has no field of its own.
    protected Date _dateImported;
    protected TeamsIdentifier _creatorId;
    // Starts as true, so a new Asset reports editable content until setContentEditable(false) is
    // called.
    protected boolean _contentEditable = true;
    // A wrapper rather than a primitive, so null (never set) stays distinct from false; a caller
    // that unboxes isSubscribedTo() must handle null.
    protected Boolean _subscribedTo = null;
    protected TeamsIdentifier _metadataModelId;
    protected String _contentType;
    // Starts as true until setLatestVersion(false) is called.
    protected boolean _latestVersion = true;
    // Left null when no size is known, unlike the int and long fields, which default to 0.
    protected Long _contentSize;
    protected String _mimeType;

    protected LinkCollection _linkCollection;
    protected MetadataCollection _metadataCollection;
    // Created on demand by setMasterContentInfo; the master and supporting content getters return
    // null while it is still null.
    protected AssetContentInfo _assetContentInfo;
    protected AccessControlDescriptor _accessControlDescriptor;
    protected RenditionContentInfo _renditionContent;

    // Used both as a list and through the array accessors; addSecurityPolicy creates it when null.
    protected List<SecurityPolicy> _securityPolicyList;
    // Used as a list and through the array accessors; setVocabTerms stores a copy, and
    // setVocabTermList stores the caller's list itself.
    protected List<Term> _vocabTermList;
    protected int _legacyModelId;
    protected long _importJobId;
    protected String _contentSubType;
    

    protected String _importUserName;
    protected String _contentStateUserName;
    protected String _metadataStateUserName;
    
    
    private List<ContainerPath> pathList;
    
    // Separate from the list in inheritedMetadataCollections; setting one does not update the
    // other.
    @Deprecated
    private MetadataCollection _inheritedMetadataCollection;
    private List<InheritedMetadataCollection> inheritedMetadataCollections;
    
    private String streamingUrl;
    private String progressiveDownloadUrl;
    
    private List<CreativeReviewInfo> reviewInfoCollection;
    
    /**
     * Creates a new, empty Asset with a null id.
     */
    public Asset() {
    }

    /**
     * Constructor that sets the AssetId.
     *
     * @param id The AssetId to set.
     */
    public Asset(AssetIdentifier id) {
        // Goes through the setter rather than the field, so a subclass that overrides setAssetId
        // sees this call during construction.
        setAssetId(id);
    }

    /**
     * Sets the asset ID.
     *
     * @param id The new asset ID.(AssetIdentifier)
     */
    public void setAssetId(AssetIdentifier id) {
        _assetId = id;
    }

    /**
     * Gets the current AssetId.
     *
     * @return The current AssetIdentifier.
     */
    public AssetIdentifier getAssetId() {
        return _assetId;
    }

    /**
     * Sets the Asset's name.
     *
     * @param name The name to assign to this asset.
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Gets the name of this Asset.
     *
     * @return The current name of the asset.
     */
    public String getName() {
        return _name;
    }

    public boolean isLocked() {
        // Calls equals on the constant, so a null _assetState returns false without throwing; for
        // example, "LOCKED" returns true and "NORMAL" returns false.
        return AssetConstants.ASSET_STATE_LOCKED.equals(_assetState);

    }

    public void setLocked(boolean locked) {
    }

    public boolean isCheckedOut() {
        // Uses the same "LOCKED" string as isLocked but reads the content state, so the two flags
        // are independent: an asset can be locked without being checked out.
        return AssetConstants.CONTENT_STATE_CHECKED_OUT.equals(_contentState);
    }

    public void setCheckedOut(boolean checkedOut) {
    }

    public boolean isDeleted() {
        return AssetConstants.ASSET_STATE_DELETED.equals(_contentState);
    }

    // Marked transient for XML because the value comes from the stored state string and is not
    // bound as a property of its own.
    @XmlTransient
    public boolean isSelectDeleted() {
        return AssetConstants.ASSET_STATE_SELECTIVE_DELETE
                .equals(_contentState);
    }

    public void setDeleted(boolean deleted) {
    }

    public MetadataCollection getMetadata() {
        return _metadataCollection;
    }

    public void setMetadata(MetadataCollection metadataCollection) {
        this._metadataCollection = metadataCollection;
    }


    /**
     * Generates a TeamsXML representation of this Asset.
     *
     * @todo Implement this.
     * @return The TeamsXML string.
     */
    public String toTeamsXml() {
        // TODO: Implement this
        return "NOT YET IMPLEMENTED";
    }

    public String getContentSubType() {
        return _contentSubType;
    }

    public void setContentSubType(String contentSubType) {
        this._contentSubType = contentSubType;
    }

    /**
     * Gets the AccessControlDescriptor.
     *
     * @return The current AccessControlDescriptor.
     */
    public AccessControlDescriptor getAccessControlDescriptor() {
        return _accessControlDescriptor;
    }

    /**
     * Sets the AccessControlDescriptor.
     *
     * @param descriptor The AccessControlDescriptor to set.
     */
    public void setAccessControlDescriptor(
            AccessControlDescriptor descriptor) {
        this._accessControlDescriptor = descriptor;
    }

    /**
     * Gets the AssetContentInfo.
     *
     * @return The AssetContentInfo.
     */
    public AssetContentInfo getAssetContentInfo() {
        return _assetContentInfo;
    }

    /**
     * Sets the AssetContentInfo.
     *
     * @param assetContent The AssetContentInfo to set.
     */
    public void setAssetContentInfo(AssetContentInfo assetContent) {
        this._assetContentInfo = assetContent;
    }

    // Excluded from XML so that the terms are mapped only through the list property
    // getVocabTermList/setVocabTermList.
    @XmlTransient
    public Term[] getVocabTerms() {
        // A null list gives null here, while an empty list gives a zero-length array.
        if (null == _vocabTermList) {
            return null;
        }

        // Returns a new array sized to the list, so writing into it does not change the asset's
        // terms.
        return _vocabTermList.toArray(new Term[_vocabTermList.size()]);

    }

    public void setVocabTerms(Term[] terms) {
        // Passing null clears the terms; after that, getVocabTerms returns null and the next
        // addVocabTerm starts a new list.
        if (null == terms) {
            _vocabTermList = null;
        } else {
            // Copies the given array into a growable list, so a later addVocabTerm works and
            // writes to the array do not show in the list.
            _vocabTermList = new ArrayList<Term>(Arrays.asList(terms));
        }
    }

    public List<SecurityPolicy> getSecurityPolicyList() {
        return _securityPolicyList;
    }

    public void setSecurityPolicyList(
            List<SecurityPolicy> securityPolicyList) {
        this._securityPolicyList = securityPolicyList;
    }

    // Returns the live list, so changes a caller makes to it are seen by this asset.
    public List<Term> getVocabTermList() {
        return _vocabTermList;
    }

    // Stores the caller's list without copying it, so that list must be modifiable if addVocabTerm
    // will be called on this asset later.
    public void setVocabTermList(List<Term> vocabTermList) {
        this._vocabTermList = vocabTermList;
    }

    public LinkCollection getLinks() {
        return _linkCollection;
    }

    public void setLinks(LinkCollection links) {
        this._linkCollection = links;
    }

    public void setContentState(String state) {
        _contentState = state;
    }

    public String getContentState() {
        return _contentState;
    }

    public void setAssetState(String state) {
        _assetState = state;
    }

    public String getAssetState() {
        return _assetState;
    }

    public void setContentStateUserId(TeamsIdentifier userId) {
        _contentStateUserId = userId;
    }

    public TeamsIdentifier getContentStateUserId() {
        return _contentStateUserId;
    }

    public void setContentStateLastUpdateDate(Date date) {
        _contentStateLastUpdateDate = date;
    }

    public Date getContentStateLastUpdateDate() {
        return _contentStateLastUpdateDate;
    }

    public void setAssetStateUserId(TeamsIdentifier userId) {
        _assetStateUserId = userId;
    }

    public TeamsIdentifier getAssetStateUserId() {
        return _assetStateUserId;
    }

    public void setAssetStateLastUpdateDate(Date date) {
        _assetStateLastUpdateDate = date;
    }

    public Date getAssetStateLastUpdateDate() {
        return _assetStateLastUpdateDate;
    }

    // An alias of getAssetId, kept out of XML so the id is bound only once.
    @XmlTransient
    public TeamsIdentifier getTeamsId() {
        return this.getAssetId();
    }

    // An alias of getDateImported, kept out of XML for the same reason.
    @XmlTransient
    public Date getDateCreated() {
        return this.getDateImported();
    }

    public Date getDateImported() {
        return _dateImported;
    }

    public void setDateImported(Date importDate) {
        this._dateImported = importDate;
    }

    public TeamsIdentifier getCreatorId() {
        return _creatorId;
    }

    public void setCreatorId(TeamsIdentifier id) {
        this._creatorId = id;
    }

    // Reads the asset-state update date; a value set through setAssetStateLastUpdateDate is
    // returned here too.
    public Date getDateLastUpdated() {
        return this.getAssetStateLastUpdateDate();
    }

    public void setDateLastUpdated(Date lastUpdateDate) {
        this.setAssetStateLastUpdateDate(lastUpdateDate);
    }

    public TeamsIdentifier getOriginalAssetId() {
        return _originalAssetId;
    }

    public void setOriginalAssetId(TeamsIdentifier id) {
        _originalAssetId = id;
    }

    public int getVersion() {
        return _version;
    }

    public void setVersion(int version) {
        _version = version;
    }

    public boolean isContentEditable() {
        return _contentEditable;
    }

    public void setContentEditable(boolean contentEditable) {
        this._contentEditable = contentEditable;
    }

    public Boolean isSubscribedTo() {
        return _subscribedTo;
    }

    public void setSubscribedTo(Boolean subscribedTo) {
        this._subscribedTo = subscribedTo;
    }

    public TeamsIdentifier getMetadataModelId() {
        return _metadataModelId;
    }

    public void setMetadataModelId(TeamsIdentifier identifier) {
        _metadataModelId = identifier;
    }

    public String getContentType() {
        return _contentType;
    }

    public void setContentType(String contentType) {
        _contentType = contentType;
    }

    public boolean isLatestVersion() {
        return _latestVersion;
    }

    public void setLatestVersion(boolean latestVersion) {
        this._latestVersion = latestVersion;
    }

    public Long getContentSize() {
        return _contentSize;
    }

    public void setContentSize(Long contentSize) {
        this._contentSize = contentSize;
    }

    public RenditionContentInfo getRenditionContent() {
        return _renditionContent;
    }

    public void setRenditionContent(
            RenditionContentInfo renditionContentInfo) {
        _renditionContent = renditionContentInfo;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public void setMimeType(String mimeType) {
        _mimeType = mimeType;
    }

    // Excluded from XML like getVocabTerms; gives null for a null list, and otherwise a new array
    // that does not share storage with the list.
    @XmlTransient
    public SecurityPolicy[] getSecurityPolicies() {
        if (null == _securityPolicyList) {
            return null;
        }

        return _securityPolicyList
                .toArray(new SecurityPolicy[_securityPolicyList.size()]);

    }

    public void setSecurityPolicies(
            SecurityPolicy[] securityPolicies) {
        // Null clears the policies, so getSecurityPolicies returns null afterwards.
        if (null == securityPolicies) {
            _securityPolicyList = null;
        } else {
            // Copies the given array into a growable list, so a later addSecurityPolicy works.
            _securityPolicyList = new ArrayList<SecurityPolicy>(Arrays.asList(securityPolicies));
        }
    }

    public int getLegacyModelId() {
        return _legacyModelId;
    }

    public void setLegacyModelId(int legacyModelId) {
        _legacyModelId = legacyModelId;
    }

    // Formats every field of this object by reflection, including the collections, in the style
    // supplied by CommonToStringStyle.
    public String toString() {
        return ToStringBuilder.reflectionToString(this, CommonToStringStyle
                .getStyle());
    }

    // Creates the list when it is null, so this works after setSecurityPolicies(null); a null
    // policy is stored as an element.
    public void addSecurityPolicy(SecurityPolicy policy) {
        if (null == this._securityPolicyList) {

            _securityPolicyList = new ArrayList<SecurityPolicy>();
        }

        _securityPolicyList.add(policy);
    }

    public long getImportJobId() {
        return _importJobId;
    }

    public void setImportJobId(long importJobId) {
        _importJobId = importJobId;
    }

    // Returns null rather than creating an AssetContentInfo, so reading never changes the asset.
    public ContentInfo getMasterContentInfo() {

        if (null != _assetContentInfo) {
            return _assetContentInfo.getMasterContent();
        }

        return null;
    }

    // Creates an empty AssetContentInfo on first write; an existing one is reused, and only its
    // master content is set here.
    public void setMasterContentInfo(ContentInfo masterContent) {
        if (null == _assetContentInfo) {
            _assetContentInfo = new AssetContentInfo();
        }

        _assetContentInfo.setMasterContent(masterContent);
    }

    // Kept out of XML; returns null while no AssetContentInfo exists, and otherwise whatever array
    // it holds.
    @XmlTransient
    public ContentInfo[] getSupportingContentInfo() {
        if (null != _assetContentInfo) {
            return _assetContentInfo.getSupportingContent();
        }
        return null;
    }

    /**
     * Adds a Term to the list of Terms the Asset participates in.
     *
     * @param term The Term to add.
     */
    public void addVocabTerm(Term term) {
        // The list is created on first add.
        if (null == this._vocabTermList) {

            _vocabTermList = new ArrayList<Term>();
        }

        _vocabTermList.add(term);
    }

    // Returns the stored list itself; no copy is made either here or in the setter.
    public List<ContainerPath> getPathList() {
        return pathList;
    }

    public void setPathList(List<ContainerPath> pathList) {
        this.pathList = pathList;
    }

    /**
     * @return the _inheritedMetadataCollection
     */
    public MetadataCollection getInheritedMetadataCollection() {
        return _inheritedMetadataCollection;
    }

    /**
     * @param metadataCollection the _inheritedMetadataCollection to set
     */
    public void setInheritedMetadataCollection(MetadataCollection metadataCollection) {
        _inheritedMetadataCollection = metadataCollection;
    }

    /**
     * Returns the FPO (For Position Only) filename for this Asset,
     * built from the asset name with ".fpo.jpg" appended.
     *
     * @return The FPO filename of this Asset.
     */
    @XmlTransient
    public String getFPOFilename() {
    	// Built again on each call from the current name: for example, the name "logo" gives
    	// "logo.fpo.jpg"; the result is not stored.
    	String fpoName = getName();
    	fpoName = fpoName + ".fpo.jpg";
    	return fpoName;
    }

	// Holds the import user name as a string given by the caller; no id field is kept beside it in
	// this class.
	public String getImportUserName() {
		return _importUserName;
	}

	public void setImportUserName(String _importUserName) {
		this._importUserName = _importUserName;
	}

	public String getContentStateUserName() {
		return _contentStateUserName;
	}

	public void setContentStateUserName(String _contentStateUserName) {
		this._contentStateUserName = _contentStateUserName;
	}

	public String getMetadataStateUserName() {
		return _metadataStateUserName;
	}

	public void setMetadataStateUserName(String _metadataStateUserName) {
		this._metadataStateUserName = _metadataStateUserName;
	}
	
	/**
	 * Returns the Streaming URL.
	 * @return The Streaming URL
	 */
	public String getStreamingUrl() {
		// Returned exactly as set; this class does not check or build the URL.
		return streamingUrl;
	}

	/**
	 * Sets the Streaming URL.
	 * @param streamingUrl The Streaming URL.
	 */
	public void setStreamingUrl(String streamingUrl) {
		this.streamingUrl = streamingUrl;
	}

	/**
	 * Returns the Progressive Download URL.
	 * @return The Progressive Download URL
	 */
	public String getProgressiveDownloadUrl() {
		return progressiveDownloadUrl;
	}

	/**
	 * Sets the Progressive Download URL.
	 * @param progressiveDownloadUrl The Progressive Download URL.
	 */
	public void setProgressiveDownloadUrl(String progressiveDownloadUrl) {
		this.progressiveDownloadUrl = progressiveDownloadUrl;
	}

	// Returns the caller's list as stored; this list and the deprecated single collection are set
	// independently.
	public List<InheritedMetadataCollection> getInheritedMetadataCollections() {
		return inheritedMetadataCollections;
	}

	public void setInheritedMetadataCollections(
			List<InheritedMetadataCollection> inheritedMetadataCollections) {
		this.inheritedMetadataCollections = inheritedMetadataCollections;
	}

	public List<CreativeReviewInfo> getReviewInfoCollection() {
		return this.reviewInfoCollection;
	}
	
	// Stores the given list reference without copying it.
	public void setReviewInfoCollection(List<CreativeReviewInfo> reviewInfo) {
		this.reviewInfoCollection = reviewInfo;
	}
}
