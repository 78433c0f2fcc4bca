/*
 * Gathers the message keys for asset errors as public static final String constants: locked-asset
 * queries, permission denials, load and save failures, deletion, locking, security-policy changes,
 * bulk limits and renames. Callers name a constant instead of writing the key text, so each key's
 * text lives in one place; the class holds no state and needs no call order.
 */
package com.eldanex.asset;

public class MessageKeyCatalog
{
	/**
	 * Each value is a compile-time constant String, so the compiler copies the literal into every
	 * class that reads it. Changing a key's text here means recompiling those classes as well, or
	 * they keep the old text.
	 */
	public final static String MESSAGE_ERROR_RETRIEVE_PAGED_LOCKED_ASSETS = "message.error.retrieving-locked-paged-assets";
	public final static String MESSAGE_ERROR_RETRIEVE_COUNT_LOCKED_ASSETS = "message.error.retrieving-count-of-locked-assets";
	/**
	 * This key and the content-edit permission key further down are separate strings, so each can
	 * carry its own message.
	 */
	public static final String MESSAGE_ERROR_ASSET_USER_LACKS_CONTENT_EDIT_PERMISSION = "message.error.asset.user-lacks-content-edit-permission";
	public static final String MESSAGE_ERROR_ASSET_ASSET_LOCKED_BY_OTHER_USER = "message.error.asset.asset-locked-by-other-user";
	public static final String MESSAGE_ERROR_ASSET_LOCK_FAILED_BECAUSE_ASSET_DELETED = "message.error.asset.lock-failed-because-asset-deleted";
	public static final String MESSAGE_ERROR_ASSET_CANNOT_GENERATE_ASSET_ID_KEY = "message.error.asset.cannot-generate-asset-id";
	public static final String MESSAGE_ERROR_ASSET_NOT_LATEST_VERSION = "message.error.asset.not-latest-version";
	public static final String MESSAGE_ERROR_ASSET_DELETED = "message.error.asset.deleted";
	/**
	 * Most permission-denial keys from here on follow the form
	 * "message.error.asset.<action>.nopermission". A new action that fits that form can take a key
	 * of the same shape.
	 */
	public static final String MESSAGE_ERROR_ASSET_CUSTOM_ACTION_NOPERMISSION_KEY = "message.error.asset.custom.action.nopermission";
	public static final String MESSAGE_ERROR_ASSET_VIEW_NOPERMISSION_KEY = "message.error.asset.view.nopermission";
	public static final String MESSAGE_ERROR_ASSET_SUMMARY_VIEW_NOPERMISSION_KEY = "message.error.asset.summary.view.nopermission";
	public static final String MESSAGE_ERROR_ASSET_PREVIEW_NOPERMISSION_KEY = "message.error.asset.preview.nopermission";
	public static final String MESSAGE_ERROR_ASSET_EXPORT_NOPERMISSION_KEY = "message.error.asset.export.nopermission";
	public static final String MESSAGE_ERROR_ASSET_SUBSCRIBE_NOPERMISSION_KEY = "message.error.asset.subscribe.nopermission";
	public static final String MESSAGE_ERROR_ASSET_COMMENT_NOPERMISSION_KEY = "message.error.asset.comment.nopermission";
	public static final String MESSAGE_ERROR_ASSET_METADATA_EDIT_NOPERMISSION_KEY = "message.error.asset.metadata.edit.nopermission";
	public static final String MESSAGE_ERROR_ASSET_CONTENT_EDIT_NOPERMISSION = "message.error.asset.content.edit.nopermission";
	public static final String MESSAGE_ERROR_ASSET_APPLY_SECURITY_POLICY_NOPERMISSION_KEY = "message.error.asset.apply.security.policy.nopermission";
	public static final String MESSAGE_ERROR_ASSET_DELETE_NOPERMISSION_KEY = "message.error.asset.delete.nopermission";
	public static final String MESSAGE_ERROR_ASSET_EDIT_PARENT_NOPERMISSION_KEY = "message.error.asset.edit.parent.nopermission";
	/**
	 * From here on there is one key for each part of an asset that can fail to load: the asset
	 * itself, then its metadata, content info, links, security data, terms, creative review data
	 * and subscription state. Keys are matched by their exact text, not by the Java name.
	 */
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_ASSET_KEY = "messsage.error.asset.cant-load-asset";
	public static final String MESSAGE_ERROR_ASSET_CANNOT_SAVE_METADATA_KEY = "message.error.asset.cannot-save-metadata";
	public static final String MESSAGE_ERROR_ASSET_CANNOT_UPDATE_ASSET_KEY = "message.error.asset.cannot-update-asset";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_METADATA_KEY = "messsage.error.asset.cant-load-metadata";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_CONTENT_INFO_KEY = "messsage.error.asset.cant-load-content-info";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_LINKS_KEY	= "messsage.error.asset.cant-load-links";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_SECURITY_DATA_KEY = "messsage.error.asset.cant-load-security-data";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_TERMS_KEY	= "messsage.error.asset.cant-load-terms";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_CREATIVEREVIEW_KEY= "messsage.error.asset.cant-load-creativereview";
	public static final String MESSAGE_ERROR_ASSET_CANT_LOAD_IS_SUBSCRIBED_KEY = "messsage.error.asset.cant-load-is-subscribed";
	/**
	 * Goes with the not-latest-version key above; both concern an asset's version number.
	 */
	public static final String MESSAGE_ERROR_ASSET_CANNOT_FIND_HIGHEST_VERSION_NUMBER_KEY = "message.error.asset.cannot-find-highest-version-number";
	/**
	 * The deletion keys share the "message.error.asset.delete" prefix and tell apart a checked-out
	 * asset, a general failure, an asset already deleted, a selection and a container.
	 */
	public static final String MESSAGE_ERROR_ASSET_DELETE_CHECKEDOUT_KEY = "message.error.asset.delete.checkedout";
	public static final String MESSAGE_ERROR_ASSET_DELETE_FAILED_KEY = "message.error.asset.delete.failed";
	public static final String MESSAGE_ERROR_ASSET_DUPLICATE_KEY = "messsage.error.asset.duplicate";
	public static final String MESSAGE_ERROR_ASSET_LOCK_CRITERIA_NOT_MET = "message.error.asset.lock-criteria-not-met";
	public static final String MESSAGE_ERROR_ASSET_LOCK_FAILED= "message.error.asset.lock-failed";
	public static final String MESSAGE_ERROR_ASSET_DELETE_DEL_KEY = "message.error.asset.delete.deleted";
	public static final String MESSAGE_ERROR_ASSET_SELDEL_KEY = "message.error.asset.delete.seldeleted";
	public static final String MESSAGE_ERROR_CONTAINER_DEL_KEY = "message.error.asset.delete.conatinerdeleted";
	/**
	 * Two lookup failures, one for each kind of object id: a master object id that yields no asset
	 * id, and a preview object id that yields no asset.
	 */
	public static final String MESSAGE_ERROR_ASSET_CANNOT_FIND_ASSET_ID_FOR_MASTER_OBJECT_ID = "message.error.asset.cannot-find-asset-id-for-master-object-id";
	public static final String MESSAGE_ERROR_ASSET_CANNOT_FIND_ASSET_FOR_PREVIEW_OBJECT_ID = "message.error.asset.cannot-find-asset-for-preview-object-id";
	/**
	 * Assigning, replacing and unassigning security policies each have their own key, so each
	 * operation can report its own message.
	 */
	public static final String MESSAGE_ERROR_ASSIGNING_SECURITY_POLICIES = "message.error.assigning-security-policies";
	public static final String MESSAGE_ERROR_REPLACING_SECURITY_POLICIES = "message.error.replacing-security-policies";
	public static final String MESSAGE_ERROR_UNASSIGNING_SECURITY_POLICIES = "message.error.unassigning-security-policies";
	public static final String MESSAGE_ERROR_RETRIEVE_IMPORT_TEMPLATES = "message.error.retrieving-import-templates";
	public static final String MESSAGE_ERROR_BULK_OPERTION_LIMIT_EXCEEDED = "message.error.bulk-operation-limit-exceeed";
	public static final String MESSAGE_ERROR_ASSET_NEWNAME_INVALID = "message.error.asset.rename.newnameinvalid";
	/**
	 * Applies when several assets are loaded from a set of ids at once, as opposed to the
	 * single-asset load key above.
	 */
	public static final String MESSAGE_ERROR_ASSET_UNABLE_TO_LOAD_ASSETS_FROM_IDS = "message.error.assets.unable-to-load-assets-from-ids";



}
