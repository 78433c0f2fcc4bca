package com.eldanex.xml.jaxb.util;

import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.exception.BaseTeamsException;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class JaxbSerializationUtil
{
    //---------------------------------------------------------------------------------------------------
    // Static Class members
    //---------------------------------------------------------------------------------------------------
    private static final Log log = LogFactory.getLog ( JaxbSerializationUtil.class );


    //---------------------------------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------------------------------
    /**
     * This method is private because this utility class should not be instantiated.  It is intended to be a static utility
     * class as opposed to an instantiable class.
     */
    private JaxbSerializationUtil()
    {
    }

    //---------------------------------------------------------------------------------------------------
    // Static methods
    //---------------------------------------------------------------------------------------------------
    /**
     * Serializes a JAXB-annotated object into XML using the specified Writer.
     *
     * @param writer the writer to serialize into
     */
    public static void serializeObjectToWriter(final Writer writer,
                                               final Object object) throws BaseTeamsException
    {
        if (log.isTraceEnabled())
            log.trace(">>serializeObjectToWriter()");

        if (log.isDebugEnabled())
            log.debug("Serializing object " + object + "...");

        try
        {
            JAXBContext context = getJAXBContext(object.getClass());
            Marshaller m = context.createMarshaller();

            m.marshal(object, writer);
        }
        catch (JAXBException e)
        {
            throw new BaseTeamsException("message.error.common.xml-building-error", "Unable to marshall object using JAXB: " + e, e);
        }


        if (log.isTraceEnabled())
            log.trace("<<serializeObjectToWriter()");
    }

    /**
     * Serializes a JAXB-annotated object to a String.
     *
     * @return
     *        the marshalled object as a String.
     */
    public static String serializeObjectToString(final Object object) throws BaseTeamsException
    {
        StringWriter sw = new StringWriter();
        serializeObjectToWriter(sw, object);

        return sw.toString();
    }

    /**
     * Deserializes a JAXB-annotated object from XML using the specified Reader.
     *
     * @param reader the reader to unmarshall from
     */
    public static Object deserializeObjectFromReader(final Reader reader,
                                                     final Class objectClass) throws BaseTeamsException
    {
        Object obj = null;

        if (log.isTraceEnabled())
            log.trace(">>deserializeObjectFromReader()");

        if (log.isDebugEnabled())
            log.debug("Deserializing object of type " + objectClass.getName());

        try
        {
            JAXBContext context = getJAXBContext(objectClass);
            Unmarshaller um = context.createUnmarshaller();

            // parse through a reader that does not resolve external entities
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXSource source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(reader));

            obj = um.unmarshal(source);
        }
        catch (JAXBException e)
        {
            throw new BaseTeamsException("message.error.common.xml-parsing-error", "Unable to unmarshall object of type " + objectClass.getName() + " using JAXB: " + e, e);
        }
        catch (ParserConfigurationException | SAXException e)
        {
            throw new BaseTeamsException("message.error.common.xml-parsing-error", "Unable to create XML parser for object of type " + objectClass.getName() + ": " + e, e);
        }


        if (log.isTraceEnabled())
            log.trace("<<deserializeObjectFromReader()");

        return obj;
    }

    /**
     * Deserializes a JAXB-annotated object from an XML String.
     *
     * @return
     *        the unmarshalled object as an Object.
     */
    public static Object deserializeObjectFromString(final String xmlSource,
                                                     final Class objectClass) throws BaseTeamsException
    {
        StringReader reader = new StringReader(xmlSource);
        Object o = deserializeObjectFromReader(reader, objectClass);
        reader.close();

        return o;
    }

    /**
     * Retrieves a JAXB context for the specified object type from the cache, creating and caching it if absent.
     *
     * @return
     *      a JAXBContext
     */
    private static JAXBContext getJAXBContext(Class objectClass) throws JAXBException
    {
        JAXBContext context;
        String jaxb_context_cache_key = objectClass.getName() + "-JAXB_CONTEXT_CACHE_KEY";

        if((context = (JAXBContext)CacheManager.getInstance().getCachedObject("JAXB_CONTEXT", jaxb_context_cache_key)) == null)
        {
            context = JAXBContext.newInstance ( objectClass, objectClass );
            CacheManager.getInstance().setCachedObject("JAXB_CONTEXT", jaxb_context_cache_key, context);
        }

        return context;
    }

}
