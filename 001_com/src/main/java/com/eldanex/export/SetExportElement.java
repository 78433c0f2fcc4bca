/*
 * Wraps a set's numeric identifier as one element of an export list, and getElementId returns that
 * same identifier under the wider TeamsIdentifier type.
 */
package com.eldanex.export;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Defines a set to be used as part of an ExportList definition.
 */
public class SetExportElement extends ExportElement implements Serializable
{
   private TeamsNumberIdentifier _setId;

   public SetExportElement()
   {
      super();
   }
   
   public SetExportElement(TeamsNumberIdentifier setId)
   {
      super();
      // Going through the setter keeps constructor and setter assignment on a single path.
      setSetId(setId);
   }
   
   public TeamsNumberIdentifier getSetId()
   {
      return _setId;
   }

   public void setSetId(TeamsNumberIdentifier setId)
   {
      this._setId = setId;
   }

   @Override
   public TeamsIdentifier getElementId()
   {
      // Returns the field directly, so the element id follows every setSetId call; it is null when
      // the element is built with no argument and never given a set.
      return _setId;
   }
   
   @Override
   public String toString()
   {
      return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
   }   

}
