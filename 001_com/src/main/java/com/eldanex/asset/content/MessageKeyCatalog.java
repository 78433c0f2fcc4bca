package com.eldanex.asset.content;

/**
 * Keys into the message properties; each value must match a property name exactly, since messages
 * are looked up by these strings.
 */
public class MessageKeyCatalog  {

	/**
	 * The key used to retrieve the No Mime Type Found error message from the message properties
	 */
	public static final String MESSAGE_ERROR_ASSET_CONTENT_NO_MIME_TYPES_KEY = "message.error.asset.content.no-mime-types";
	
	/**
	 * The key used to retrieve the Save Rendition Failed error message from the message properties
	 */
	public static final String MESSAGE_ERROR_ASSET_CONTENT_SAVE_RENDITION_FAILED_KEY = "message.error.asset.content.save-rendition-failed";

    /**
     * The key used to retrieve the Rotate Rendition Failed  error message from the message properties
     */
    public static final String MESSAGE_ERROR_ASSET_CONTENT_ROTATE_RENDITION_FAILED_KEY = "message.error.asset.content.rotate-rendition-failed";
}
