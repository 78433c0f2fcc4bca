/*
 * Holds the dotted message key strings for user preference errors as public static final String
 * constants, so callers share one spelling of each key.
 */
package com.eldanex.user.preference;

/**
 * These are compile-time constants, so their values are copied into any class that uses them, and
 * editing a key string means recompiling those classes too.
 */
public class MessageKeyCatalog {
	
	/**
	 * This key and MESSAGE_ERROR_USER_PREFERENCE_VALUE end in different segments, invalid.value
	 * and invalid-value-specified, so they name separate entries.
	 */
	public static final String MESSAGE_ERROR_USER_PREFERENCE_INVALID_VALUE = "message.error.userpreference.invalid.value";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_DATABASE_FIELD_EXCEEDED_KEY = "message.error.userpreference.database-field-exceeded";

	public static final String MESSAGE_ERROR_USER_PREFERENCE_VALUE = "message.error.userpreference.invalid-value-specified";
	public static final String MESSAGE_UNABLE_TO_PARSE_USER_PREFERENCE_XML = "message.error.userpreference.parse.xml";
	public static final String MESSAGE_ERROR_DEFAULT_DO_NOT_USE = "message.error.default";
	
	/**
	 * The keys from here on share the message.error.userpreference.unable-to prefix and differ
	 * only in their final part.
	 */
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_RETRIEVE_PREFERENCE = "message.error.userpreference.unable-to-retrieve-preference";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_SET_PREFERENCE = "message.error.userpreference.unable-to-set-preference";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_GET_PREFERENCE_DETAILS = "message.error.userpreference.unable-to-get-preference-details";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_GET_PREFERENCE_GROUP_DETAILS = "message.error.userpreference.unable-to-get-preference-group-details";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_SET_VALUES  = "message.error.userpreference.unable-to-set-values";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_CREATE_TEMPLATE  = "message.error.userpreference.unable-to-create-template";
	public static final String MESSAGE_ERROR_USER_PREFERENCE_UNABLE_TO_RETRIEVE_TEMPLATE  = "message.error.userpreference.unable-to-retrieve-template";

}
