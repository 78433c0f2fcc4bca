/*
 * Declares a JAXB root element, DeliveryTemplate, that extends TransformerInstance and adds one
 * settable identifier for a default file handling template.
 */
package com.eldanex.export.templates;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerInstance;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The root element lets a DeliveryTemplate be marshalled or unmarshalled as a document of its own.
 */
@XmlRootElement(name = "DeliveryTemplate")
public class DeliveryTemplate extends TransformerInstance {

    /**
     * Holds only an identifier, not the template itself, and stays null until set.
     */
    private TeamsIdentifier defaultFileHandlingTemplate;

    /**
     * @return the defaultFileHandlingTemplate
     */
    public TeamsIdentifier getDefaultFileHandlingTemplate() {
        return defaultFileHandlingTemplate;
    }

    /**
     * @param defaultFileHandlingTemplate the defaultFileHandlingTemplate to set
     */
    public void setDefaultFileHandlingTemplate(TeamsIdentifier defaultFileHandlingTemplate) {
        this.defaultFileHandlingTemplate = defaultFileHandlingTemplate;
    }
}
