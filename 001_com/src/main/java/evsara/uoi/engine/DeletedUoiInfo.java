package evsara.uoi.engine;

import com.eldanex.common.util.CommonToStringStyle;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 ****************************************************************************
 * This class is a POJO used to return information on the deletion of a UOI. 
 * 
 */
public final class DeletedUoiInfo implements Serializable
{
	/**
	 * Defaults: empty strings, and deletedBy "unknown"; constraints, error code and content state
	 * stay null until set.
	 */
	private String uoiId = "";
	private String name = "";
	private String deleteDate = "";
	private String contentType  = "";
	private String deletedBy = "unknown";
	private String[] constraints;
	private String _errorCode;
	private String _contentState;

	/**
	 * Empty constructor 
	 */
	public DeletedUoiInfo() {}

    /**
     * Constructs a deleted UOI info object with the specified required parameters.
     * 
     * @param id The UOI unique ID.
     * @param n The UOI name.
     * @param dDate The deletion date (INFO ONLY).
     * @param type The content type (INFO ONLY).
     * @param deleter The user logged in on TEAMS (INFO ONLY)
     * @param errorCode The error code (0 if no error occurred, otherwise the Business error code)
     */
	public DeletedUoiInfo(String id, String n, String dDate, String type, String deleter, 
        String errorCode)
	{
    	// The constructor overwrites every default, including "unknown", so a null deleter leaves
    	// deletedBy null. Constraints and content state are not set here.
    	uoiId = id;
		name = n;
		deleteDate = dDate;
		contentType  = type;
		deletedBy = deleter;
        _errorCode = errorCode;
	}
	
	/**
	 * Sets the UOI unique ID.
	 * @param id The UOI unique ID.
	 */
	public void setUoiId(String id)
	{
		uoiId = id;
	}
	/**
	 * Returns the UOI unique ID.
	 * @return The UOI unique ID.
	 */
	public String getUoiId()
	{
		return uoiId;
	}
	/**
	 * Sets the UOI name.
	 * @param n The UOI name.
	 */
	public void setName(String n)
	{
		name = n;
	}
	/**
	 * Returns the UOI name.
	 * @return The UOI name.
	 */
	public String getName()
	{
		return name;
	}
	/**
	 * Sets the deletion date.
	 * @param v The deletion date.
	 */
	public void setDeleteDate(String v)
	{
		deleteDate = v;
	}
	/**
	 * Returns the deletion date.
	 * @return The deletion date.
	 */
	public String getDeleteDate()
	{
		return deleteDate;
	}
	/**
	 * Sets the content type.
	 * @param type The content type.
	 */
	public void setContentType(String type)
	{
		contentType = type;
	}
	/**
	 * Returns the content type.
	 * @return The content type.
	 */
	public String getContentType()
	{
		return contentType;
	}
	/**
	 * Sets the user logged on at the time of deletion.
	 * @param d The user logged on at the time of deletion.
	 */
	public void setDeletedBy(String d)
	{
		deletedBy = d;
	}
	/**
	 * Returns the user logged on at the time of deletion.
	 * @return The user logged on at the time of deletion.
	 */
	public String getDeletedBy()
	{
		return deletedBy;
	}
	/**
	 * Sets the pre-deletion UOI constraints
	 * @param con The list of UOI constraints
	 */
	public void setConstraints(String[] con)
	{
		// The array is stored by reference, so later changes by the caller show through this
		// object.
		constraints = con;
	}
	/**
	 * Returns the list of available pre-deletion UOI constraints
	 * @return The list of UOI constraints
	 */
	public String[] getConstraints()
	{
		return constraints;
	}
	/**
	 * Sets the error code.
	 * @param errorCode The new error code.
	 */
	public void setErrorCode(String errorCode)
	{
		_errorCode = errorCode;
	}
	/**
	 * Returns the error code.
	 * @return The error code.
	 */
	public String getErrorCode()
	{
		return _errorCode;
	}
	/**
	 * Returns string form of this object.
	 *  
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// reflectionToString lists every field, including constraints and content state.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}

	/**
	 * Content state is set only through this setter, never by the constructor, so it is null until
	 * then.
	 */
	public String getContentState()
	{
		return _contentState;
	}

	public void setContentState(String state)
	{
		_contentState = state;
	}
}
