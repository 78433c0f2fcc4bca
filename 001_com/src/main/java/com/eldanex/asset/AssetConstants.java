/*
 * String constants that the asset code compares with stored states: Asset's predicates test its
 * asset-state and content-state fields against these values. The class also names a table with a
 * fixed comma-separated column list, and an enum whose values carry a matching string.
 */
package com.eldanex.asset;

/**
 * Place to store all the Asset Related Constants 
 */
public final class AssetConstants 
{
	//Asset States
	public static final String ASSET_STATE_LOCKED = "LOCKED";
	public static final String ASSET_STATE_DELETED = "DELETED";
	public static final String ASSET_STATE_NORMAL = "NORMAL";
	
	/**
	 * The same string as ASSET_STATE_LOCKED; the two are told apart only by which state field they
	 * are compared against.
	 */
	public static final String CONTENT_STATE_CHECKED_OUT = "LOCKED";
	public static final String CONTENT_STATE_NORMAL = "NORMAL";
	
	public static final String ASSET_STATE_SELECTIVE_DELETE = "SEL_DEL";
	public static final String ASSET_STATE_CHECKING_IN = "CHECKING_IN";
	
	public static final String CORE_ASSET_METADATA_TABLE = "UOIS";
	/**
	 * Joined at compile time into one string of 19 comma-separated names with no spaces, so
	 * splitting on "," gives the columns in this order.
	 */
	public static final String CORE_ASSET_METADATA_COLUMNS = "UOI_ID,LOGICAL_UOI_ID,VERSION,CONTENT_TYPE,MODEL_ID,META_MODEL_ID," +
	  											 			 "NAME,MASTER_OBJ_ID,MASTER_OBJ_NAME," +
	  												 		 "IMPORT_DT,IMPORT_USER_ID,THUMB_NAIL_OBJ_ID,SCREEN_RES_OBJ_ID," +
	  												 		 "METADATA_STATE,METADATA_STATE_USER_ID,METADATA_STATE_DT," +
	  												 		 "CONTENT_STATE,CONTENT_STATE_USER_ID,CONTENT_STATE_DT";
	
	/**
	 * 
	 * Asset Grouping 
	 *
	 */
	public enum GroupingAttribute {
		CONTENT_TYPE("CONTENT_TYPE"), 
		METADATA_MODEL("METADATA_MODEL");

		/**
		 * Equal to the constant's own name for each value, and package-private, so code outside
		 * this package reads it through getStringValue.
		 */
		String stringValue;
		
		GroupingAttribute(String stringValue) {
			this.stringValue = stringValue;
		}

		public String getStringValue() {
			return stringValue;
		}
	}	
}
