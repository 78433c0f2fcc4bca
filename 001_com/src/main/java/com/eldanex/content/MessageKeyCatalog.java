/*
 * Gathers the message keys for content errors and warnings as public string constants, so code
 * that throws BaseTeamsException can pass a key instead of literal text.
 */
package com.eldanex.content;

/**
 * Holds only static constants, with dotted lowercase values of the form message.error.content.* or
 * message.warning.*.
 */
public class MessageKeyCatalog {

	//----------------------------------------------------------------------
	// Constants
	//----------------------------------------------------------------------
	public static final String MESSAGE_ERROR_CONTENT_CENTERA_ERROR_KEY = "message.error.content.centera.error";
	
	
	public static final String MESSAGE_ERROR_CONTENT_CHECKSUM_GENERATION_FAILED_KEY = "message.error.content.checksum-generation-failed";

	
	public static final String MESSAGE_ERROR_CONTENT_ERROR_COPY_CONTENT_INFO_KEY = "message.error.content.copy-content-info-failed";
	
	
	public static final String MESSAGE_ERROR_CONTENT_INVALID_CENTERA_ID_KEY = "message.error.content.invalid.centera.id";

	
	public static final String MESSAGE_ERROR_CONTENT_INVALID_CONTENT_INFO_KEY = "message.error.content.invalid.content.info";
	

	public static final String MESSAGE_ERROR_CONTENT_INVALID_CONTENT_MGR_ID_KEY = "message.error.content.invalid-content-manager-id";

	
	public static final String MESSAGE_ERROR_CONTENT_INVALID_FILENAME_KEY = "message.error.content.invalid_filename";
	
	
	/**
	 * Used by getContentDirectory when localDirectory or namedArea is null.
	 */
	public static final String MESSAGE_ERROR_CONTENT_INVALID_PARAMETER_KEY = "message.error.content.invalid.parameter";
	
	
	public static final String MESSAGE_ERROR_CONTENT_INVALID_STORAGE_ROOT_KEY = "message.error.content.invalid.storage.root";
	
	
	public static final String MESSAGE_ERROR_CONTENT_IO_EXCEPTION_KEY = "message.error.content.io.exception";

	
	public static final String MESSAGE_ERROR_CONTENT_MULTIPLE_CONTENT_REFERENCES_KEY = "message.error.content.multiple-content-references";

	
	public static final String MESSAGE_ERROR_CONTENT_NOT_FOUND_KEY = "message.error.content.not.found";
	
	/**
	 * Unlike most names here, this one and a few others lack the _KEY suffix, though their values
	 * follow the same key form.
	 */
	public static final String MESSAGE_ERROR_CONTENT_RETRIEVAL_FAILED = "message.error.content.retrieval-failed";
	
	public static final String MESSAGE_ERROR_CONTENT_STORE_ALREADY_EXISTS_KEY = "message.error.content.store-already-exists";
	
	
	public static final String MESSAGE_ERROR_CONTENT_STORE_CONTENT_FAILED_KEY = "message.error.content.store-content-failed";

	
	/**
	 * Used by putContent when the local file to upload cannot be opened.
	 */
	public static final String MESSAGE_ERROR_CONTENT_TRANSFER_COULD_NOT_SEND_POST_KEY = "message.error.content.transfer-could-not-send-post";
	
	
	/**
	 * The general key for failed transfers in ContentTransferHelper, covering refused overwrites,
	 * 404 responses and wrapped I/O errors. Other HTTP error statuses use the response's reason
	 * phrase as the key instead.
	 */
	public static final String MESSAGE_ERROR_CONTENT_TRANSFER_UNSUCCESSFUL_KEY = "message.error.content.transfer-unsuccessful";
	
	
	public static final String MESSAGE_ERROR_CONTENT_UNABLE_TO_UPDATE_TEXT_CONTENT = "message.error.content.unable-to-update-text-content";
	
	
	public static final String MESSAGE_ERROR_CONTENT_UNKNOWN_TYPE_KEY = "message.error.content.unknown_type";
	
	
	public static final String MESSAGE_ERROR_CONTENT_UNSUPPORTED_STORAGE_TYPE = "message.error.content.unsupported-storage-type";

	
	public static final String MESSAGE_ERROR_FILE_STREAMING_EXCEPTION_KEY = "message.error.file.streaming.exception";
	
	public static final String MESSAGE_WARNING_TOO_LARGE_FOR_DOWNLOAD = "message.warning.too.large.for.download";

}
