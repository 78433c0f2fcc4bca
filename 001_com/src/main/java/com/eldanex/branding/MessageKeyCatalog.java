/*
 * Holds the message key strings used for branding errors as shared constants, so callers refer to
 * each key by name rather than retyping it.
 */
package com.eldanex.branding;

public class MessageKeyCatalog 
{
	public final static String MESSAGE_ERROR_DELETE_DEFAULT_BRANDING 	= "message.error.delete.default.branding";
	public final static String MESSAGE_ERROR_NO_DEFAULT_BRANDING 		= "message.error.no.default.branding";
	public final static String MESSAGE_ERROR_PERSISTED_BRANDING 		= "message.error.persisted.branding";
	public final static String MESSAGE_ERROR_INVALID_DATA_BRANDING 		= "message.error.invalid.data.branding";
}
