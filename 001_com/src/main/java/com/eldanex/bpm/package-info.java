/**
 * Contains the model classes and constants used to communicate with the Process engine.
 * <p>
 * The model definition relies on the {@link javax.xml.bind.annotation.XmlSchema} annotation 
 * in order to describe the XML namespace for each of the elements in the model.
 */
@XmlSchema(namespace = "http://www.eldanex.com/api/xsd")
package com.eldanex.bpm;

import javax.xml.bind.annotation.XmlSchema;
