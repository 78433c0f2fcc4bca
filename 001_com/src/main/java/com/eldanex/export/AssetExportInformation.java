/*
 * Mutable, serializable holder of per-asset export settings: the asset and its content type,
 * whether to use the latest version, whether to export master content, transformer arguments,
 * renditions to include, and which subfiles to include. It only stores values, and each list
 * setter keeps the reference it is given, so later changes to a caller's list show here.
 */
package com.eldanex.export;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerArguments;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <b>AssetExportInformation</b> Allows the user to provide execution information for files that will be sent
 *                               for conversion
 */
public class AssetExportInformation implements Serializable
{
    private AssetIdentifier assetId;
    private String assetContentType;
    private boolean useLatestVersion;
    private boolean exportMasterContent;
    private List<TransformerArguments> transformerArguments; // to know which transformations has to be done.
    /**
     * Explicitly false; the other fields keep Java defaults, false or null, except assetId when
     * the one-argument constructor is used.
     */
    private boolean isContainer = false;
    private List<String> renditionsToInclude;
    private boolean includeAllSubFiles;
    /**
     * These specific subfile ids sit beside the separate includeAllSubFiles flag, and nothing here
     * reconciles the two.
     */
    private List<TeamsIdentifier> subfilesToExport;
    
    public AssetExportInformation()
    {
    }

    public AssetExportInformation(AssetIdentifier assetId)
    {
        this.assetId = assetId;
    }

    public AssetIdentifier getAssetId()
    {
        return assetId;
    }

    public void setAssetId(AssetIdentifier assetId)
    {
        this.assetId = assetId;
    }

    public String getAssetContentType()
    {
        return assetContentType;
    }

    public void setAssetContentType(String assetContentType)
    {
        this.assetContentType = assetContentType;
    }

    public boolean isUseLatestVersion()
    {
        return useLatestVersion;
    }

    public void setUseLatestVersion(boolean useLatestVersion)
    {
        this.useLatestVersion = useLatestVersion;
    }

    public boolean isExportMasterContent()
    {
        return exportMasterContent;
    }

    public void setExportMasterContent(boolean exportMasterContent)
    {
        this.exportMasterContent = exportMasterContent;
    }

   public List<TransformerArguments> getTransformerArguments()
   {
       return transformerArguments;
   }

   public void setTransformerArguments(List<TransformerArguments> transformerArguments)
   {
       this.transformerArguments = transformerArguments;
   }

   public List<String> getRenditionsToInclude()
   {
       return renditionsToInclude;
   }

   public void setRenditionsToInclude(List<String> renditionsToInclude)
   {
       this.renditionsToInclude = renditionsToInclude;
   }
   
   public List<TeamsIdentifier> getSubfilesToExport() {
	   return subfilesToExport;
   }
   
   public void setSubfilesToExport(List<TeamsIdentifier> subfilesToExport) {
	   this.subfilesToExport = subfilesToExport;
   }

   @Override
   public String toString()
   {
       // Reflection output lists every field in the library's default style, with each object
       // field rendered through its own toString.
       return ToStringBuilder.reflectionToString(this);
   }

	/**
	 * @return the includeAllSubFiles
	 */
	public boolean isIncludeAllSubFiles() {
		return includeAllSubFiles;
	}

	/**
	 * @param includeAllSubFiles the includeAllSubFiles to set
	 */
	public void setIncludeAllSubFiles(boolean includeAllSubFiles) {
		this.includeAllSubFiles = includeAllSubFiles;
	}

	/**
	 * The bean property is named container: isContainer and setContainer both map to the
	 * isContainer field.
	 */
	public boolean isContainer() {
		return isContainer;
	}

	public void setContainer(boolean isContainer) {
		this.isContainer = isContainer;
	}
}
