/*
 * Holds the import applet and upload settings as constants, each read once from the APPLET/CONFIG
 * preference group when the class initializes; the two private lookups differ only in whether they
 * pass a fallback value.
 */
package com.eldanex.asset.imprt.util;

import com.eldanex.common.prefs.Preferences;

/**
 * Common configuration class for the import applet and upload servlets, read from the
 * APPLET/CONFIG preferences.
 */
public final class AppletConfiguration {

	public static final String VALID_FILENAME_EXPR = getPrefString("VALID_FILENAME_EXPR");

	public static final String UPLOAD_COMPLETION_URL = getPrefString("UPLOAD_COMPLETION_URL");
	public static final String UPLOAD_FILES_URL = getPrefString("UPLOAD_FILES_URL");
	public static final String CONFIGURATION_PROPERTIES_URL = getPrefString("CONFIGURATION_PROPERTIES_URL");

	public static final String MAC_PREVIEW_EXTRACTION_CREATOR_CODES = getPrefString("MAC_PREVIEW_EXTRACTION_CREATOR_CODES");
	public static final String MAC_PREVIEW_EXTRACTION_IGNORED_FILE_TYPES = getPrefString("MAC_PREVIEW_EXTRACTION_IGNORED_FILE_TYPES");
	public static final String MAC_PREVIEW_EXTRACTION_ENABLED = getPrefString("MAC_PREVIEW_EXTRACTION_ENABLED");

	public static final String COMPRESSION_LEVEL = getPrefString("COMPRESSION_LEVEL", "-1");
	/**
	 * Only the text true, in any letter case, turns debugging on, and any other stored value gives
	 * false; "true" is also the fallback passed to the lookup.
	 */
	public static final boolean APPLET_DEBUG_ON = getPrefString("APPLET_DEBUG_ON", "true").equalsIgnoreCase("true");

	public static final String MACBINARIZE_CONTENT = getPrefString("MACBINARIZE_CONTENT", "Y");
	/**
	 * Parsed during class initialization, so a stored value that is not a whole number makes
	 * Long.parseLong throw and the class fails to load; FileUploadProcessor hands it to
	 * ServletFileUpload.setSizeMax, where -1 means no size limit.
	 */
	public static final long MAX_FILE_UPLOAD_REQUEST_SIZE = Long.parseLong(AppletConfiguration
			.getPrefString("MAX_FILE_UPLOAD_REQUEST_SIZE", "-1"));

	/**
	 * Prevent instantiation 
	 */
	private AppletConfiguration() {
	}

	private static final String getPrefString(String name) {
		return Preferences.getPreference("APPLET", "CONFIG", name);
	}

	private static final String getPrefString(String name, String defaultValue) {
		return Preferences.getPreference("APPLET", "CONFIG", name, defaultValue);
	}
	
	 /**
	  * Although declared after the methods, it is set together with the other static fields when
	  * the class loads.
	  */
	 public static final String SESSION_ID_COOKIE_NAME = getPrefString("SESSION_ID_COOKIE_NAME");

}
