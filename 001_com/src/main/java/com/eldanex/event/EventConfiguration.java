package com.eldanex.event;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Provides configuration data for an event.
 * 
 * 
 */
public class EventConfiguration implements Serializable
{

	private TeamsIdentifier _eventId;

	private EventConstants.EventContextType _context;

	/**
	 * Defaults to 0, which matches none of the component constants in EventConstants.
	 */
	private int _componentId;

	private String _description;

	/**
	 * The two flags are independent and both default to false, so a new configuration is disabled
	 * for internal and external listeners until set.
	 */
	private boolean _enabledInternal;
	private boolean _enabledExternal;

	/**
	 * A bitmask of LEGACY_FILE_LOGGING_DEST (1) and LEGACY_TABLE_LOGGING_DEST (2). For example, 3
	 * selects both file and table, and 0 selects neither.
	 */
	private int _legacyLoggingDest;

	/**
	 * Stays null unless set, like every other string field here.
	 */
	private String _legacyPublicationKey;

	private String _legacyTableDest;

	private String _message;

	private String _fileDestination;

	public String getFileDestination()
	{
		return _fileDestination;
	}

	public void setFileDestination(String destination)
	{
		_fileDestination = destination;
	}

	public EventConfiguration()
	{
	}

	/**
	 * Returns the componentId
	 * 
	 * @return the componentId
	 */
	public int getComponentId()
	{
		return _componentId;
	}

	/**
	 * Sets the componentId.
	 * 
	 * @param componentId
	 *            The componentId to set
	 */
	public void setComponentId(int componentId)
	{
		_componentId = componentId;
	}

	/**
	 * Returns the context
	 * 
	 * @return the context
	 */
	public EventConstants.EventContextType getContext()
	{
		return _context;
	}

	/**
	 * Sets the context.
	 * 
	 * @param context
	 *            The context to set
	 */
	public void setContext(EventConstants.EventContextType context)
	{
		_context = context;
	}

	/**
	 * Returns the description
	 * 
	 * @return the description
	 */
	public String getDescription()
	{
		return _description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            The description to set
	 */
	public void setDescription(String description)
	{
		_description = description;
	}

	/**
	 * Returns the eventId
	 * 
	 * @return the eventId
	 */
	public TeamsIdentifier getEventId()
	{
		return _eventId;
	}

	/**
	 * Sets the eventId.
	 * 
	 * @param eventId
	 *            The eventId to set
	 */
	public void setEventId(TeamsIdentifier eventId)
	{
		_eventId = eventId;
	}

	/**
	 * @return Legacy destination bitmask (FILE, DB)
	 */
	@Deprecated
	public int getLegacyLoggingDest()
	{
		return _legacyLoggingDest;
	}

	/**
	 * @param legacyLoggingDest
	 *            Sets the legacy destination bitmask (FILE, DB)
	 */
	@Deprecated
	public void setLegacyLoggingDest(int legacyLoggingDest)
	{
		_legacyLoggingDest = legacyLoggingDest;
	}

	/**
	 * @return Legacy publication key.
	 */
	@Deprecated
	public String getLegacyPublicationKey()
	{
		return _legacyPublicationKey;
	}

	/**
	 * @param publicationKey
	 *            Sets the legacy publication key.
	 */
	@Deprecated
	public void setLegacyPublicationKey(String publicationKey)
	{
		_legacyPublicationKey = publicationKey;
	}

	/**
	 * @return Legacy table destination
	 */
	@Deprecated
	public String getLegacyTableDest()
	{
		return _legacyTableDest;
	}

	/**
	 * @param tableDest
	 *            Sets the legacy table destination
	 */
	@Deprecated
	public void setLegacyTableDest(String tableDest)
	{
		_legacyTableDest = tableDest;
	}

	/**
	 * @return Properties or message format string for our event destination.
	 */
	public String getMessage()
	{
		// May hold either properties or a message format string; nothing here checks which.
		return _message;
	}

	/**
	 * @param message
	 *            Properties or message format string for our event destination.
	 */
	public void setMessage(String message)
	{
		_message = message;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		// Reflection prints every field, including the deprecated legacy ones.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}

	/**
	 * Returns true if this event is enabled for internal client listeners or
	 * false if not.
	 * 
	 * @return the internal client enabled status
	 */
	public boolean isEnabledInternal()
	{
		return _enabledInternal;
	}

	/**
	 * Sets the enabled status for internal listeners to the specified value.
	 * 
	 * @param enabled
	 *            New Internal enabled status.
	 */
	public void setEnabledInternal(boolean enabled)
	{
		_enabledInternal = enabled;
	}

	/**
	 * Returns true if this event is enabled for external api clients or false
	 * if not.
	 * 
	 * @return the external client enabled status
	 */
	public boolean isEnabledExternal()
	{
		return _enabledExternal;
	}

	/**
	 * Sets the enabled status for external listeners to the specified value.
	 * 
	 * @param enabled
	 *            New external enabled status.
	 */
	public void setEnabledExternal(boolean enabled)
	{
		_enabledExternal = enabled;
	}
}
