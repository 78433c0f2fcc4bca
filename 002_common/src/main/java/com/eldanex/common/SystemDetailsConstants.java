package com.eldanex.common;

/**
 * This class contains the key names used to get the property values
 * from the SystemDetailsLoader.
 *
 */
public final class SystemDetailsConstants
{
    /**
     * The build number for this OTMM distribution
     */
    public static final String BUILD_NUMBER = "BUILD_NUMBER";

    /**
     * The build version for this OTMM distribution
     */
    public static final String BUILD_VERSION = "BUILD_VERSION";

    /**
     * The build date for this OTMM distribution
     */
    public static final String BUILD_DATE_STRING = "BUILD_DATE_STRING";

    /**
     * The patch version for this release
     */
    public static final String PATCH_VERSION = "PATCH_VERSION";

    /**
     * The resource id for OTMM.
     */
    public static final String OTMM_RESOURCE_ID =  "OTMM_RESOURCE_ID";    
    
    //OTDS
    public static final String OTDS_LOGIN_PAGE_ENABLED =  "OTDS_LOGIN_PAGE_ENABLED";
    /**
     * Each key string is spelled exactly like its constant name. A lookup only finds a setting
     * whose property key is spelled the same way, so renaming a string changes which property is
     * read.
     */
    public static final String ALLOW_REMOTE_USER_LOGIN =  "ALLOW_REMOTE_USER_LOGIN";        
    public static final String NO_SESSION_URL =  "NO_SESSION_URL";
    public static final String OTDS_BASE_URL =  "OTDS_BASE_URL";
 
}
