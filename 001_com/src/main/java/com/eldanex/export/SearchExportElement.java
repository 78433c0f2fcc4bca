/*
 * Wraps a saved search's numeric identifier as one element of an export list, and getElementId
 * exposes that same identifier under the wider TeamsIdentifier type.
 */
package com.eldanex.export;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Defines a search to be used as part of an ExportList definition.
 */
public class SearchExportElement extends ExportElement implements Serializable
{
   private TeamsNumberIdentifier _searchId;
   
   public SearchExportElement()
   {
      super();
   }   
   
   /**
    * Routing through setSearchId means any logic later added to the setter also applies at
    * construction.
    */
   public SearchExportElement(TeamsNumberIdentifier searchId)
   {
      super();
      setSearchId(searchId);
   }
   
   public TeamsNumberIdentifier getSearchId()
   {
      return _searchId;
   }

   public void setSearchId(TeamsNumberIdentifier searchId)
   {
      this._searchId = searchId;
   }

   /**
    * Returns the field itself, so the element id always tracks setSearchId; after the no-argument
    * constructor, it is null until an id is set.
    */
   @Override
   public TeamsIdentifier getElementId()
   {
      return _searchId;
   }
   
   @Override
   public String toString()
   {
      return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
   }

}
