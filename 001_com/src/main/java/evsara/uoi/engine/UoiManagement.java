package evsara.uoi.engine;

import com.eldanex.common.util.CommonToStringStyle;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 ****************************************************************************
 * This class is a POJO used to return the list of UOIs deleted including
 * information on the deletion of the UOI. 
 * 
 */
public class UoiManagement implements Serializable
{
	/**
	 * Defaults: error code and set ID 0, empty strings, and a null list. The class is not final
	 * and its fields are protected, so subclasses can read and write them directly.
	 */
	protected int errorCode = 0;
	protected String errorString = "";
	protected String userId = "";
	protected int setId = 0;
	protected DeletedUoiInfo[] uoiList;
	
	/**
	 * Empty constructor.
	 */
	public UoiManagement() {}

    /**
     * Constructs a UOI management object with the specified required parameters.
     * 
     * @param code This is the error id of the object if an error occurred
     * @param t This is the error text of why an error occurred
     * @param user This represents the user submitting the UOI's (INFO ONLY)
     * @param id The unique id of the UOI return data set (INFO ONLY)
     * @param list This is the list of DeletedUoiInfo objects
     */
	public UoiManagement(int code, String t, String user, int id, DeletedUoiInfo[] list)
	{
		errorCode = code;
		errorString = t;
		setId = id;
		userId = user;
		// The array is kept by reference, not copied.
		uoiList = list;
	}
	
	/**
	 * Sets the error code if one has occurred
	 * @param code The error code
	 */
	public void setErrorCode(int code)
	{
		errorCode = code;
	}
	/**
	 * Returns the error code if one occurred
	 * @return The error code
	 */
	public int getErrorCode()
	{
		return errorCode;
	}
	/**
	 * Sets the user for the session
	 * @param user The user for the session
	 */
	public void setUserId(String user)
	{
		userId = user;
	}
	/**
	 * Gets the user who submitted the list
	 * @return Returns the userId
	 */
	public String getUserId()
	{
		return userId;
	}
	/**
	 * Sets the set id of the return list
	 * @param id The set id
	 */
	public void setSetId(int id)
	{
		setId = id;
	}
	/**
	 * Returns the passed set id of the return list
	 * @return The set id
	 */
	public int getSetId()
	{
		return setId;
	}
	/**
	 * Sets the error string if one occurred
	 * @param t The error string
	 */
	public void setErrorString(String t)
	{
		errorString = t;
	}
	/**
	 * Returns the error string
	 * @return Returns the error string
	 */
	public String getErrorString()
	{
		return errorString;
	}
	/**
	 * Sets the list of UOIs included in this object
	 * @param list The list of Uoi's complete information
	 */
	public void setUoiList(DeletedUoiInfo[] list)
	{
		uoiList = list;
	}
	/**
	 * Gets the list of Uoi's to be deleted
	 * @return The list of UOI's to be deleted
	 */
	public DeletedUoiInfo[] getUoiList()
	{
		// Returns null unless a list was given to the constructor or setter.
		return uoiList;
	}
	/**
	 * Returns string form of this object.
	 *  
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// reflectionToString lists every field, including the nested DeletedUoiInfo array.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}
}
