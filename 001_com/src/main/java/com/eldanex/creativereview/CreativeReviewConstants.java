/*
 * Collects the fixed values that creative review code shares: default ids, field-name strings,
 * status numbers, filter enums and lookup domain names.
 */
package com.eldanex.creativereview;

/**
 * Constants used by Creative Review. Some of the constants are for default values.
 * 
 */
public class CreativeReviewConstants {

	/**
	 * Default Creative Review status.
	 */
	public static final int DEFAULT_CREATIVEREVIEW_STATUS = 1;
	
	/**
	 * Default Creative Review priority.
	 */	
	public static final int DEFAULT_CREATIVEREVIEW_PRIORITY = 2;
	
	/**
	 * Default Creative Review type.
	 */	
	public static final int DEFAULT_CREATIVEREVIEW_TYPE = 1;
	
	/**
	 * Default Creative Review owner role ID.
	 */
	public static final int DEFAULT_CREATIVEREVIEW_OWNER_ROLE_ID = 40;
	
	
	/**
	 * These strings hold field names such as statusId and creatorId; nothing here checks them
	 * against any class.
	 */
	public static final String DUE_DATE = "dueDate";
	
	public static final String REVIEW_STATUS = "statusId";
	
	public static final String REVIEWER_NAME = "fullName";
	
	public static final String ASSET_NAME = "name";
	
	public static final String ASSET_TYPE = "mimeType";
	
	public static final String IMPORT_DATE = "dateImported";
	
	public static final String IMPORT_USER = "creatorId";
	
	/**
	 * Review status constants.
	 */
	public static final long STATUS_IN_PROGRESS = 2;
	/**
	 * Status numbers are long while ReviewStatus ids are Integer, so a comparison widens the id:
	 * an id of 3 equals STATUS_COMPLETE.
	 */
	public static final long STATUS_COMPLETE = 3;
	public static final long STATUS_DELETED = 4;	
	
	/**
	 * Reviewer status constants.
	 */
	public static final long USER_STATUS_NOT_STARTED = 1001;
	/**
	 * Reviewer statuses use the range 1001 to 1004, so they do not overlap the review status
	 * values 2 to 4.
	 */
	public static final long USER_STATUS_IN_PROGRESS = 1002;
	public static final long USER_STATUS_COMPLETED = 1003;
	public static final long USER_STATUS_DECLINED = 1004;

	public enum MessageType { 
		NOTIFICATION,
		WARNING,
		OVERDUE
	};
	
	// Filter values.
	public enum ADMIN_FILTER {
		NONE,
		ADMIN_ONLY,
		NON_ADMIN_ONLY
	};
	
	public enum REVIEWER_RETRIEVAL {
		NONE,
		CURRENT,
		ALL
	}

	public enum TASK_STATUS_FILTER {
		NONE,
		/**
		 * A separate constant, not a union of NOT_STARTED and IN_PROGRESS; the code that reads the
		 * filter decides what it matches.
		 */
		NOT_STARTED_IN_PROGRESS,
		NOT_STARTED,
		IN_PROGRESS,
		COMPLETED,
		DECLINED
	};
	
	// Domain names.
	public final static String STATUS_DOMAIN = "ELDANEX.DOMAIN.CR_STATUS";
	public final static String USER_STATUS_DOMAIN = "ELDANEX.DOMAIN.CR_USER_STATUS";
	public final static String PRIORITY_DOMANIN = "ELDANEX.DOMAIN.CR_PRIORITY";
	public final static String TYPE_DOMAIN = "ELDANEX.DOMAIN.CR_TYPE";
	public final static String ROLE_DOMAIN = "ELDANEX.DOMAIN.CR_ROLE";
	public final static String APPROVAL_STATUS_DOMAIN = "ELDANEX.DOMAIN.CR_APPROVAL_STATE";
	
}
