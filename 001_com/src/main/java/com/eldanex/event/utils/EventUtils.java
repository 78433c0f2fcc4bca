/*
 * Converts an Event to and from the flat key/value form carried by a JMS MapMessage.
 * createEventMap copies the scalar fields under fixed keys and adds, as bytes, an XML rendering of
 * the object fields, message and name/value data. buildEvent reads the same keys back and parses
 * that XML through extractAttributesFromEventXmlContent to rebuild the data array. The key strings
 * in createEventMap and buildEvent must stay identical for a round trip to restore the fields.
 */
package com.eldanex.event.utils;

import com.eldanex.common.NameValue;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.event.Event;
import com.eldanex.event.EventConstants;
import com.eldanex.user.UserIdentifier;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class EventUtils {
    private static final Log log = LogFactory.getLog(EventUtils.class);

    private EventUtils() {
        // static only
    }

    public static Map<String,Object> createEventMap(Event event, String userId) throws BaseTeamsException {
        log.trace(">>createEventMap()");

        Map<String,Object> map = new HashMap<String,Object>();

        // The context is stored as its enum ordinal, and buildEvent indexes values() with it, so
        // reordering or inserting EventContextType constants changes which context a message
        // decodes to.
        map.put("_eventContextIdKey", event.getContext().ordinal());
        map.put("_componentIdKey", event.getComponentId());
        map.put("_eventIdKey", event.getEventId().asString());
        // The user id comes from the argument, not from the event; buildEvent wraps it in a
        // UserIdentifier.
        map.put("_userIdKey", userId);
        map.put("_hostnameKey", event.getHostname());
        // Time travels as epoch milliseconds, and buildEvent rebuilds the Date from them.
        map.put("_timeKey", new Long(event.getTime().getTime()));

        // Optional fields are put only when non-null, so in buildEvent their absent keys read back
        // as null through MapMessage.getString.
        if (event.getObjectId() != null) {
            map.put("_objectIdKey", event.getObjectId());
        }

        if (event.getObjectName() != null) {
            map.put("_objectNameKey", event.getObjectName());
        }

        if (event.getObjectType() != null) {
            map.put("_objectTypeKey", event.getObjectType());
        }

        if (event.getMessage() != null) {
            map.put("_messageKey", event.getMessage());
        }

        if (event.getDescription() != null) {
            map.put("_descriptionKey", event.getDescription());
        }

        // String.getBytes uses the platform default charset, and buildEvent decodes with new
        // String(byte[]), which uses it too, so non-ASCII text only survives if sender and
        // receiver share that default.
        String xmlString = createMessageXml(event);

        // The event XML travels as a byte array
        map.put("_appMsgKey", xmlString.getBytes());

        if (log.isDebugEnabled()) {
            log.debug("Event XML is " + xmlString);
        }

        log.trace("<<createEventMap()");

        return map;
    }

    /**
     * Builds an OBJECT_MSG root holding an OBJECT element with a TYPE attribute, ID and optional
     * NAME. When there is a message or at least one data entry, it adds a DATA element with
     * MESSAGE and one ARG per entry, then pretty-prints the tree to a string. Any exception is
     * rethrown as BaseTeamsException.
     */
    private static String createMessageXml(Event teamsEvent) throws BaseTeamsException {
        String xml = null;

        try {
            Element root = new Element("OBJECT_MSG");

            Element objectElement = new Element("OBJECT");

            // A null object type becomes an empty TYPE attribute rather than being left out.
            String objType = teamsEvent.getObjectType() == null ? "" :
                                teamsEvent.getObjectType();
            objectElement.setAttribute("TYPE", objType);

            Element idElement = new Element("ID");
            idElement.addContent(teamsEvent.getObjectId());
            objectElement.addContent(idElement);

            if (teamsEvent.getObjectName() != null) {
                Element objectNameElement = new Element("NAME");
                objectNameElement.addContent(teamsEvent.getObjectName());
                objectElement.addContent(objectNameElement);
            }

            root.addContent(objectElement);

            NameValue[] data = teamsEvent.getData();

            if (teamsEvent.getMessage() != null ||
                (data != null && data.length > 0)) {
                Element dataElement = new Element("DATA");
                root.addContent(dataElement);

                if (teamsEvent.getMessage() != null) {
                    Element messageElement = new Element("MESSAGE");
                    messageElement.addContent(teamsEvent.getMessage());
                    dataElement.addContent(messageElement);
                }

                if (data != null && data.length > 0) {
                    for (int i = 0; i < data.length; i++) {
                        // Null entries are skipped, so the array read back is compacted: data [a,
                        // null, b] writes two ARG elements and buildEvent restores a two-element
                        // array.
                        if (data[i] != null) {
                            Element argElement = new Element("ARG");
                            dataElement.addContent(argElement);

                            Element argNameElement = new Element("NAME");
                            argNameElement.addContent(data[i].getName());
                            argElement.addContent(argNameElement);

                            Element valueElement = new Element("VALUE");
                            valueElement.addContent(data[i].getValue());
                            argElement.addContent(valueElement);
                        }
                    }
                }
            }

            StringWriter stringWriter = new StringWriter(2000);
            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            outputter.output(root, stringWriter);
            xml = stringWriter.toString();

        } catch (Exception e) {
            throw new BaseTeamsException("message.error.event.xml.convert",
                    "Error creating AppMsg XML", e);
        }

        return xml;
    }

    /**
     * The fields are read before the try block, so errors raised by those reads are not wrapped;
     * any failure while building the event or parsing the XML is rethrown as BaseTeamsException.
     */
    public static Event buildEvent(MapMessage message) throws JMSException, BaseTeamsException {
        String eventId = message.getString("_eventIdKey");
        int contextId = message.getInt("_eventContextIdKey");
        int componentId = message.getInt("_componentIdKey");
        long eventTime = message.getLong("_timeKey");
        String hostname = message.getString("_hostnameKey");
        String userId = message.getString("_userIdKey");
        String objectId = message.getString("_objectIdKey");
        String objectName = message.getString("_objectNameKey");
        String objectType = message.getString("_objectTypeKey");
        String xmlString = new String(message.getBytes("_appMsgKey"));
        String msgText = message.getString("_messageKey");
        String descr = message.getString("_descriptionKey");

        try {
            // An ordinal outside values() throws ArrayIndexOutOfBoundsException, which the catch
            // below turns into BaseTeamsException.
            EventConstants.EventContextType type = EventConstants.EventContextType.values()[contextId];
            Event event = new Event(type, componentId, new TeamsIdentifier(eventId));
            event.setTime(new Date(eventTime));
            event.setHostname(hostname);
            event.setUserId(new UserIdentifier(userId));
            event.setObjectData(objectId, objectName, objectType);
            event.setXmlContent(xmlString);
            event.setMessage(msgText);
            event.setDescription(descr);

            // The data array comes only from the ARG elements of the XML. The MESSAGE element is
            // not read back; message text comes from _messageKey instead.
            NameValue[] nvData = extractAttributesFromEventXmlContent(xmlString);
            event.setData(nvData);

            return event;
        } catch (Exception e) {
            throw new BaseTeamsException("message.error.event.xml-parse-error",
                    "Unable to parse event XML: " + e, e);
        }
    }

    /**
     * Returns one NameValue per ARG child of the root's DATA element, in document order. It
     * returns null when the input is null or there is no DATA element, and an empty array when
     * DATA has no ARG children.
     */
    public static NameValue[] extractAttributesFromEventXmlContent(String xmlContent)
    throws BaseTeamsException {
        if (xmlContent == null) {
            return null;
        }

        StringReader reader = new StringReader(xmlContent);
        NameValue[] attributes = null;

        try {
            // Passing false makes the builder non-validating; the features are set before build so
            // that they apply to this parse.
            SAXBuilder builder = new SAXBuilder(false);
            // No external entities or DTDs are resolved
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document doc = builder.build(reader);

            Element root = doc.getRootElement();
            Element data = root.getChild("DATA");

            if (data != null) {
                List<Element> args = data.getChildren("ARG");

                if (args != null) {
                    attributes = new NameValue[args.size()];

                    for (int i = 0; i < attributes.length; i++) {
                        Element arg = args.get(i);
                        // getChildText yields null for a missing NAME or VALUE child, so entries
                        // may hold null names or values.
                        attributes[i] = new NameValue(arg.getChildText("NAME"),
                                arg.getChildText("VALUE"));
                    }
                }
            }
        } catch (Exception e) {
            throw new BaseTeamsException("message.error.event.xml-parse-error",
                    "Unable to parse event XML: " + e, e);
        }

        return attributes;
    }
}
