/*
 * Builds, during a SAX parse, a table from the FILE attribute of each MASTER or OBJECT element to
 * the system id of the unparsed entity of that name. unparsedEntityDecl fills the name-to-path
 * table from the DTD, and startElement looks names up in it, so declarations must come first.
 */
package com.privoza.asset.eng;

import java.util.Hashtable;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

class ImportSAXHandler extends HandlerBase {

    // this is keyed on the asset file name
    private Hashtable m_assetFileEntityMappings = new Hashtable();
    // this is keyed on the name of the entity
    private Hashtable m_entityMappings = new Hashtable();


    // public methods

    public Hashtable getAssetFileEntityMappings() {
        return m_assetFileEntityMappings;
    }

    public void startElement(String name, AttributeList atts) throws SAXException
    {
        // Hashtable accepts no null keys or values, so each such element needs a FILE attribute
        // naming a declared entity.
        if (name.equals("MASTER") || name.equals("OBJECT"))
            m_assetFileEntityMappings.put(atts.getValue("FILE"), getEntityValue(atts.getValue("FILE")));
    }

    public String getEntityValue(String _name) {
        return (String)m_entityMappings.get(_name);
    }

    // overideables - HandlerBase

    public void unparsedEntityDecl(String name,
                                   String publicId,
                                   String systemId,
                                   String notationName)
    {
        m_entityMappings.put(name, removeFilePrefix(systemId));
    }


    // private methods

    private String removeFilePrefix(String _text) {
        final String FILE_PREFIX = "file://";
        int xpos = 0;

        if (_text.trim().toLowerCase().indexOf(FILE_PREFIX) == xpos)
            return _text.substring(xpos + FILE_PREFIX.length());
        else
            return _text;
    }

}
