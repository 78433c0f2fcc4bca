package com.eldanex.common.bulk;

import com.eldanex.xml.jaxb.ExceptionAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Data structure to use in reporting successful and failed objects during a bulk operation. 
 */
public class BulkProcessingResult<ResultType> implements Serializable
{
    /**
     * Result code indicating that the operation was successful.
     */
    public static final int RESULT_SUCCESSFUL = 0;
    /**
     * Result code indicating that the operation was partially successful.
     */
    public static final int RESULT_PARTIAL_SUCCESS = 1;
    /**
     * Result code indicating that the operation failed.
     */
    public static final int RESULT_FAILURE = 2;

    
    /**
     * List of the identifiers of all objects which were successfully
     * processed by the last operation.
     */
    private List<ResultType> _successfulObjectList;

    
    /**
     * List of the identifiers of all objects which were ignored
     * by the last operation.
     */
    private List<ResultType> _ignoredObjectList;

    
    
    /**
     * List of the identifiers of all objects which failed in the operation.
     */
    private List<ResultType> _failedObjectList;
    
    /**
     * Kept apart from _failedObjectList; only setFailedObjectAndException sets both. getFailedObjects
     * derives its list from these keys only when no list was set. getAggregateException uses the
     * value when there is exactly one entry.
     */
    private Map<ResultType, Exception> _objectToExceptionMap;
    
    /**
     * Nothing here derives the code from the lists, so callers that record failures must also set
     * the code themselves.
     */
    private int _resultCode = RESULT_SUCCESSFUL;
    
    private Exception _exception;

    /**
     * Holds a generic result for methods that return a single object which cannot be added to the successful object list.
     */
    private ResultType _resultObject;

    /**
     * Creates a new {@link BulkProcessingResult}
     */
    public BulkProcessingResult()
    {
    }

		/**
     * Creates a new {@link BulkProcessingResult}
     */
    public BulkProcessingResult(int resultCode)
    {
    	setResultCode(resultCode);
    }

    /**
     * Return if the operation performed resulted in success.
     * 
     * @return Returns whether or not the operation was successful.
     */
    public boolean isSuccessful()
    {
        return _resultCode == RESULT_SUCCESSFUL;
    }

    /**
     * @return Returns the resultCode value.
     */
    public int getResultCode()
    {
        return _resultCode;
    }

    /**
     * @param code The resultCode value to set.
     */
    public void setResultCode(int code)
    {
    	
    	_resultCode = code;
    }

    /**
     * Returns the aggregate exception, or the only failure exception if none was set
     * and exactly one object failed.
     */
    @XmlJavaTypeAdapter(ExceptionAdapter.class)
    public Exception getAggregateException()
    {
    	Exception e = _exception;
    	if(e == null)
    	{
    		// With two or more failures and no aggregate exception set, this returns null.
    		if(_objectToExceptionMap != null && _objectToExceptionMap.size() == 1)
    			e = _objectToExceptionMap.values().iterator().next();
    	}
    	return e;
    }
    
    public void setAggregateException(Exception exception)
    {
    	_exception = exception;
    }

		/**
     * @return Returns the identifiers of all objects which were successfully processed by the operation.
     */
    public List<ResultType> getSuccessfulObjects()
    {
			// The empty list is stored as well as returned, so a caller's additions to it are
			// kept.
			if (_successfulObjectList == null)
			{
				setSuccessfulObjects(new ArrayList<ResultType>());
			}
			return _successfulObjectList;
    }

    /**
     * @param successful The list of identifiers of all objects which were successfully processed by the operation.
     */
    public void setSuccessfulObjects(List successful)
    {
        // Takes a raw List, so element types are not checked here.
        _successfulObjectList = successful;
    }

	/**
	 * Gets a list of failed objects, returning an empty list if none were set.
	 * @return list of failed objects
	 */
	public List<ResultType> getFailedObjects()
	{
		if (_failedObjectList == null)
		{
			// The map keys are copied once and the list is cached. Entries put into the map
			// afterwards do not appear in later calls.
			if (_objectToExceptionMap != null)
				setFailedObjects(new ArrayList<ResultType>(_objectToExceptionMap.keySet()));
			else
				setFailedObjects(new ArrayList<ResultType>());
		}
		return _failedObjectList;
	}

	/**
	 * @param failed the _failedObjectList to set
	 */
	public void setFailedObjects(List<ResultType> failed)
	{
		_failedObjectList = failed;
	}
	
	/**
	 * Sets a single object as the one failure
	 * @param failed Object that failed
	 */
	public void setFailedObject(ResultType failed)
	{
		// Replaces any existing list rather than appending to it.
		_failedObjectList = new ArrayList<ResultType>(1);
		_failedObjectList.add(failed);
	}
	
	/**
	 * Gets a list of ignored objects, returning an empty list if none were set.
	 * @return list of ignored objects
	 */
	public List<ResultType> getIgnoredObjects()
	{
		if (_ignoredObjectList == null)
		{
			setIgnoredObjects(new ArrayList<ResultType>());
		}
		return _ignoredObjectList;
	}

	/**
	 * sets a list of ignored objects.
	 * @param ignored Container for ignored objects.
	 */
	public void setIgnoredObjects(List<ResultType> ignored)
	{
		_ignoredObjectList = ignored;
	}
	
	/**
	 * Sets a single object as the one ignored
	 * @param ignored Object to ignore
	 */
	public void setIgnoredObject(ResultType ignored)
	{
		_ignoredObjectList = new ArrayList<ResultType>(1);
		_ignoredObjectList.add(ignored);
	}

	public HashMap<ResultType, Exception> getFailedObjectToExceptionMap()
	{
		if (_objectToExceptionMap == null)
			setFailedObjectToExceptionMap(new HashMap<ResultType, Exception>());
		// Whatever was passed to setFailedObjectToExceptionMap must be a HashMap or a subclass of
		// it, or this cast throws ClassCastException.
		return (HashMap<ResultType, Exception>) _objectToExceptionMap;
	}

	/**
	 * @param objectToExceptionMap the _objectToExceptionMap to set
	 */
	public void setFailedObjectToExceptionMap(Map<ResultType, Exception> objectToExceptionMap)
	{
		_objectToExceptionMap = objectToExceptionMap;
	}
	/**
	 * Sets an object as the single failed object and sets the exception as the failure exception.
	 * @param obj Object that failed.
	 * @param e Exception that was thrown.
	 */
	public void setFailedObjectAndException(ResultType obj, Exception e)
	{
		// Replaces the whole map, dropping earlier entries. The failed list is replaced as well.
		_objectToExceptionMap = new HashMap<ResultType, Exception>(1);
		_objectToExceptionMap.put(obj, e);
		setFailedObject(obj);
	}
	
	/**
	 * @return the _resultObject
	 */
	public ResultType getResultObject()
	{
		return _resultObject;
	}

	/**
	 * @param resultObj the _resultObject to set
	 */
	public void setResultObject(ResultType resultObj)
	{
		_resultObject = resultObj;
	}
	
}
