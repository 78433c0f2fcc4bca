package evsara.admin.eventlog.subscr;

import com.eldanex.event.EventConstants;

import java.util.Arrays;
import java.util.List;

/**
 * The object an event message is about: its type, id and name. The type code is the position of
 * the type name in TYPES, -1 for a name that is not one of them.
 */
public class OnObject
{
	/** The object type names of the event messages, by type code. */
	private static final List<String> TYPES = Arrays.asList(EventConstants.ASSET_OBJECT_TYPE_STR,
			EventConstants.SET_OBJECT_TYPE_STR, EventConstants.BUILDLIST_OBJECT_TYPE_STR,
			EventConstants.PRODUCT_OBJECT_TYPE_STR, EventConstants.JOB_OBJECT_TYPE_STR,
			EventConstants.SEARCH_OBJECT_TYPE_STR, EventConstants.USER_OBJECT_TYPE_STR,
			EventConstants.TEAMSSERVER_OBJECT_TYPE_STR, EventConstants.LINK_OBJECT_TYPE_STR,
			EventConstants.TERM_OBJECT_TYPE_STR, EventConstants.BULKASSET_OBJECT_TYPE_STR,
			EventConstants.CONTENT_OBJECT_TYPE_STR, EventConstants.BULKCONTENT_OBJECT_TYPE_STR,
			EventConstants.METADATA_OBJECT_TYPE_STR, EventConstants.BULKMETADATA_OBJECT_TYPE_STR,
			EventConstants.TASK_OBJECT_TYPE_STR, EventConstants.WORKFLOW_OBJECT_TYPE,
			EventConstants.TRANSFORMATION_OBJECT_TYPE, EventConstants.CONTAINER_OBJECT_TYPE_STR,
			EventConstants.MANAGED_DIRECTORY_STR, EventConstants.CREATIVEREVIEW_OBJECT_TYPE_STR);

	private final String name;
	private final String id;
	private final int type;

	private OnObject(String name, String id, int type)
	{
		this.name = name;
		this.id = id;
		this.type = type;
	}

	/** Returns the code of the type name, -1 when it is null or unknown. */
	public static int parseType(String typeName)
	{
		return typeName == null ? -1 : TYPES.indexOf(typeName);
	}

	public static OnObject makeObject(String name, String id, int type)
	{
		return new OnObject(name, id, type);
	}

	public String getName()
	{
		return name;
	}

	public String getId()
	{
		return id;
	}

	public int getType()
	{
		return type;
	}

	@Override
	public String toString()
	{
		return (type >= 0 ? TYPES.get(type) : "UNKNOWN") + " " + id + " (" + name + ")";
	}
}
