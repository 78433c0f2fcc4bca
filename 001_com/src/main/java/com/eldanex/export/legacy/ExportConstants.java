/*
 * Holds the fixed values shared by the export code: the name of the asset descriptor resource, the
 * output mode choices, short codes for export element types, named-area keys, replaceable
 * parameter names, numeric legacy result codes and the parts used to build a media manager link.
 */
package com.eldanex.export.legacy;

public class ExportConstants 
{

    /**
     * Name of resources describing all the exported assets
     */
    public static String EXPORT_DESCRIPTOR_FILENAME = "assetProperties.xml";
    
	/**
	 * Enumerated output mode types
	 *
	 */
	public enum EXPORT_OUTPUT_MODE
	{
		CONTENT,
		METADATA,
		BOTH
	}

	/**
	 * Each element type is tagged by a short code string, and two types differ only by that
	 * string, so these values must stay distinct.
	 */
	public static final String EXPORT_ELEMENT_TYPE__ASSET = "UOI"; 
	public static final String EXPORT_ELEMENT_TYPE__SET =  "SET"; 
	public static final String EXPORT_ELEMENT_TYPE__SEARCH =  "SEARCH";	
	public static final String EXPORT_ELEMENT_TYPE__STATIC_TEXT = "STXT";	
	public static final String EXPORT_ELEMENT_TYPE__EXTERNAL_PROGRAM = "EXTPROG";	

	public static final String NAMED_AREA_COMPONENT = "CONTENT";
	public static final String NAMED_AREA_KEY = "CONFIG";
	public static final String NAMED_AREA_DEFAULT_NAME = "DEFAULT_EXPORT_AREA";

	public static final String REPLACEABLE_PARAM__EXPORT_LIST_NAME = "export_list_name";
	public static final String REPLACEABLE_PARAM__EXPORT_JOB_ID = "export_job_id";	
	public static final String REPLACEABLE_PARAM__NAME = "name";
	public static final String REPLACEABLE_PARAM__DIR= "dir";
	
	/**
	 * Zero marks success; each non-zero value marks a different failure kind.
	 */
	public static final int LEGACY_ERROR_CODE__SUCCESS = 0; 
	public static final int LEGACY_ERROR_CODE__EXPORT_LIST_ERROR = 1114424; 
	public static final int LEGACY_ERROR_CODE__ITEM_FAILED_ERROR = 1114434; 
	public static final int LEGACY_ERROR_CODE__CONTENT_FAILED_ERROR = 2031618;

    /**
     * The path already ends in "?", so joining it with VIEW_NAME, SEPERATOR and
     * EMAIL_URL_VIEW_NAME gives "/mediamanager/ux/index.jsp?viewname=assetAndFolderViewer", and
     * further pairs are added after AMPERSAND.
     */
    public static final String MEDIA_MANAGER_PAGE ="/mediamanager/ux/index.jsp?";
	public static final String VIEW_NAME = "viewname";
	public static final String EMAIL_URL_VIEW_NAME = "assetAndFolderViewer";
	public static final String EMAIL_URL_PROPERTY_KEY = "emailurlid";
    public static final String SEPERATOR ="=";
    public static final String AMPERSAND ="&";
	public static final int FROM_ADDRESS = 4;
	public static final int EMAIL_HOST_SERVER = 9;
	public static final int EMAIL_BODY = 8;
    public static final String EXPORT = "EXPORT";
    public static final String SERVER = "SERVER";
    public static final String EMAIL_URL_GENERATOR = "EMAIL_URL_GENERATOR_IMPL";
}
