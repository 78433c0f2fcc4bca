package com.eldanex.transformer;

/**
 * This class contains the list of message keys used in Transformer domain
 *
 */
public final class MessageKeyCatalog {


    // ---------------------------------- Message keys for "error" messages -----------------------------------------

    /**
     * Message for an invalid transformer id
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_INVALID_ID_KEY = "message.error.transformer.invalid-id";

    /**
     * Message for an invalid request
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_INVALID_REQUEST_KEY = "message.error.transformer.invalid-request";

    /**
     * Message for an invalid status file
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_INVALID_STATUS_FILE_KEY = "message.error.transformer.invalid-status-file";

    /**
     * Message for an inability to write status file
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_IO_ERROR_KEY = "message.error.transformer.io";

    /**
     * Message for an inability to load the appropriate transformer information
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_LOAD_TRANSFORMER_INFO_FAILED_KEY = "message.error.transformer.load-transformer-info-failed";

    /**
     * Message to inform the user there is no status file provided
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_NO_STATUS_FILE_KEY = "message.error.transformer.no-status-file";

    /**
     * Message to inform the user that the text conversion failed
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_TEXT_CONVERSION_FAILED_KEY = "message.error.transformer.text-conversion-failed";

    /**
     * Message to report the inability to retrieve a model
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_UNABLE_TO_RETRIEVE_MODEL_KEY = "message.error.transformer.unable-to-retrieve-model";

    /**
     * Message to report the an error in the transformer configuration
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_CONFIG_ERROR_KEY = "message.error.transformer.config-error";

   /**
     * Message to report the transformer is returning an error
     */
    public static final String MESSAGE_ERROR_TRANSFORMER_FAILED_KEY = "message.error.transformer.failed";


}
