package com.eldanex.asset.imprt;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * This is a bulk import job to import assets and their metadata into the AAM's
 * library. Each job contains a list of {@link ImportAsset} object.
 */
@XmlRootElement( name = "ImportJob" )
public class ImportJob implements Serializable, Cloneable
{

	private String _importXmlFilePath;

	private List<ImportAsset> _importAssetList;

	// All assets will be imported into this content directory
	private String _rootContentDirectory;

	private String _rootContentNamedArea;

	// this import job id is used to identify this job
	private TeamsNumberIdentifier _importJobId;

	// Determine if the import job should cleanup the disk bydeleting the import
	// working area after a successful imort
	private Boolean _cleanupImportWorkingArea;

	private ContentDataRequest _defaultContentDataRequest;

	// Flag to indicate whether or not AAM should strip any XML processing instructions from 
	// embedded xml data, returned as part of XML metadata transformations.
	// Specifically, whenever XML data is generated as a result of an inline XSLT or XMLTransformer
	// transformation, AAM will strip any XML processing instructions prior to storing the data in the database.
	private boolean _stripXmlProcessingInstructions = false;

	private List<AssetIdentifier> _containerIds;

	// hold the import job process instance id during execution
	private ProcessInstanceId _processInstanceId;

	private AssetTemplate _defaultAssetTemplate;

	// flag whether to allow link creation; defaults to true
	private boolean _allowLinkCreation = true;

	public ImportJob()
	{
	}

	public ImportJob( String xmlFilePath )
	{
		setImportXmlFilePath( xmlFilePath );
	}

	public ImportJob( List<ImportAsset> importAssetList )
	{
		setImportAssetList( importAssetList );
	}

	public ImportJob( ImportAsset importAsset )
	{
		// The job starts with a one-element list that later adds extend.
		addImportAsset( importAsset );
	}

	public List<ImportAsset> getImportAssetList()
	{
		// This is null unless a list was set or an asset was added; the no-argument and path
		// constructors leave it null.
		return _importAssetList;
	}

	public void setImportAssetList( List<ImportAsset> importAssetList )
	{
		this._importAssetList = importAssetList;
	}

	public String getImportXmlFilePath()
	{
		return _importXmlFilePath;
	}

	public void setImportXmlFilePath( String importXmlFilePath )
	{
		this._importXmlFilePath = importXmlFilePath;
	}

	public String getRootContentDirectory()
	{
		return _rootContentDirectory;
	}

	public void setRootContentDirectory( String serverContentDirectory )
	{
		this._rootContentDirectory = serverContentDirectory;
	}

	public String getRootContentNamedArea()
	{
		return _rootContentNamedArea;
	}

	public void setRootContentNamedArea( String rootContentNamedArea )
	{
		this._rootContentNamedArea = rootContentNamedArea;
	}

	@Override
	public String toString()
	{
		// This reflects over every field, so the output includes each entry of the asset list.
		return ToStringBuilder.reflectionToString( this, CommonToStringStyle.getStyle() );
	}

	public TeamsNumberIdentifier getImportJobId()
	{
		return _importJobId;
	}

	public void setImportJobId( TeamsNumberIdentifier importJobId )
	{
		this._importJobId = importJobId;
	}

	public Boolean isCleanupImportWorkingArea()
	{
		// This is null while unset, so unboxing it to boolean without a check throws
		// NullPointerException.
		return _cleanupImportWorkingArea;
	}

	public void setCleanupImportWorkingArea(Boolean cleanupImportWorkingArea)
	{
		this._cleanupImportWorkingArea = cleanupImportWorkingArea;
	}

	public ContentDataRequest getDefaultContentDataRequest()
	{
		return _defaultContentDataRequest;
	}

	public void setDefaultContentDataRequest( ContentDataRequest defaultContentDataRequest )
	{
		this._defaultContentDataRequest = defaultContentDataRequest;
	}
	
	/**
     * @see #_stripXmlProcessingInstructions
     * 
     * @return  Boolean value indicating whether or not AAM should strip XML processing instructions
     *          from embedded xml data, returned as part of metadata transformations.
     */
    public boolean isStripXmlProcessingInstructions() 
    {
        return _stripXmlProcessingInstructions;
    }

    /**
     * @see #_stripXmlProcessingInstructions
     * 
     * Set flag that indicates whether or not AAM should strip any XML processing
     * instructions from embedded xml data, returned as part of XML metadata transformations.
     * Specifically, whenever XML data is generated as a result of an inline XSLT or XMLTransformer
     * transformation, AAM will strip any XML processing instructions prior to storing the data in the database.
     *                              
     * @param stripXmlProcessingInstructions    Specify whether or not AAM should 
     *                                          strip XML processing instructions from results
     *                                          of XML-based metadata transformations.
     */
    public void setStripXmlProcessingInstructions(boolean stripXmlProcessingInstructions) 
    {
        this._stripXmlProcessingInstructions = stripXmlProcessingInstructions;
    }

	public void addImportAsset( ImportAsset importAsset )
	{
		// The list is created on the first add. A list passed to setImportAssetList is stored as
		// is, so adding here changes the caller's list, and fails if that list does not support
		// add.
		if( this._importAssetList == null )
		{
			_importAssetList = new ArrayList<ImportAsset>();
		}
		_importAssetList.add( importAsset );
	}

	@Override
	protected Object clone()
	{
		try
		{
			// This is a shallow copy. The asset list, container ids and other references are
			// shared, so changing a list through the clone also changes the original.
			return super.clone();
		}
		catch( CloneNotSupportedException e )
		{
			// This cannot happen while the class implements Cloneable. It is rethrown unchecked so
			// callers need not handle it.
			throw new UnsupportedOperationException( "Clone failed: " + e, e );
		}
	}

	public ProcessInstanceId getProcessInstanceId()
	{
		return _processInstanceId;
	}

	public void setProcessInstanceId( ProcessInstanceId instanceId )
	{
		this._processInstanceId = instanceId;

	}

	public List<AssetIdentifier> getContainerIds()
	{
		return _containerIds;
	}

	public void setContainerIds( List<AssetIdentifier> containerIds )
	{
		this._containerIds = containerIds;
	}

	public AssetTemplate getDefaultAssetTemplate()
	{
		return _defaultAssetTemplate;
	}

	public void setDefaultAssetTemplate( AssetTemplate defaultAssetTemplate )
	{
		this._defaultAssetTemplate = defaultAssetTemplate;
	}

	public boolean getAllowLinkCreation()
	{
		return _allowLinkCreation;
	}

	public void setAllowLinkCreation(boolean _allowLinkCreation)
	{
		// The parameter hides the field, so this. is required; without it the assignment does
		// nothing.
		this._allowLinkCreation = _allowLinkCreation;
	}
}
