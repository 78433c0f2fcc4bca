package com.eldanex.admin.security;

/**
 * Holds token that are configurable graphically
 */
public interface TokenConstants
{
    /** Top level token value */
    public static final String NONE = "NONE";

    /** Allows access to import properties in the SBSEditor */
    public static final String METADATA_CONFIGURE = "METADATA:CONFIGURE";

    /** All custom table tokens **/
    public static final String CUSTOM_TABLES_CONFIGURE = "CUSTOM_TABLES:CONFIGURE";

    // Start Administrative Tools

    public static final String USER_MANAGE = "USER:MANAGE";
    /**
     * Tokens with a sub-area put it in parentheses between the area and the action, as in
     * AREA(SUB_AREA):ACTION.
     */
    public static final String USER_ACTIVE_USERS_VIEW = "USER(ACTIVE_USERS):VIEW";
    /**
     * View, recover and purge on the recycle bin are separate tokens, so each can be granted on
     * its own.
     */
    public static final String UTILITIES_RECYCLE_BIN_VIEW = "UTILITIES(RECYCLE_BIN):VIEW";
    public static final String UTILITIES_RECYCLE_BIN_RECOVER = "UTILITIES(RECYCLE_BIN):RECOVER";
    public static final String UTILITIES_RECYCLE_BIN_PURGE = "UTILITIES(RECYCLE_BIN):PURGE";
    public static final String UTILITIES_RELEASE_LOCKS_VIEW = "UTILITIES(RELEASE_LOCKS):VIEW";
    public static final String UTILITIES_CLEAR_CACHES_VIEW = "UTILITIES(CLEAR_CACHES):VIEW";
    public static final String PROPERTY_TEMPLATES_EDIT = "PROPERTY_TEMPLATES:EDIT";
    public static final String PROPERTY_TEMPLATES_CREATE = "PROPERTY_TEMPLATES:CREATE";
    public static final String PROPERTY_TEMPLATES_VIEW = "PROPERTY_TEMPLATES:VIEW";
    public static final String CATEGORIES_MANAGE = "CATEGORIES:MANAGE";
    /**
     * The value says FOLDER_TYPES while the constant says FOLDERTYPE; anything matching by string
     * must use the value.
     */
    public static final String FOLDERTYPE_MANAGE = "FOLDER_TYPES:MANAGE";
    public static final String ROLE_MANAGE = "ROLE:MANAGE";

    /** Controls whether a user can access the thesaurus loader */
    public static final String THESAURUS_LOADER = "THESAURUS_LOADER:MANAGE";

    // End Administrative Tools

    /** Controls whether a user can log in to the SBS Editor */
    public static final String ADMIN_APP_LOGIN = "ADMIN_APP:LOGIN";

    /** Controls the preferences view tokens */
    public static final String PREFERENCES_VIEW = "PREFERENCES:VIEW";
}
