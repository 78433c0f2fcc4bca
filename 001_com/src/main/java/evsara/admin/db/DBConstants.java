/*
 * Holds string constants shared by the database code: table and column names, the system sequence
 * name, keys for reading connection settings from the preference store, and the two values the
 * DB_TYPE preference may take.
 */
package evsara.admin.db;

public class DBConstants {

	public static final String XML_FOR_USERS			= 	"XML_FOR_USERS";

	public static final String DUAL						=	"DUAL";

	/**
	 *  Database constants 
	 **/
	public static final String XML_TYPES				=	"XML_TYPES";

	/**
	 *  Oracle & SQLServer Database constants
	 **/
	public static final String XML_DATA					=	"XML_DATA";
    public static final String ID                		= 	"ID";
    public static final String XML_TYPE_ID				=	"XML_TYPE_ID";	
	public static final String SYS_SEQ					=	"SYS_SEQ";
	public static final String DEFAULT_FILE				=	"DEFAULT_FILE";

	// TPref key constants
	public static final String COMMON       = "COMMON";
	public static final String JDBC         = "JDBC";
	public static final String JDBC_URL     = "JDBC_URL";
	public static final String URL          = "URL";
	public static final String DRIVER       = "DRIVER";
	public static final String HOSTNAME     = "HOSTNAME";
	public static final String PORT         = "PORT";
	public static final String DB_TYPE 		= "DB_TYPE";
	/**
	 * DBMgr compares the DB_TYPE preference with these two values using equals, so the stored
	 * value must match exactly, including case.
	 */
	public static final String DB_TYPE_ORACLE    = "ORACLE";
	public static final String DB_TYPE_SQLSERVER = "SQLSERVER";
	
	public static final String ORACLE_JDBC_THIN_DRIVER_URL = "jdbc:oracle:thin:@"; 

}
