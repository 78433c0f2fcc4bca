/*
 * Holds the string keys that identify error messages for export lists and exports as public
 * constants. No instance is needed, and callers refer to the constants rather than repeating the
 * literal text.
 */
package com.eldanex.export;

/**
 * Catalog of the teams key values used in Exporting assets.
 * 
 */
public class MessageKeyCatalog
{
   /**
    * The message.error.exportlist keys cover export list locking, deletion without a lock,
    * database errors, invalid parameters and duplicate names.
    */
   public static final String MESSAGE_ERROR_CANNOT_LOCK_NO_LIST_KEY = "message.error.exportlist.cannot.lock.no.list";
   public static final String MESSAGE_ERROR_CANNOT_LOCK_ALREADY_LOCKED_KEY = "message.error.exportlist.cannot.lock.already.locked";
   public static final String MESSAGE_ERROR_CANNOT_DELETE_WITHOUT_LOCK_KEY = "message.error.exportlist.cannot.delete.without.lock";
   public static final String MESSAGE_ERROR_DATABASE_ERROR_KEY = "message.error.exportlist.database.error";
   public static final String MESSAGE_ERROR_INVALID_PARAMETER_KEY = "message.error.exportlist.invalid.parameter";
   public static final String MESSAGE_ERROR_NAME_NOT_UNIQUE_KEY = "message.error.exportlist.name.not.unique";
   /**
    * The message.error.export keys mix dots and hyphens, for example export.io-error beside
    * export.invalid.named.area, so a key must be copied exactly as written.
    */
   public static final String MESSAGE_ERROR_EXPORT_COPY_CONTENT_KEY = "message.error.export.copy.content";
   public static final String MESSAGE_ERROR_EXPORT_ASSET_NOT_ACCESSIBLE_KEY = "message.error.export.asset-not-accessible";
   public static final String MESSAGE_ERROR_EXPORT_ASSET_DELETED_KEY = "message.error.export.asset-deleted";
   public static final String MESSAGE_ERROR_EXPORT_TRANSFORMATION_FAILED_KEY = "message.error.export.transformation-failed";
   public static final String MESSAGE_ERROR_EXPORT_NO_ASSETS_COULD_BE_EXPORTED_KEY = "message.error.export.no-assets-could-be-exported";
   public static final String MESSAGE_ERROR_EXPORT_IO_ERROR_KEY = "message.error.export.io-error";
   public static final String MESSAGE_ERROR_EXPORT_NAMED_AREA_KEY = "message.error.export.invalid.named.area";
   public static final String MESSAGE_ERROR_EXPORT_ASYNC_PROCESSING_FAILED_KEY = "message.error.export.async-processing-failed";
   public static final String MESSAGE_ERROR_EXPORT_EXPORTLIST_NAME_REQUIRED_KEY = "message.error.export.exportlist-name-required";
   public static final String MESSAGE_ERROR_EXPORT_INVALID_EXPORTLIST_CONFIG_KEY = "message.error.export.invalid-exportlist-config";
   public static final String MESSAGE_ERROR_EXPORT_NO_ASSET_EXPORT_PERMISSION_KEY = "message.error.export.no-asset-export-permission";
   /**
    * Unlike its neighbours, this constant's name has no _KEY suffix, although its value uses the
    * same message.error.export prefix.
    */
   public static final String MESSAGE_ERROR_FPO_DOES_NOT_EXIST = "message.error.export.fpo-does-not-exist";
   public static final String MESSAGE_ERROR_EXPORT_URL_EXPIRED_KEY = "message.error.export.url-expired";
   public static final String MESSAGE_ERROR_EXPORT_URL_DOES_NOT_EXIST_KEY = "message.error.export.url-does-not-exist";
   public static final String MESSAGE_ERROR_EXPORT_URL_NO_ASSETS_KEY = "message.error.export.url-no-assets";   
   
   /** Multipart and video clip transformation error */
   public static final String MESSAGE_ERROR_EXPORT_STAGING_MASTER_VIDEO_FOR_CLIPS = "message.error.export.no-master-asset-for-clip";
   
   /**
    * This value uses neither the exportlist nor the export prefix, so a search by those prefixes
    * will not find it.
    */
   public static final String MESSAGE_ERROR_CANNOT_VERIFY_RESTRICTIONS_ON_DELIVERY_TEMPLATES_FOR_USERGROUP = "message.error.cannot.verify.restrictions-on.delivery.templates.for.usergroup";
}
