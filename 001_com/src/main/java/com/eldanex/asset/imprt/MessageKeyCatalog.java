package com.eldanex.asset.imprt;

/**
 * This catalog contains pre-defined UI message ids.
 */
public class MessageKeyCatalog
{

	/**
	 * ERROR key: Failed to complete imagemagick transformation.
	 */
	public static final String MESSAGE_ERROR_IMPORT_IMAGEMAGICK_TRANFORMATION_FAILED_KEY = "message.error.import.imagemagick-transformation-failed";

	/**
	 * ERROR key: Failed to complete exiftool transformation.
	 */
	public static final String MESSAGE_ERROR_IMPORT_EXIFTOOL_TRANFORMATION_FAILED_KEY = "message.error.import.exiftool-transformation-failed";

	/**
	 * ERROR key: Failed to complete image transformation.
	 */
	public static final String MESSAGE_ERROR_IMPORT_IMAGE_TRANFORMATION_FAILED_KEY = "message.error.import.image.transformation-failed";

	/**
	 * ERROR key: Failed to complete FPO transformation.
	 */
	public static final String MESSAGE_ERROR_IMPORT_FPO_TRANFORMATION_FAILED_KEY = "message.error.import.fpo-transformation-failed";


	/**
	 * ERROR key: Asset is checked out by another user
	 */
	public static final String MESSAGE_ERROR_IMPORT_ASSET_CHECKED_OUT_BY_ANOTHER_USER_KEY = "message.error.import.asset-checked-out-by-another-user";

	/**
	 * ERROR key: Asset is not checked out.
	 */
	public static final String MESSAGE_ERROR_IMPORT_ASSET_NOT_CHECKED_OUT_KEY = "message.error.import.asset-not-checked-out";

	/** 
	 * ERROR key: the import job fails during asynchronous processing.
	 */
	public static final String MESSAGE_ERROR_IMPORT_ASSETS_ASYNC_FAIL_KEY = "message.error.import.assets.async.fail";

	/**
	 * ERROR key: An error occured while trying to load the assets from the source import job.
	 */
	public static final String MESSAGE_ERROR_IMPORT_CANNOT_LOAD_ASSETS_FROM_IMPORT_JOB_KEY = "message.error.import.cannot-load-assets-from-import-job";
	
	/**
	 * ERROR key: An error occured while trying to load the profile.
	 */
	public static final String MESSAGE_ERROR_IMPORT_CANNOT_LOAD_PROFILE_DATA_KEY = "message.error.import.cannot-load-profile";
	
	/**
	 * ERROR key: An error occured while trying to create the import job.
	 */
	public static final String MESSAGE_ERROR_IMPORT_CREATE_JOB_FAILED_KEY = "message.error.import.create-job-failed";
	
	/**
	 * ERROR key: file cannot be found at specified path.
	 */
	public static final String MESSAGE_ERROR_IMPORT_FILE_NOT_FOUND_KEY = "message.error.import.file-not-found";
	
	/**
	 * ERROR key: import failed.
	 */
	public static final String MESSAGE_ERROR_IMPORT_IMPORT_FAILED_KEY = "message.error.import.import-failed";
	
	/**
	 * ERROR key: invalid check in request.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_CHECKIN_REQUEST_KEY = "message.error.import.invalid-checkin-request";
	
	/**
	 * ERROR key: invalid meta field.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_META_FIELD_ID_KEY = "message.error.import.invalid-meta-field-id";
	
	/**
	 * ERROR key: invalid mime.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_MIME_KEY = "message.error.import.invalid.mime";
	
	/**
	 * ERROR key: invalid AAM proxy config.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_PROXY_CONFIG_KEY = "message.error.import.invalid-proxy-config";
	
	/**
	 * ERROR key: invalid import request.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_REQUEST_KEY = "message.error.import.invalid-request";
	
	/**
	 * ERROR key: invalid security policy id.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_SEC_POLICY_ID_KEY = "message.error.import.invalid-sec-policy-id";
	
	/**
	 * ERROR key: invalid transformation.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_TRANSFORMATION_KEY = "message.error.import.invalid-transformation";
	
	/**
	 * ERROR key: invalid vocab term id.
	 */
	public static final String MESSAGE_ERROR_IMPORT_INVALID_VOCAB_TERM_ID_KEY = "message.error.import.invalid-vocab-term-id";
	
	/**
	 * ERROR key: Meta field configuration error.
	 */
	public static final String MESSAGE_ERROR_IMPORT_LEGACY_META_CONFIG_ERROR_KEY = "message.error.import.meta-config-error";
	
	/**
	 * ERROR key: Meta field cannot be found from the given imported value.
	 */
	public static final String MESSAGE_ERROR_IMPORT_LEGACY_META_FIELD_NOT_FOUND_KEY = "message.error.import.meta-field-not-found";
	
	/**
	 * ERROR key: permission denied for check in.
	 */
	public static final String MESSAGE_ERROR_IMPORT_PERMISSION_DENIED_FOR_CHECKIN_KEY = "message.error.import.permission-denied-for-checkin";
	
	/**
	 * ERROR key: save fulltext content failed.
	 */
	public static final String MESSAGE_ERROR_IMPORT_SAVE_FULLTEXT_CONTENT_FAILED_KEY = "message.error.import.save-fulltext-content-failed";
	
	/**
	 * ERROR key: transformation failed.
	 */
	public static final String MESSAGE_ERROR_IMPORT_TRANFORMATION_FAILED_KEY = "message.error.import.transformation-failed";
	
	/**
	 * ERROR key: transformation failed.
	 */
	public static final String MESSAGE_ERROR_TRANFORMATION_FAILED_KEY = "message.error.transformation-failed";
	
	
	/**
	 * ERROR key: unable to create asset.
	 */
	public static final String MESSAGE_ERROR_IMPORT_UNABLE_TO_CREATE_ASSET_KEY = "message.error.import.unable-to-create-asset";
	
	/**
	 * ERROR key: user has no assignable sec policies.
	 */
	public static final String MESSAGE_ERROR_IMPORT_USER_HAS_NO_ASSIGNABLE_SEC_POLICIES_KEY = "message.error.import.user-has-no-assignable-sec-policies";
	
	/**
	 * ERROR key: user is not a participant.
	 */
	public static final String MESSAGE_ERROR_IMPORT_USER_NOT_PARTICIPANT_KEY = "message.error.import.user.not.participant";
	
	/**
	 * ERROR key: error writing xml.
	 */
	public static final String MESSAGE_ERROR_IMPORT_WRITING_XML_KEY = "message.error.import.writing.xml";
	
	/**
	 * ERROR key: datbase field limit exceeded.
	 */
	public static final String MESSAGE_ERROR_IMPORT_DATABASE_FIELD_EXCEEDED_KEY = "message.error.import.database-field-exceeded";
	
	/**
	 * ERROR key: Cannot load the interceptor object.
	 */
	public static final String MESSAGE_ERROR_IMPORT_CANNOT_LOAD_INTERCEPTOR_KEY = "message.error.import.cannot-load-interceptor";

	/**
	 * ERROR key: Embedded metadata service must be implemented.
	 */
	public static final String MESSAGE_ERROR_TRANSFORMER_MUST_IMPLEMENT_EMBEDDEDMETDATASERVICE_KEY = "message.error.transformer.must-implement-embeddedmetadataservice";
	
	/**
	 * ERROR key: Could not find the class for embedded metadata service.
	 */
	public static final String MESSAGE_ERROR_TRANSFORMER_UNABLE_TO_LOCATE_EMBEDDEDMETADATASERVICE_CLASS_KEY = "message.error.transformer.unable-to-locate-embeddedmetadataservice-class";
	
	/**
	 * ERROR key: Could not instantiate the embedded metadata service.
	 */
	public static final String MESSAGE_ERROR_TRANSFORMER_UNABLE_TO_INSTANTIATE_EMBEDDEDMETADATASERVICE_KEY = "message.error.transformer.unable-to-instantiate-embeddedmetadataservice";

	/**
	 * ERROR key: Import job does not exist.
	 */
	public static final String MESSAGE_ERROR_NON_EXISTENT_IMPORT_JOB = "message.error.import.non.existent.import.job";

	/**
	 * ERROR key: An error occurred staging content for checkin
	 */
	public static final String MESSAGE_ERROR_IMPORT_STAGING_CONTENT = "message.error.import.staging.content";

	/**
	 * error generating import manifest file
	 */
	public static final String MESSAGE_ERROR_GENERATING_MANIFEST ="message.error.import.generating.manifest";

	/**
	 * error creating import process
	 */
	public static final String MESSAGE_ERROR_CREATING_IMPORT_PROCESS = "message.error.import.creating.process";

	/**
	 * error generating xml content info set
	 */
	public static final String MESSAGE_ERROR_GENERATING_XML_CONTENT_INFO_SET = "message.error.import.creating.xml.content.info.set";
	
	/**
	 * Error message returned when unable to execute actual transformation for IMPORT from spicer
	 */
	public static final String MESSAGE_ERROR_IMPORT_SPICER_TRANFORMATION_FAILED_KEY = "message.error.import.spicer-transformation-failed";

}
