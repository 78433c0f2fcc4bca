package com.eldanex.transformer;

import com.eldanex.common.prefs.Preferences;
import com.eldanex.entity.TeamsIdentifier;

import java.util.Map;

/**
 * This enum container is type safe constants to represent a number of transformer constants
 *
 */
public final class TransformerConstants {

    /**
     * This enum describes the import export mode for a transformer
     */
    public enum TRANSFORMER_MODE {
        IMPORT,
        EXPORT,
        EXPORT_JOB,
        MANAGED_DIRECTORY
    }

    /**
     * This enum describes the public/private/both state for a transformer
     */
    public enum PUBLIC_FLAG {
        PUBLIC,
        PRIVATE,
        BOTH
    }

    /**
     * Not final, unlike the other constants, so any code may reassign it and later readers see the
     * new value.
     */
    public static String TRANSFORMER_ID_EMAIL_URL = "ELDANEX.TRANSFORMER.PROFILE.E-MAILURL";

    /**
     * Transformer type values for asset content, jobs and managed directories
     */
    public static final String ASSET_TRANSFORMER_TYPE= "ASSET_CONTENT";
    public static final String JOB_TRANSFORMER_TYPE = "JOB";
    public static final String MANAGED_DIRECTORY_TYPE= "MANAGED_DIRECTORY";

    public enum TRANSFORMER_TYPE {
        /**
         * Reusing the string constants keeps these values equal to the type strings stored
         * elsewhere, for example "ASSET_CONTENT" for ASSET.
         */
        ASSET(ASSET_TRANSFORMER_TYPE),
        JOB(JOB_TRANSFORMER_TYPE),
        MANAGED_DIRECTORY(MANAGED_DIRECTORY_TYPE),
        ALL("ALL"),
        /**
         * Shares the string "ALL" with ALL, so mapping a string back to a constant is ambiguous; a
         * search through values() in declaration order finds ALL first.
         */
        @Deprecated BOTH("ALL");

        private String stringValue;

        private TRANSFORMER_TYPE( String stringValue ) {
            this.stringValue = stringValue;
        }

        /**
         * Returns the stored string, not name(); ASSET gives "ASSET_CONTENT", and both ALL and
         * BOTH give "ALL".
         */
        public String getStringValue() { return this.stringValue; }
    }

    /**
     * Transformer details
     */
    public enum TRANSFORMER_DETAIL {
        FULL,
        PARTIAL
    }

    /**
     * Built in transformer id - convert to text
     */
    public static final TeamsIdentifier TRANSFORMER_ID__CONVERT_TO_TEXT = new TeamsIdentifier("ELDANEX.TRANSFORMER.CONVERTTOTXT");

    /**
     * Built in transformer id - XML to ASCII
     */
    public static final TeamsIdentifier TRANSFORMER_ID__XML_TO_ASCII = new TeamsIdentifier("ELDANEX.TRANSFORMER.XML TO ASCII");

    /**
     * Built in transformer id - zip compression
     */
    public static final TeamsIdentifier TRANSFORMER_ID__ZIP_COMPRESSION = new TeamsIdentifier("ELDANEX.TRANSFORMER.ZIP COMPRESSION");

    /**
     * Built in transformer id - jar compression
     */
    public static final TeamsIdentifier TRANSFORMER_ID__JAR_COMPRESSION = new TeamsIdentifier("ELDANEX.TRANSFORMER.JAR COMPRESSION");

    /**
     * Built in transformer id - email delivery
     */
    public static final TeamsIdentifier TRANSFORMER_ID__EMAIL_DELIVERY = new TeamsIdentifier("ELDANEX.TRANSFORMER.E-MAIL");



    /**
     * Built in transformer id - MAC Binary
     */
    public static final TeamsIdentifier TRANSFORMER_ID__MAC_BINARY = new TeamsIdentifier("ELDANEX.TRANSFORMER.MACBINARY");

    /**
     * Built in transformer id - PDF to Text
     */
    public static final TeamsIdentifier TRANSFORMER_ID__PDF_TO_TEXT = new TeamsIdentifier("ELDANEX.TRANSFORMER.PDF TO TEXT");

    /**
     * FPO ImageMagick transformer
     */
    public static final TeamsIdentifier TRANSFORMER_ID__FPO_IMAGEMAGICK = new TeamsIdentifier("ELDANEX.TRANSFORMER.FPO_IMAGEMAGICK");

    /**
     * FPO ImageGear transformer
     */
    public static final TeamsIdentifier TRANSFORMER_ID__FPO_IMAGEGEAR = new TeamsIdentifier("ELDANEX.TRANSFORMER.FPO_IMAGEGEAR");
    /**
     * Default transformation timeout in milliseconds (300 seconds unless configured)
     */
    public static final long DEFAULT_TRANSFORMER_TIMEOUT = Preferences.getIntPreference("TRANSFORMER", "CONFIG", "DEFAULT_TIMEOUT_IN_SEC", 300) * 1000;

    // Export clip for transcode job.
   	public static final String DEFAULT_EXPORT_CLIP_TRANSCODE_JOB = "DEFAULT_EXPORT_CLIP_TRANSCODE_JOB";
   	public static final String DEFAULT_EXPORT_CLIP_TRANSCODE_JOB_SUFFIX = "_EXPORT_CLIP_TRANSCODE_JOB";

   	/**
   	 * Read once when the class initialises; later changes to the preference are not seen until the
   	 * class is reloaded.
   	 */
   	public static final String VIDEO_FILE_STAGING_AREA = Preferences.getPreference("CONTENT", "CONFIG", "VIDEO_FILE_STAGING_AREA");
   
   	public static final TeamsIdentifier TRANSFORMER_ID_STAGING_VIDEO_DEFAULT = new TeamsIdentifier("ELDANEX.TRANSFORMER.STAGING.VIDEO.DEFAULT");

   	/**
     * All preference entries configured for video transcoding.
     */
    public static final Map<String, Object> VIDEO_TRANSCODE_TRESOURCE_ENTRIES = Preferences.getAllPreferences("VIDEO", "TRANSCODE");

    public static final String ASCII_FILE_NAME_PREFIX = "ImageTransform";


}
