/*
 * Carries six independent flags that tell the export code which kinds of per-asset data to leave
 * out of an export report, and JAXB maps the object to the XML root element
 * ExportResultDataRequest. Every flag starts as true, so a filter built with no arguments
 * suppresses all six kinds of data. A caller must clear each flag it wants included, either
 * through the six-argument constructor or through the matching setter.
 */
package com.eldanex.export;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is used to allow the caller to control the amount of data that is
 * returned as part of the ExportReport.
 */
@XmlRootElement(name = "ExportResultDataRequest")
public class ExportResultDataFilter implements Serializable
{
   /**
    * True means the data is left out; each of the six fields defaults to true, so anything not set
    * explicitly stays suppressed.
    */
   private boolean _suppressMetadata = true;
   private boolean _suppressAssetDescriptorData = true;
   private boolean _suppressLinkCollectionData = true;
   private boolean _suppressRenditionContentInfo = true;   
   private boolean _suppressSecurityPolicyInfo = true;
   private boolean _suppressVocabTermsInfo = true;
   
   /**
    * JAXB needs a no-argument constructor to unmarshal the element; an object built here keeps all
    * six defaults of true.
    */
   public ExportResultDataFilter()
   {
      super();
   }

   /**
    * Arguments follow the same order as the fields, and each one replaces its default; for
    * example, passing false first and true for the rest includes only metadata.
    */
   public ExportResultDataFilter(boolean suppressMetadata, boolean suppressAssetDescriptorData, boolean suppressLinkCollectionData,
         boolean suppressRenditionContentInfo, boolean suppressSecurityPolicyInfo, boolean suppressVocabTermsInfo)
   {
      super();
      this._suppressMetadata = suppressMetadata;
      this._suppressAssetDescriptorData = suppressAssetDescriptorData;
      this._suppressLinkCollectionData = suppressLinkCollectionData;
      this._suppressRenditionContentInfo = suppressRenditionContentInfo;
      this._suppressSecurityPolicyInfo = suppressSecurityPolicyInfo;
      this._suppressVocabTermsInfo = suppressVocabTermsInfo;
   }

   /**
    * Each is/set pair forms one boolean bean property, which is how JAXB's default access binds
    * the private fields to XML.
    */
   public boolean isSuppressMetadata()
   {
      return _suppressMetadata;
   }

   public void setSuppressMetadata(boolean suppressMetadata)
   {
      this._suppressMetadata = suppressMetadata;
   }

   public boolean isSuppressAssetDescriptorData()
   {
      return _suppressAssetDescriptorData;
   }

   public void setSuppressAssetDescriptorData(boolean suppressAssetDescriptorData)
   {
      this._suppressAssetDescriptorData = suppressAssetDescriptorData;
   }

   public boolean isSuppressLinkCollectionData()
   {
      return _suppressLinkCollectionData;
   }

   public void setSuppressLinkCollectionData(boolean suppressLinkCollectionData)
   {
      this._suppressLinkCollectionData = suppressLinkCollectionData;
   }

   public boolean isSuppressRenditionContentInfo()
   {
      return _suppressRenditionContentInfo;
   }

   public void setSuppressRenditionContentInfo(boolean suppressRenditionContentInfo)
   {
      this._suppressRenditionContentInfo = suppressRenditionContentInfo;
   }

   public boolean isSuppressSecurityPolicyInfo()
   {
      return _suppressSecurityPolicyInfo;
   }

   public void setSuppressSecurityPolicyInfo(boolean suppressSecurityPolicyInfo)
   {
      this._suppressSecurityPolicyInfo = suppressSecurityPolicyInfo;
   }

   public boolean isSuppressVocabTermsInfo()
   {
      return _suppressVocabTermsInfo;
   }

   public void setSuppressVocabTermsInfo(boolean suppressVocabTermsInfo)
   {
      this._suppressVocabTermsInfo = suppressVocabTermsInfo;
   }
}
