package com.eldanex.event;

import com.eldanex.common.NameValue;
import com.eldanex.common.net.HostnameUtils;
import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.user.UserIdentifier;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents an application event.
 */
@XmlRootElement(name="Event")
public class Event implements Serializable {

	private EventConstants.EventContextType _context;
	
	private int _componentId;
	
	private TeamsIdentifier _eventId;
	
	private UserIdentifier _userId;
	
	private String _objectType;
	
	private String _objectId;
	
	private String _objectName;
	
	private NameValue[] _data;
	
	private String _message;
	
	private String _description;
	
	private String _xmlContent;
	
	private String _hostname;
	
	private Date _time;
	
	private Long _sequence;
	
	public Event() {
		// Hostname and time are stamped when the event is built, not when it is sent. The setters
		// can overwrite them.
		_hostname = HostnameUtils.getHostname();
		_time = new Date();
	}
	
	/**
	 * Creates a new event
	 * @param contextType The context type of this event
	 * @param componentId The component/system id 
	 * @param eventId
	 */
	public Event(EventConstants.EventContextType contextType, int componentId, TeamsIdentifier eventId) {
		// The null data resolves to the array constructor, which is the only four-argument one.
		this(contextType, componentId, eventId, null);
	}
	
	/**
	 * Creates a new event
	 * @param contextType The context type of this event
	 * @param componentId The component/system id 
	 * @param eventId
	 * @param data The data associated with the event
	 */
	public Event(EventConstants.EventContextType contextType, int componentId, TeamsIdentifier eventId, NameValue[] data) {
		// Runs the no-argument constructor first, so every event gets a hostname and time.
		this();
		setContext(contextType);
		setComponentId(componentId);
		setEventId(eventId);
		// data is typed NameValue[], so this picks the array overload, which keeps the caller's
		// reference.
		setData(data);
	}
	
	/**
	 * Returns the context
	 * @return the context
	 */
	public EventConstants.EventContextType getContext() {
		return _context;
	}

	/**
	 * Returns the componentId
	 * @return the componentId
	 */
	public int getComponentId() {
		return _componentId;
	}

	/**
	 * Returns the eventId
	 * @return the eventId
	 */
	public TeamsIdentifier getEventId() {
		return _eventId;
	}

	/**
	 * Returns the host name
	 * @return the host name
	 */
	public String getHostname() {
		return _hostname;
	}

	/**
	 * Returns the time
	 * @return the time
	 */
	public Date getTime() {
		// Returns the stored Date itself; changing it changes this event's time.
		return _time;
	}

	/**
	 * Returns the message string of the event.
	 * @return the message
	 */
	public String getMessage() {
		return _message;
	}

	/**
	 * Returns the data
	 * @return the data
	 */
	public NameValue[] getData() {
		// Returns the internal array; changes to its elements show up in this event.
		return _data;
	}

	/**
	 * Sets the data associated with the event as a collection.
	 * @param data
	 */
	public void setData(Collection<NameValue> data) {
		// A literal null passed directly to setData won't compile because both overloads accept
		// it. Cast it to pick one.
		if(data == null) {
			_data = null;
		} else {
			// Copies into a new array, so later changes to the collection are not reflected.
			_data = data.toArray(new NameValue[data.size()]);
		}
	}
	
	/**
	 * Sets the context.
	 * @param contextType The context to set
	 */
	public void setContext(EventConstants.EventContextType contextType) {
		_context = contextType;
	}

	/**
	 * Sets the componentId.
	 * @param componentId The componentId to set
	 */
	public void setComponentId(int componentId) {
		_componentId = componentId;
	}

	/**
	 * Sets the eventId.
	 * @param eventId The eventId to set
	 */
	public void setEventId(TeamsIdentifier eventId) {
		_eventId = eventId;
	}

	/**
	 * Sets the hostname.
	 * @param hostname The hostname to set
	 */
	public void setHostname(String hostname) {
		_hostname = hostname;
	}

	/**
	 * Sets the message.
	 * @param message The message to set
	 */
	public void setMessage(String message) {
		_message = message;
	}

	/**
	 * Sets the data.
	 * @param data The data to set
	 */
	public void setData(NameValue[] data) {
		// Stores the caller's array without copying.
		_data = data;
	}

	/**
	 * Returns the objectId
	 * @return the objectId
	 */
	public String getObjectId() {
		return _objectId;
	}

	/**
	 * Sets the objectId.
	 * @param objectId The objectId to set
	 */
	public void setObjectId(String objectId) {
		_objectId = objectId;
	}

	/**
	 * Returns the objectName
	 * @return the objectName
	 */
	public String getObjectName() {
		return _objectName;
	}

	/**
	 * Sets the objectName.
	 * @param objectName The objectName to set
	 */
	public void setObjectName(String objectName) {
		_objectName = objectName;
	}

	/**
	 * Returns the objectType
	 * @return the objectType
	 */
	public String getObjectType() {
		return _objectType;
	}

	/**
	 * Sets the objectType.
	 * @param objectType The objectType to set
	 */
	public void setObjectType(String objectType) {
		_objectType = objectType;
	}
	
	/**
	 * Sets the object related data.
	 * @param objectId
	 * @param objectName
	 * @param objectType
	 */
	public void setObjectData(String objectId, String objectName, String objectType) {
		setObjectId(objectId);
		setObjectName(objectName);
		setObjectType(objectType);
	}

	/**
	 * Returns the xml content
	 * @return the xml content
	 */
	public String getXmlContent() {
		return _xmlContent;
	}

	/**
	 * Sets the xml content.
	 * @param xmlContent The xmlContent to set
	 */
	public void setXmlContent(String xmlContent) {
		_xmlContent = xmlContent;
	}

	/**
	 * Returns the description
	 * @return the description
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Sets the description.
	 * @param description The description to set
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * Returns the userId
	 * @return the userId
	 */
	public UserIdentifier getUserId() {
		return _userId;
	}

	/**
	 * Sets the userId.
	 * @param userId The userId to set
	 */
	public void setUserId(UserIdentifier userId) {
		_userId = userId;
	}

	/**
	 * Sets the time.
	 * @param time The time to set
	 */
	public void setTime(Date time) {
		_time = time;
	}

	/**
	 * Returns the sequence for this event.  Sequence does not
	 * have anymeaning outside of a given topic or queue.  It represent the
	 * order in which this messages was received for a given topic or queue.
	 * @return the sequence
	 */
	public Long getSequence() {
		return _sequence;
	}

	/**
	 * Null means no sequence has been assigned.
	 */
	public void setSequence(Long sequence) {
		_sequence = sequence;
	}

    /** {@inheritDoc} */
    @Override
    public String toString() {
            // Reflection output includes every field, so large xml content or data appears in
            // full.
            return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
    }

}
