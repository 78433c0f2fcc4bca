/*
 * Round-trips a small bean through JAXBSerializer: XML special characters in a field are escaped,
 * a string list survives, null input gives null, and malformed XML raises a RuntimeException.
 */
package com.eldanex.common.serialization;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.junit.jupiter.api.Test;

class JAXBSerializerTest
{
    @Test
    void serialisesABeanAndReadsItBack()
    {
        Asset asset = new Asset();
        asset.setName("Clip <1> & more");
        asset.setTags(List.of("video", "raw"));
        BeanXMLSerializer serializer = new JAXBSerializer();

        String xml = serializer.serializeBean(asset);
        assertTrue(xml.contains("<name>Clip &lt;1&gt; &amp; more</name>"), xml);
        Asset back = serializer.deserializeBean(xml, Asset.class);
        assertEquals(asset.getName(), back.getName());
        assertEquals(asset.getTags(), back.getTags());

        assertNull(serializer.deserializeBean(null, Asset.class));
        // The name element is closed by </asset>, so the XML is not well formed.
        assertThrows(RuntimeException.class, () -> serializer.deserializeBean("<asset><name>x</asset>", Asset.class));
    }

    /**
     * JAXB needs a public class with a no-argument constructor, and the root element name asset
     * comes from the class name.
     */
    @XmlRootElement
    public static class Asset
    {
        private String name;
        private List<String> tags;

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public List<String> getTags()
        {
            return tags;
        }

        public void setTags(List<String> tags)
        {
            this.tags = tags;
        }
    }
}
