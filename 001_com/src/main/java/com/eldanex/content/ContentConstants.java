package com.eldanex.content;

/**
 * Class container for all content related static variable/final definitions.
 * 
 */
public final class ContentConstants {
	/**
	 * Private constructor.
	 */
	private ContentConstants() {
	}
	
	/**
	 * Master Content Kind.
	 */
	public static final String CONTENT_KIND_MASTER = "MASTER";
	
	/**
	 * Supporting Content Kind.
	 */
	public static final String CONTENT_KIND_SUPPORTING = "SUPPORTING";
	
	/**
	 * Thumbnail Content Kind.
	 */
	public static final String  CONTENT_KIND_THUMBNAIL = "THUMBNAIL";
	
	/**
	 * Preview Content Kind.
	 */
	public static final String  CONTENT_KIND_PREVIEW = "PREVIEW";
	
	/**
	 * FPO CONTENT Kind.
	 */
	public static final String  CONTENT_KIND_FPO = "FPO";
	
	/**
	 * Rendition Content Kind.
	 */
	public static final String  CONTENT_KIND_RENDITION = "RENDITION";
	
	/**
	 * Key Frame Content Kind.
	 */
	public static final String  CONTENT_KIND_KEYFRAME = "KEYFRAME";
	
	/**
	 * Size Unit Bytes.
	 */
	public static final String  SIZE_UNIT_BYTES = "BYTES";
	
	/**
	 * Transformed Content Kind.
	 */
	public static final String  CONTENT_KIND_TRANSFORMED = "TRANSFORMED";
	
	/**
	 * Unspecified Mime Type.
	 */
	public static final String  UNSPECIFIED_MIME_TYPE = "unspecified";
	
	/**
	 * Default Mime Type.
	 */
	public static final String  DEFAULT_MIME_TYPE =	"application/octet-stream";
	
	/**
	 * PDF Mime Type.
	 */
	public static final String  PDF_MIME_TYPE =	"application/pdf";
	
	/**
	 * JPEG Mime Type.
	 */
	public static final String  JPEG_MIME_TYPE = "image/jpeg";
	
	/**
	 * Mac Resource Mime Type.
	 */
	public static final String  MAC_RESOURCE_MIME_TYPE = "application/applefile";

	/**
	 * Import working directory.
	 */
	public static final String IMPORT_WORKING_DIR_NAMED_AREA = "IMPORT_WORKING_AREA";

	/**
	 * File staging area for video content.
	 */
	public static final String VIDEO_FILE_STAGING_NAMED_AREA = "VIDEO_FILE_STAGING_AREA";

}
