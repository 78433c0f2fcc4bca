/*
 * Converts objects to XML strings and back through JAXB. One JAXBContext per class is kept in a
 * static concurrent map that every instance shares. Both directions get their context from
 * getContext, which builds it the first time a class is seen and reuses it afterwards; marshallers
 * and unmarshallers are made fresh on each call. Null input gives null, and JAXB failures are
 * rethrown as RuntimeException.
 */
package com.eldanex.common.serialization;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JAXBSerializer implements BeanXMLSerializer{

  private static final Log log = LogFactory.getLog(JAXBSerializer.class);
  private static Map<Class<?>, JAXBContext>  contextCache;

  static {
    contextCache = new ConcurrentHashMap<Class<?>, JAXBContext>();
  }

  public <Type> Type deserializeBean (String dataXML, Class<Type> clz) {
    // The class name is read before any check, so a null clz throws NullPointerException even when
    // dataXML is null.
    log.debug("Deserializing :" + clz.getName() + "  -  "  + dataXML);

    Type result = null;

    if(dataXML != null) {
      Reader reader = new StringReader(dataXML);

      try {
        JAXBContext jaxBContext = getContext(clz);
        Unmarshaller marshaller = jaxBContext.createUnmarshaller();
        result = (Type)marshaller.unmarshal(reader);    
      }
      catch(JAXBException e) {
        throw new RuntimeException("Could not deserailize xml to " + clz, e);
      }
    }

    log.debug("Deserializing complete." + result);
    return result;
  }

  public String serializeBean (Object bean) {

    String result = null;

    if(bean != null) {
      log.debug("Serializing :" + bean.getClass().getName());
      Writer writer = new StringWriter();
      try {

        // The cache is keyed by the runtime class, so each subclass gets its own cached context.
        JAXBContext jaxBContext = getContext(bean.getClass());
        Marshaller marshaller = jaxBContext.createMarshaller();
        marshaller.marshal(bean,writer);
      } 
      catch (JAXBException e) {
        throw new RuntimeException("Could not serailize " + bean.getClass(), e);
      }

      result = writer.toString();
      log.debug("XML Result: " + result); 
    }

    return result;
  }

  private JAXBContext getContext(Class<?> clz) throws JAXBException {

    // The check and the put run without a lock, so two threads that first meet a class together
    // may each build a context; the map keeps whichever is put last.
    JAXBContext context = contextCache.get(clz);

    if(context == null) {
      log.info("Initializing new Context for :" + clz.getName());
      context = JAXBContext.newInstance(clz);
      contextCache.put(clz, context);
    }
    return context;
  }
}
