/*
 * Holds string constants that name message keys for failures in retrieving system information, in
 * the same dotted form as the key the Solr wrapper passes to BaseTeamsException.
 */
package com.eldanex.system;

public class MessageKeyCatalog
{
	// system info
    public static final String MESSAGE_ERROR_SYSTEM_SETTINGS_RETRIEVAL_FAILED = "message.error.system.settings.retrieval.failed";
    /**
     * Each constant's value is the key itself, so code and any message lookup must agree on the
     * exact text.
     */
    public static final String MESSAGE_ERROR_SYSTEM_ANNOUNCEMENTS_RETRIEVAL_FAILED = "message.error.system.announcements.retrieval.failed";
    public static final String MESSAGE_ERROR_ADMINISTRATOR_EMAIL_ADDRESS_RETRIEVAL_FAILED = "message.error.administrator.email.address.retrieval.failed";
    public static final String MESSAGE_ERROR_BASE_SERVER_URL_RETRIEVAL_FAILED = "message.error.base.server.url.retrieval.failed";
	public static final String MESSAGE_ERROR_PASSWORD_RULES_RETRIEVAL_FAILED = "message.error.password.rules.retrieval.failed";
	public static final String MESSAGE_ERROR_SYSTEM_ANNOUNCEMENT_INVALID = "message.error.system.announcement.invalid";
	/**
	 * These two keys carry a "system" segment that their constant names leave out, so match them
	 * by value, not by name.
	 */
	public static final String MESSAGE_ERROR_RETRIEVING_LOCALE_FILE_LOCATION = "message.error.system.retrieving.locale.file.location";
	public static final String MESSAGE_ERROR_RETRIEVING_LOCALES = "message.error.system.retrieving.locales";
    
}
