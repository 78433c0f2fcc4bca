/*
 * Holds the fixed key strings for the storage preferences and the content manager identifiers;
 * each identifier is built once at class load from its matching string constant.
 */
package com.eldanex.common.storage;

import com.eldanex.entity.TeamsIdentifier;

/**
 * Constants for the storage portion of prefs.
 *
 */
public class StorageConstants
{

    public static final String STORAGE_COMPONENT = "STORAGE";
    public static final String STORAGE_SERVER_KEY = "SERVER";
    public static final String STORAGE_CLIENT_KEY = "CLIENT";
    public static final String STORAGE_VALUE_NAME = "SERVER_TYPE";
    
    public static final String CONTENT_MANAGER_ID_FILESYSTEM_STR = "ELDANEX.CONTENT.FILESYSTEM";
    public static final String CONTENT_MANAGER_ID_CENTERA_STR = "ELDANEX.CONTENT.CENTERA";
    public static final String CONTENT_MANAGER_ID_LEA_STR = "ELDANEX.CONTENT.LIVELINK_ARCHIVE";
    
    /**
     * Each identifier is built from the string constant above it, so the string and identifier
     * forms always stay in step; change the string, not these lines.
     */
    public static final TeamsIdentifier CONTENT_MANAGER_ID_FILESYSTEM=new TeamsIdentifier(CONTENT_MANAGER_ID_FILESYSTEM_STR);
    public static final TeamsIdentifier CONTENT_MANAGER_ID_CENTERA=new TeamsIdentifier(CONTENT_MANAGER_ID_CENTERA_STR);
    public static final TeamsIdentifier CONTENT_MANAGER_ID_LEA=new TeamsIdentifier(CONTENT_MANAGER_ID_LEA_STR);
    
}
