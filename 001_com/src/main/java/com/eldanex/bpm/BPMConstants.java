package com.eldanex.bpm;

/**
 * Shared names for the process engine: preference keys, process attribute names, and status and
 * sort values. Fields declared in an interface are implicitly public, static and final.
 */
public interface BPMConstants
{

	/** BPM root, if you want to set your local installation of bpm, you need to change preferences at root BPM **/
	public static final String BPM_ROOT = "BPM";
	/** Subroot where you can set values e.g BPM_HOSTNAME **/
	public static final String BPM_SUBROOT_SERVER = "SERVER";
	/** This preference "BPM_SERVER" should be set to hostname of server which has bpm installed and running **/
	public static final String BPM_HOSTNAME = "BPM_SERVER";
	/** This preference "BPM_CONTEXT_PORT" should be set to BPM Server context port **/
	public static final String BPM_CONTEXT_PORT = "BPM_CONTEXT_PORT";
	/** This preference "BPM_WEBSERVICES_URL" should be set to BPM webservices url **/
	public static final String BPM_WS_URL = "BPM_WEBSERVICES_URL";
	/** Path of the Process web service WSDL **/
	public static final String PROCESS_WSDL = "/eps/services/Process?wsdl";
	public static final String BPM_JOB_STATUS = "BPM_JOB_STATUS";
	public static final String BPM_STATUS_INFO_TOPIC = "jms/bpm/process-status";
	public static final String BPM_IMPORT_JOB_STATUS = "BPM_IMPORT_JOB_STATUS";
	public static final String BPM_EXPORT_JOB_STATUS = "BPM_EXPORT_JOB_STATUS";
	/** Default project name **/
	public static final String BPM_DEFAULT_PROJECT_NAME = "psattributes";

	public final static String PROCESS_CONTEXT = "MediaManager";
	public final static String PROCESS_CONTEXT_PRIVATE = "MediaManagerPrivate";
	public final static String PROCESS_CONTROLLER_CONTEXT = "ImportController";
	/**
	 * Four separate status strings. Callers comparing a status must use the exact value, including
	 * case.
	 */
	public final static String PROCESS_STATUS_SUCCESS = "SUCCESS";
	public final static String PROCESS_STATUS_ERROR = "ERROR";
	public final static String PROCESS_STATUS_FAILED = "FAILED";
	public final static String PROCESS_STATUS_UNSUCCESS = "UNSUCCESS";
	public final static String PROCESS_INSTANCE = "ProcessInstance";
	public final static String PROCESS_CLASS_NAME = "ProcessClassName";
	public final static String STATUS = "Status";
	public final static String PROCESS_CREATE_TIME = "CreationTime";
	public final static String PROCESS_END_TIME = "EndTime";
	/**
	 * This literal equals PROCESS_INSTANCE, then DOT_OPERATOR, then "Id". Changing either of those
	 * does not update it.
	 */
	public final static String PROCESS_INSTANCE_ID = "ProcessInstance.Id";
	/**
	 * This literal starts with the PROCESS_CONTEXT value and a dot, so it must be updated by hand
	 * if that constant changes.
	 */
	public final static String PROCESS_DATA_CONTEXT_ATTR_STATUS = "MediaManager.OTMMStatus";
	public final static String CUSTOM_PROCESS_ATTRIBUTE = "CUSTOM_PROCESS_ATTRIBUTE";// to get custom process attributes
	public final static String AUTO_RUN_PROCESSES_ATTRIBUTE = "AUTORUN_PROCESSES";// to get auto run processes mapping
	public final static String DOT_OPERATOR = ".";
	public final static String DESC = "Desc";
	public final static String ASC = "Asc";
	// - Process Task Assignment Visibility attributes
	public final static String PROCESS_NAME = "LocalTitle";
	public final static String DUE_DATE = "DueTime";
	public final static String COMPLETION_DATE = "SentTime";
	public final static String RECEIVED_TIME = "ReceivedTime";
	public final static String PRIORITY = "Priority";
	public final static String WORK_STEP_NAME = "CurrentStep";
	public final static String STEP_LOCAL_NAME = "LocalTitle";
	public final static String COMMA = ",";

	public final static String ACCESS_CONTEXT = "ACCESS_CONTEXT";
	public final static String PROJECT_ID = "PROJECT_ID";
	public final static String GROUP_ID = "GROUP_ID";

	public final static String KEY_BPM_DELIVERY_INFO_TRANSFER_SCHEME = "TRANSFER_SCHEME";
	public final static String KEY_BPM_DELIVERY_INFO_TRANSFER_SCHEME_FILE_POINTER = "TRANSFER_SCHEME_FILE_POINTER";
	public final static String DELIVERED = "DELIVERED";
	
	/**
	 * Renaming a constant changes the text returned by name() and accepted by valueOf().
	 */
	public static enum BPMSelectorProperty
	{
		EXTERNAL_ID,
		WID,
		PIID
	}
}
