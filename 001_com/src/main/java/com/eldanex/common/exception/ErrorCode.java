/*
 * Gives each known failure a numeric code and a message resource key, grouped by area into nested
 * enums that all implement this interface. Each group takes its own block of a thousand: COMMON
 * 1000, SECURITY 2000s, ASSET 3000s, METADATA 4000s, QUERY 5000, VOCAB 6000, LNK_TYPE 7000, EXPORT
 * 8000, IMPORT 9000s. A BaseTeamsException given one of these constants through setErrorCode
 * copies its message id. That id is later looked up in the MessageResources bundles when the
 * exception's message is read.
 */
package com.eldanex.common.exception;

/**
 * Error codes to be used as the message for exceptions..
 * 
 * All error codes will have two components <GROUP,ERROR> and a unique error
 * code.
 */
public interface ErrorCode {
	
	/**
	 * Nothing checks that codes are unique across groups; uniqueness rests only on each group
	 * keeping to its own thousand.
	 */
	public long getCode();
	/**
	 * getLocalizedMessage looks this key up first in the resource directory, then on the classpath
	 * in English. If neither holds it, the exception's debug message is returned instead.
	 */
	public String getMessageId();
	
	public enum COMMON implements ErrorCode {
		/**
		 * BaseTeamsException's field initializer assigns this constant directly, not through
		 * setErrorCode. So an exception built from a message id keeps that id while getErrorCode
		 * still reports 1000.
		 */
		GEN(1000,"message.error.default");
		
		/**
		 * Only the constructor assigns these two fields, and the same pattern repeats in every
		 * group below.
		 */
		private long code;
		private String messageId;
		
		COMMON(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	public enum SECURITY implements ErrorCode {
		/**
		 * The security group runs from 2000 to 2009, one step per constant, with GEN at the base.
		 */
		GEN(2000, "message.error.security.internal.error"),
		INVALID_SECURITY_SESSION(2001, "message.error.security.session.invalid"),
		INVALID_SECURITY_SESSION_KEY( 2002, "message.error.security.invalid.security.session" ),
		SECURITY_PERMISSION_DENIED_FOR_POLICY( 2003, "message.error.asset.security.policy.nopermission" ),
		OTDS_CONNECTION_FAILED ( 2004, "message.error.otds.connection.failed"),
		INVALID_USER ( 2005, "message.error.security.invalid.user"),
		ACCOUNT_LOCKED ( 2006, "message.error.user.account.locked"),
		USER_PASSWORD_EXPIRED( 2007, "message.error.user.password.expired"),
		PASSWORD_NEEDS_TO_CHANGE_AFTER_RESET( 2008, "message.error.otds.change.after.reset.enabled"),
		UNKNOWN_LOGIN_ERROR(2009, "message.login.unknown.error");

		private long code;
		private String messageId;
		
		SECURITY(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	/**
	 * This group has no GEN constant. Asset state failures take 3001 to 3005, and permission
	 * denials start a separate block at 3400.
	 */
	public enum ASSET implements ErrorCode {
		RETRIEVAL_FAILED (3001, "messsage.error.asset.cant-load-asset"),
		LOCKED_BY_ANOTHER_USER (3002, "message.error.asset.asset-locked-by-other-user"),
		ASSET_DELETED (3003, "message.error.asset.deleted"),
		LOCK_CRITERIA_NOT_MET (3004, "message.error.asset.lock-criteria-not-met"),
		NOT_LATEST_VERSION (3005, "message.error.asset.not-latest-version"),
		/**
		 * Permission codes rise by one from 3400, so the next denial added here would take 3413.
		 */
		PERM_DENIED_CUSTOM_PERMISSION (3400, "message.error.asset.custom.action.nopermission"),
		PERM_DENIED_VIEW_ASSET (3401, "message.error.asset.view.nopermission"),
		PERM_DENIED_SUMMARY_VIEW (3402, "message.error.asset.summary.view.nopermission"),
		PERM_DENIED_PREVIEW_ASSET (3403, "message.error.asset.preview.nopermission"),
		PERM_DENIED_EXPORT_ASSET (3404, "message.error.asset.export.nopermission"),
		PERM_DENIED_SUBSCRIBE_ASSET (3405, "message.error.asset.subscribe.nopermission"),
		PERM_DENIED_COMMENT_ASSET (3406, "message.error.asset.comment.nopermission"),
		PERM_DENIED_METADATA_EDIT (3407, "message.error.asset.metadata.edit.nopermission"),
		PERM_DENIED_CONTENT_EDIT (3408, "message.error.asset.content.edit.nopermission"),
		PERM_DENIED_APPLY_SECURITY_POLICIES (3409, "message.error.asset.apply.security.policy.nopermission"),
		PERM_DENIED_DELETE_ASSET (3410, "message.error.asset.delete.nopermission" ),
		PERM_DENIED_EDIT_PARENTS (3411, "message.error.asset.edit.parent.nopermission" ),
		BULK_OPERATION_LIMIT_EXCEEDED (3412, "message.error.bulk-operation-limit-exceeed");

		private long code;
		private String messageId;

		ASSET(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	

	public enum METADATA implements ErrorCode { 
		/**
		 * This key is the same one COMMON.GEN uses, so both show the same text. Only getCode tells
		 * them apart: 4000 here against 1000 there.
		 */
		GEN(4000, "message.error.default"),
		INVALID_METADATA_FIELD_ID(4001, "message.error.metadata.invalid-field-id"),
		INVALID_METADATA_TABLE_ID(4002, "message.error.metadata.invalid-table-id"),
		INVALID_METADATA_MODEL_ID(4003, "message.error.metadata.invalid-model-id"),
		INVALID_METADATA_MODEL_NAME(4004, "message.error.metadata.invalid-model-name"),
		INVALID_LOOKUP_DOMAIN_ID(4005, "message.error.metadata.invalid-lookup-domain-id");

		private long code;
		private String messageId;

		METADATA(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	public enum QUERY implements ErrorCode {
		/**
		 * QUERY, VOCAB, LNK_TYPE and EXPORT each hold only a GEN constant on the shared default
		 * key, differing solely by code.
		 */
		GEN(5000, "message.error.default");

		private long code;
		private String messageId;

		QUERY(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	public enum VOCAB implements ErrorCode {
		GEN(6000, "message.error.default");

		private long code;
		private String messageId;

		VOCAB(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	public enum LNK_TYPE implements ErrorCode {
		GEN(7000, "message.error.default");

		private long code;
		private String messageId;

		LNK_TYPE(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	public enum EXPORT implements ErrorCode {
		GEN(8000, "message.error.default");

		private long code;
		private String messageId;

		EXPORT(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
	
	public enum IMPORT implements ErrorCode {
		/**
		 * Import failures follow GEN at 9000 in order of the import steps, from staging content at
		 * 9001 to a missing import job at 9005.
		 */
		GEN(9000, "message.error.default"),
		ERROR_STAGING_CONTENT(9001,"message.error.import.staging.content"),
		ERROR_GENERATING_MANIFEST(9002,"message.error.import.generating.manifest"), 
		ERROR_CREATING_IMPORT_PROCESS(9003,"message.error.import.creating.process"), 
		ERROR_CREATING_XML_CONTENT_INFO_SET(9004, "message.error.import.creating.xml.content.info.set"), 
		ERROR_NON_EXISTENT_IMPORT_JOB(9005,"message.error.import.non.existent.import.job");
		
		private long code;
		private String messageId;

		IMPORT(long code, String messageId){
			this.code = code;
			this.messageId = messageId;
		}
		
		public long getCode() {return code;}
		public String getMessageId() {return messageId;}
	}
}
