/*
 * Holds string constants for embedded metadata extraction: five key names, plus two separators, a
 * single space for structured tags and an underscore for data.
 */
package com.eldanex.embedded.metadata;

/**
 * Constants for embedded metadata extraction
 * 
 */
public class EmbeddedMetadataConstants {

	public final static String FIELD_ID = "FIELD_ID";
	public final static String IDENTIFIER = "IDENTIFIER";
	public final static String EMBEDDED_METADATA = "EMBEDDED_METADATA";
	public final static String GROUP_NAME = "GROUP_NAME";
	public final static String EMBEDDED_MAPPINGS = "EMBEDDED_MAPPINGS";
	
	public final static String STRUCTURED_TAG_SEPERATOR = " ";
	public final static String DATA_SEPERATOR = "_";
}
