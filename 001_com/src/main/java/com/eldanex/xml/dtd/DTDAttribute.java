package com.eldanex.xml.dtd;

import java.io.Serializable;

/**
 * One attribute in the attribute list of a {@link DTDElement}: its name, its type (CDATA, ID, an
 * enumeration such as "(yes | no)", ...) and its default declaration (#REQUIRED, #IMPLIED,
 * #FIXED "value" or a quoted value).
 */
public class DTDAttribute implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private String defaultDeclaration;


    public DTDAttribute(String name, String type, String defaultDeclaration)
    {
        this.name = name;
        this.type = type;
        this.defaultDeclaration = defaultDeclaration;
    }


    /**
     * One line of an ATTLIST declaration, e.g. "id CDATA #REQUIRED".
     */
    public String toString()
    {
        return name + " " + type + " " + defaultDeclaration;
    }
}
