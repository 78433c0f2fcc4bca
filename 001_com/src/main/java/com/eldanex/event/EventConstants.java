/*
 * Gathers shared event constants: context types, integer component ids, object type names, topic
 * names, element and key names, attribute names and fixed TeamsIdentifier event ids. Every member
 * is static, and every one but TEAMS_EVENT_TOPIC is final; that one is chosen in a static block.
 * The legacy logging destinations, 1 for file and 2 for table, are separate bits, so a legacy
 * bitmask of 3 selects both.
 */
package com.eldanex.event;

import com.eldanex.common.TeamsConstants;
import com.eldanex.entity.TeamsIdentifier;

/**
 * Collection of teams event constants
 */
public class EventConstants
{

	/**
	 * Contexts for any type of event
	 */
	public enum EventContextType
	{
		/**
		 * Each constant's name() and ordinal() come from its spelling and its place in this list,
		 * so renaming or reordering changes any stored or compared form.
		 */
		AUDIT, ERROR, TRACE, SECURITY, DEBUG, INFO, JOB, WORKFLOW, WARNING, PROJECT, COMMENT, TRANSFOMATION
	};

	/**
	 * Component ids for any type of event
	 */
	public static final int CHECKIN_COMPONENT = 1;

	public static final int CHECKOUT_COMPONENT = 2;

	public static final int DELETE_COMPONENT = 3;

	public static final int CREATE_COMPONENT = 4;

	public static final int IMPORT_COMPONENT = 5;

	public static final int EXPORT_COMPONENT = 6;

	public static final int SEARCH_COMPONENT = 7;

	public static final int EDIT_COMPONENT = 8;

	public static final int ENABLE_COMPONENT = 9;

	public static final int DISABLE_COMPONENT = 10;

	public static final int UNDO_COMPONENT = 11;

	/**
	 * Component ids are plain ints and nothing enforces that they are unique; this one lies far
	 * outside the others, which are 1 to 12 and 21.
	 */
	public static final int PROJECT_COMPONENT = 3000000;
	
	public static final int USER_COMPONENT = 12;
	
	public static final int REVIEW_COMPONENT = 21;

	/**
	 * Legacy object names
	 */
	public static final String ASSET_OBJECT_TYPE_STR = "ASSET";

	public static final String SET_OBJECT_TYPE_STR = "SET";

	public static final String BUILDLIST_OBJECT_TYPE_STR = "BUILDLIST";

	public static final String PRODUCT_OBJECT_TYPE_STR = "PRODUCT";

	public static final String JOB_OBJECT_TYPE_STR = "JOB";

	public static final String SEARCH_OBJECT_TYPE_STR = "SEARCH";

	public static final String USER_OBJECT_TYPE_STR = "USER";

	public static final String TEAMSSERVER_OBJECT_TYPE_STR = "TEAMSSERVER";

	public static final String LINK_OBJECT_TYPE_STR = "LINK";

	public static final String TERM_OBJECT_TYPE_STR = "TERM";

	public static final String BULKASSET_OBJECT_TYPE_STR = "BULKASSET";
	
	public static final String CONTENT_OBJECT_TYPE_STR = "CONTENT";
	
	public static final String BULKCONTENT_OBJECT_TYPE_STR = "BULKCONTENT";

	public static final String METADATA_OBJECT_TYPE_STR = "METADATA";

	public static final String BULKMETADATA_OBJECT_TYPE_STR = "BULKMETADATA";

	public static final String TASK_OBJECT_TYPE_STR = "TASK";

	public static final String WORKFLOW_OBJECT_TYPE = "WORKFLOW";

	public static final String TRANSFORMATION_OBJECT_TYPE = "TRANSFORMATION";

	public static final String CONTAINER_OBJECT_TYPE_STR = "CONTAINER";

	public static final String MANAGED_DIRECTORY_STR = "MANAGEDDIRECTORY";
	
	public static final String CREATIVEREVIEW_OBJECT_TYPE_STR = "CREATIVEREVIEW";

	/** The event topic name */
	public static String TEAMS_EVENT_TOPIC;
	static {
		// The flag is read once, when this class is first initialized, so a later change to
		// TeamsConstants does not change the chosen topic. Because the field is not final, any
		// code can still reassign it after this block has run.
		if (TeamsConstants.USE_LOCAL_ELDANEX_INTERFACES)
	    {
			TEAMS_EVENT_TOPIC = "java:/comp/env/jms/eldanex/EventDest";
	    }
		else {
			TEAMS_EVENT_TOPIC = "TEAMS/events";
		}
	}
	
	/**
	 * Holds the same string as the non-local branch of TEAMS_EVENT_TOPIC, so the two match
	 * whenever USE_LOCAL_ELDANEX_INTERFACES is false.
	 */
	public static final String CLIENT_INTERNAL_EVENT_TOPIC = "TEAMS/events";
	public static final String TEAMS_EVENT_MESSAGE_TYPE = "Teams Event";
	/**
	 * The server form of the API topic is a java:/comp/env name, while the client form is a plain
	 * jms/ name.
	 */
	public static final String SERVER_API_EVENT_TOPIC = "java:/comp/env/jms/eldanex/ApiEventDest";
	public static final String CLIENT_API_EVENT_TOPIC = "jms/eldanex/events-api";

	/**
	 * These names are matched as exact, case-sensitive strings, so changing one breaks agreement
	 * with anything written using the old value.
	 */
	public static final String OBJECT_MESSAGE_ELEMENT_NAME = "OBJECT_MSG";
	public static final String OBJECT_ELEMENT_NAME = "OBJECT";

	public static final String TYPE_ATTRIBUTE_NAME = "TYPE";
	public static final String ID_ELEMENT_NAME = "ID";

	public static final String DATA_ELEMENT_NAME = "DATA";

	public static final String MESSAGE_ELEMENT_NAME = "MESSAGE";
	public static final String ARG_ELEMENT_NAME = "ARG";
	public static final String NAME_ELEMENT_NAME = "NAME";
	public static final String VALUE_ELEMENT_NAME = "VALUE";

	/**
	 * Key names mirror Event's context, component id, event id, user id, hostname and time fields;
	 * APP_MSG_KEY has no matching Event field.
	 */
	public final static String EVENT_CONTEXT_ID_KEY = "_eventContextIdKey";
	public final static String COMPONENT_ID_KEY = "_componentIdKey";
	public final static String EVENT_ID_KEY = "_eventIdKey";
	public final static String USER_ID_KEY = "_userIdKey";
	public final static String HOSTNAME_KEY = "_hostnameKey";
	public final static String TIME_KEY = "_timeKey";
	public final static String APP_MSG_KEY = "_appMsgKey";

	/**
	 * These five mirror Event's object id, object type, object name, description and message
	 * fields.
	 */
	public final static String OBJECT_ID_KEY = "_objectIdKey";
	public final static String OBJECT_TYPE_KEY = "_objectTypeKey";
	public final static String OBJECT_NAME_KEY = "_objectNameKey";
	public final static String DESCRIPTION_KEY = "_descriptionKey";
	public final static String MESSAGE_KEY = "_messageKey";

	/**
	 * Event attribute names
	 */
	public static final String SUCCESS_COUNT_ATTR_NAME = "Success Count";

	/**
	 * Attribute names contain spaces and mixed case, unlike the key constants, and must be used
	 * exactly as written.
	 */
	public static final String FAIL_COUNT_ATTR_NAME = "Fail Count";

	public static final String TOTAL_COUNT_ATTR_NAME = "Total Count";

	public static final String PERCENT_COMPLETE_ATTR_NAME = "Percentage Complete";

	public static final String RESULT_XML_ATTR_NAME = "Result XML";
	
	/**
	 * Event Ids
	 */

	public static final TeamsIdentifier IMPORT_JOB_STARTED_EVENT_ID = new TeamsIdentifier(
			"2229147");

	/**
	 * Event ids are shared TeamsIdentifier objects, and TeamsIdentifier has setId and setTeamsId,
	 * so calling either on one of these changes it for every user. Compare with equals, which
	 * tests the id string, not with ==: a new TeamsIdentifier("2229148") equals this constant but
	 * is a different object.
	 */
	public static final TeamsIdentifier IMPORT_JOB_FINISHED_EVENT_ID = new TeamsIdentifier(
			"2229148");

	public static final TeamsIdentifier EXPORT_JOB_STARTED_EVENT_ID = new TeamsIdentifier(
			"1114358");

	public static final TeamsIdentifier ASSET_EXPORTED_STATUS_EVENT_ID = new TeamsIdentifier(
			"1114359");

	public static final TeamsIdentifier ASSET_EXPORT_FAILED_STATUS_EVENT_ID = new TeamsIdentifier(
			"1114360");

	public static final TeamsIdentifier EXPORT_JOB_FINISHED_EVENT_ID = new TeamsIdentifier(
			"1114361");

	public static final TeamsIdentifier ASSET_EXPORT_CONVERSION_STATUS_EVENT_ID = new TeamsIdentifier(
			"1114363");

	public static final TeamsIdentifier ASSET_IMPORT_CONVERSION_STATUS_EVENT_ID = new TeamsIdentifier(
			"2229149");
	
	public static final TeamsIdentifier TRANSFORMATION_STARTED_EVENT_ID = new TeamsIdentifier(
			"1179649");

	public static final TeamsIdentifier TRANSFORMATION_FINISHED_EVENT_ID = new TeamsIdentifier(
			"1179650");

	public static final TeamsIdentifier TRANSFORMATION_FAILED_EVENT_ID = new TeamsIdentifier(
			"1179651");

	/**
	 * Constants used in loggging
	 */

	public static final String WORKFLOW_EVENT_LOG_TABLE = "WORKFLOW_LOGS";

	public static final String STATUS_EVENT_LOG_TABLE = "STATUS_LOGS";

	public static final String TRANSFORMATION_EVENT_LOG_TABLE = "TRANSFORMATION_LOG";

	/** Legacy logging destination for table */
	public static final int LEGACY_TABLE_LOGGING_DEST = 2;

	/** Legacy logging destination for file */
	public static final int LEGACY_FILE_LOGGING_DEST = 1;

	/**
	 * Only a number: nothing here enforces it, so whatever uses it must apply the 80 limit itself.
	 */
	public static final int OBJECT_NAME_MAX_LENGTH = 80;

	public static final String METADATA_FIELD_ID_ATTR_NAME = "MetadataField Id";

	public static final String PARENT_ID_ATTR_NAME = "Parent Container Id";

	public static final String CONTAINER_TYPE_ID_ATTR_NAME = "Container Type Id";

	public static final String CONTAINER_ID_ATTR_NAME = "Container Id";

	public static final String ASSET_ID_ATTR_NAME = "Asset Id";

	public static final String FROM_ATTR_NAME = "From";

	public static final String TO_ATTR_NAME = "To";

	public static final String OLD_ASSET_ID_ATTR_NAME = "Old Asset Id";

	/**
	 * From here some names are camel case with no spaces, such as ProcessInstanceId, while others,
	 * such as TRANSFORMER_ID and MIMETYPE, are upper case.
	 */
	public static final String PROCESS_INSTANCE_ID = "ProcessInstanceId";

	public static final String PROCESS_DEF_NAME = "ProcessName";

	public static final String TRANSCODE_ERROR_MSG = "TranscodeErrorMessage";

	public static final String MANAGED_DIRECTORY_FULL_PATH = "ManagedDirectoryFullPath";

	public static final String CURRENT_WORKITEM_ID = "CurrentWorkItemId";

	public static final String IS_DOWNLOADABLE = "CurrentWorkItemId";

	public static final String ASSET_APPROVAL_STATE = "Approval State";

	public static final String TRANSFORMER_ID = "TRANSFORMER_ID";

	public static final String MIMETYPE = "MIMETYPE";

	public static final String TRANSCODE_USER = "TranscodeUser";

	/**
	 * The security policy and category names come in removed/added pairs that differ only in their
	 * first word.
	 */
	public static final String REMOVED_SECURITY_POLICY_ID_FOR_ASSET = "Removed security policy id";

	public static final String ADDED_SECURITY_POLICY_ID_FOR_ASSET = "Added security policy id";

	public static final String REMOVED_CATEGORY_ID_FOR_ASSET = "Removed category id";

	public static final String ADDED_CATEGORY_ID_FOR_ASSET = "Added category id";

}
