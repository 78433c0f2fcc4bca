/*
 * Contract for turning objects into XML strings and XML back into objects of a given class.
 */
package com.eldanex.common.serialization;

public interface BeanXMLSerializer {
  
  public <Type> Type deserializeBean (String dataXML, Class<Type> clz);
  
  public String serializeBean (Object dataObject);

}
