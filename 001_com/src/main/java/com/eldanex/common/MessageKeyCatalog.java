/*
 * Holds fifteen string constants, each a message key that starts with "message.error.common." and
 * ends in a suffix naming the error condition; the class has no methods or other state.
 */
package com.eldanex.common;

/**
 * A catalog of the message keys that can be displayed to users.
 */
public final class MessageKeyCatalog 
{
    /**
     * This suffix, like those on lines for the database, EJB and unsupported-operation keys,
     * separates words with dots, while most other keys here use hyphens, so a key must be copied
     * exactly rather than rebuilt from its constant name.
     */
    public static final String MESSAGE_ERROR_COMMON_CANNOT_LOAD_RESOURCE_KEY = "message.error.common.cannot.load.resource";
    public static final String MESSAGE_ERROR_COMMON_DATABASE_ERROR_KEY = "message.error.common.database.error";
    public static final String MESSAGE_ERROR_COMMON_EMPTY_ASSET_LIST_KEY = "message.error.common.empty-asset-list";
    public static final String MESSAGE_ERROR_COMMON_EXECUTING_EJB_KEY = "message.error.common.executing.ejb";
    public static final String MESSAGE_ERROR_COMMON_FILE_NOT_FOUND_KEY = "message.error.common.file-not-found";	
    public static final String MESSAGE_ERROR_COMMON_FILESYSTEM_ERROR_KEY = "message.error.common.filesystem-error";
    public static final String MESSAGE_ERROR_COMMON_INTERNAL_PROCESSING_ERROR_KEY = "message.error.common.internal-processing-error";
    public static final String MESSAGE_ERROR_COMMON_INVALID_CONFIGURATION_KEY = "message.error.common.invalid-configuration";
    public static final String MESSAGE_ERROR_COMMON_INVALID_REQUEST_KEY = "message.error.common.invalid-request";
    public static final String MESSAGE_ERROR_COMMON_REQUEST_PARAMETER_NOT_VALID_KEY = "message.error.common.request-parameter-not-valid";
    public static final String MESSAGE_ERROR_COMMON_REQUIRED_PARAMETER_NOT_SET_KEY = "message.error.common.required-parameter-not-set";
    public static final String MESSAGE_ERROR_COMMON_UNSUPPORTED_OPERATION_KEY = "message.error.common.unsupported.operation";
    public static final String MESSAGE_ERROR_COMMON_XML_BUILDING_ERROR_KEY = "message.error.common.xml-building-error";
    public static final String MESSAGE_ERROR_COMMON_XML_PARSING_ERROR_KEY = "message.error.common.xml-parsing-error";
    /**
     * The value ends in "filename-sanitize", without the word "error" that the constant name
     * carries.
     */
    public static final String MESSAGE_ERROR_COMMON_FILENAME_SANITIZE_ERROR_KEY = "message.error.common.filename-sanitize";
}
