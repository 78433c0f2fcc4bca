package com.eldanex.common.exception;

import com.eldanex.common.ResourceUtils;
import com.eldanex.common.resources.DefaultResourceConstants;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.xml.jaxb.BaseTeamsExceptionAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base teams exception. This exception is the base teams exception that is
 * thrown to caller when teams
 * operation has been failed with known reason.
 */
@XmlJavaTypeAdapter(BaseTeamsExceptionAdapter.class)
public class BaseTeamsException extends Exception implements Serializable
{
	private static final Log log = LogFactory.getLog(BaseTeamsException.class);
	
	/**
	 * Used in place of a null message id by setMessageId and getLocalizedMessage.
	 */
	public static final String DEFAULT_MESSAGE_ID = "ComponentMsg65541";

	private Map _data = null;
    private String _debugMessage = null;
    private String _messageId = null;

    private Collection<TeamsIdentifier> _failedUnitIdCol;
    
    private String _stackTraceString = null;
        
    /**
     * Constructors that take a message id leave this at COMMON.GEN, so the error code and the
     * message id can disagree.
     */
    private ErrorCode errorCode = ErrorCode.COMMON.GEN;
    
    protected BaseTeamsException() {
    }

    /**
     * The debug message also goes to the superclass, but getMessage is overridden and only returns
     * it when no resource entry resolves.
     */
    public BaseTeamsException(String message_id, String debug_message) {
    	super(debug_message);
        setMessageId(message_id);
        setDebugMessage(debug_message);
    }

	public BaseTeamsException(String message_id, String debug_message, Map data)
    {
        super(debug_message);
        setMessageId(message_id);
        setDebugMessage(debug_message);
        setData(data);
    }

    public BaseTeamsException(String message_id, String debug_message, Map data, Throwable t)
    {
        super(debug_message, t);
        setMessageId(message_id);
        setDebugMessage(debug_message);
        setData(data);
    }
    
    public BaseTeamsException(String message_id, String debug_message, Throwable t)
    {
        super(debug_message, t);
        setMessageId(message_id);
        setDebugMessage(debug_message);
    }

    /**
     * Records the id of the unit on which the operation failed.
     */
    public BaseTeamsException(String message_id, String debug_message, TeamsIdentifier failedUnitId)
    {
        this(message_id, debug_message);
        setIdsOfFailedUnits(new TeamsIdentifier[]{failedUnitId});
    }
    
    /**
     * Records the id of the unit on which the operation failed.
     */
    public BaseTeamsException(String message_id, String debug_message, Throwable t, TeamsIdentifier failedUnitId)
    {
        this(message_id, debug_message, t);
        setIdsOfFailedUnits(new TeamsIdentifier[]{failedUnitId});
    }

    /**
     * The error code supplies the message id. A null code throws NullPointerException in
     * setErrorCode.
     */
    public BaseTeamsException (ErrorCode errorCode) {
    	setErrorCode(errorCode);
    }
    
    public BaseTeamsException (ErrorCode errorCode, String debugMessage) {
    	setErrorCode(errorCode);
    	setDebugMessage(debugMessage);
    }
    
    public BaseTeamsException (ErrorCode errorCode, String debugMessage, Throwable t) {
    	this (errorCode, debugMessage);
    	// The cause is attached with initCause because the this(...) call must come first. This
    	// works only because no cause was passed to the superclass constructor.
    	super.initCause(t);
    }
    
    /**
     * Return the Message Id.
     * 
     * @return java.lang.String
     */
    public String getMessageId() {
        return _messageId;
    }

    /**
     * Return the Debug Message
     * 
     * @return java.lang.String
     */
    public String getDebugMessage() {
        return _debugMessage;
    }

	/**
	 * Get data about the exception that is meaningful outside of the message
	 *   itself.  E.g. an indication of the level at which the problem occured.
	 * 
	 * @return Map the map of data keyed on object's property name
	 */
	public Map getData() {
		return _data;
	}

	/**
	 * Set data about the exception that is meaningfull outside of the message
	 *   itself.  E.g. an indication of the level at which the problem occured.
	 * 
	 * @param map - the map of data keyed on object's property name
	 */
	public void setData(Map map) {
		_data = map;
	}

    /**
     * The list is copied from the given array, like setFailedUnitIdCol.
     */
    public void setIdsOfFailedUnits(TeamsIdentifier[] failedUnitIds) {
    	if (failedUnitIds == null) {
    		_failedUnitIdCol = null;
    	} else {
        	_failedUnitIdCol = new ArrayList<TeamsIdentifier>(Arrays.asList(failedUnitIds));
    	}
	}
    
    /**
     * Returns the ids of the units on which the operation failed,
     * or null if none were set.
     */
    public TeamsIdentifier[] getIdsOfFailedUnits() {
    	if (_failedUnitIdCol == null) {
    		return null;
    	}
    	// Returns a fresh array on each call, so changing it leaves the stored ids untouched.
    	return _failedUnitIdCol.toArray(new TeamsIdentifier[_failedUnitIdCol.size()]);
	}
    
    /**
     * A null id becomes DEFAULT_MESSAGE_ID, so once a setter has run the id is never null.
     */
    public void setMessageId(String id) {
		if (id == null) {
			id = BaseTeamsException.DEFAULT_MESSAGE_ID;
		}
		_messageId = id;
    }
	
    public void setDebugMessage (String msg) {
        _debugMessage = msg;
    }

    /**
     * getMessage - gets the localized message for this Resultifact.
     * If there is no resource file entry for this Resultifact,
     * then the default message is returned.
     * @return java.lang.String
     */
	public String getMessage()
    {
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * Return the localized message.
     * 
     * @return java.lang.String
     */
    public String getLocalizedMessage()
    {
        return getLocalizedMessage(Locale.getDefault());
    }

    /**
     * getLocalizedMessage - gets the localized message assiciated with
     * this exception.
     *  
     * If there is no resource file entry for this Resultifact and locale,
     * then the default message is returned.
     * 
     * @param Locale resultifact locale
     * @return java.lang.String
     */
    public String getLocalizedMessage(Locale locale) {
    	// Resolution order is the file bundle in the given locale, then the classpath bundle in
    	// English, then the debug message, then the cause's message, then fixed text. It never
    	// returns null.
    	String msg = null;
    	String msgId = getMessageId();
    	// The protected no-argument constructor sets no id, so it can still be null here.
    	if (msgId == null) {
    		msgId = BaseTeamsException.DEFAULT_MESSAGE_ID;
    	}
    	
    	if (locale == null) {
    		locale = Locale.getDefault();
    	}
    	msg = getResourceStringFromFile(locale, msgId);
    	
    	
    	if (msg == null) {
    		//lets check build into bundle for this message
    		msg = getResourceStringFromClasspath(Locale.ENGLISH, msgId);
    	}
    	
    	//at this point if msg is still null then we could not resolve the 
    	//message at all.  In this case just return the debug message
    	if (msg == null) {
    		if (getDebugMessage() != null) {
    			msg = getDebugMessage();
    		} else if (super.getCause() != this && super.getCause() != null && super.getCause().getMessage() != null) {
    		    //try to get message from cause
    		    msg = super.getCause().getMessage();
    		} else {
    			//fallback to this use case for somehow we could not resolve the debug message
    			msg = "An unknown error occurred.";
    		}
    	}    	
        return msg;
    }


    /**
     * Returns the stored collection itself, so changes made through it change this exception.
     */
    public Collection<TeamsIdentifier> getFailedUnitIdCol() {
        return _failedUnitIdCol;
    }

    /**
     * Adds the passed id id to failed Unit id list.
     * @param TeamsIdentifier - the unique identifier of the unit involved with the exception.
     */
    public void addFailedUnitId(TeamsIdentifier id) {
    	//if id is null then we have no id to add, just return
    	if (id != null) {
	        // Created lazily. Null ids are skipped, so this method never adds null.
	        if (_failedUnitIdCol == null) {
	            _failedUnitIdCol = new ArrayList<TeamsIdentifier>();
	        }
	        _failedUnitIdCol.add(id);
    	}
    }

    /**
     * @param failedUnitIdCol list of failed unit ids (as TeamsIdentifiers)
     */
    public void setFailedUnitIdCol(Collection<? extends TeamsIdentifier> failedUnitIdCol) {
    	// we need to copy the elements from failedUnitIdCol into a new collection , so that the passed collection
    	// can be subsequently modified by the caller without affecting what is set in _failedUnitIdCol.
    	if (failedUnitIdCol == null) {
    		_failedUnitIdCol = null;
    	} else {
            _failedUnitIdCol = new ArrayList<TeamsIdentifier>(failedUnitIdCol.size());
            _failedUnitIdCol.addAll(failedUnitIdCol);    		
    	}
    }

    /**
     * Get stackTraceString for this exception.
     * 
     * @return The stackTraceString
     */ 
    public String getStackTraceString() {
        return _stackTraceString;
    }

    public void setStackTraceString(String stackTraceString) {
        _stackTraceString = stackTraceString;
    }

	public ErrorCode getErrorCode() {
		return errorCode;
	}
	
	public void setErrorCode(ErrorCode errorCode) {
		this.errorCode = errorCode;
		// Replaces any message id set earlier. A code whose message id is null falls back to
		// DEFAULT_MESSAGE_ID.
		setMessageId(errorCode.getMessageId());
	}
    
    /**
     * Lookup failures never propagate. A missing key is logged at debug, anything else (Errors
     * included) at error, and null is returned so the caller falls through to the next source.
     */
    private String getResourceStringFromFile (Locale locale, String msgId) {
    	String msg = null;
    	try {
    		msg = ResourceUtils.getResourceString(DefaultResourceConstants.RESOURCE_BUNDLE_DIR, "MessageResources", locale, msgId);
    	}
    	catch(MissingResourceException mre)
        {
            // Resource not found so log it an return null
            log.debug("No message resource found for message id " + msgId + ':' + mre, mre);
        }
        catch(Throwable t) { 
            log.error("An unknown error occurred getting a message for id + " + msgId + ':' + t, t);
        }
    	return msg;
    }
    
    private String getResourceStringFromClasspath (Locale locale, String msgId) {
    	String msg = null;
		try {
			msg = ResourceUtils.getResourceString("com.eldanex.common.resources.MessageResources", locale, msgId);
		}
		catch (MissingResourceException mre) {
            // Resource not found so log it an return null
			log.debug("No message resource found for message id " + msgId + ':' + mre, mre);	            	
		}
		catch(Throwable t) {
			log.error("An unknown error occurred getting a message for id + " + msgId + ':' + t, t);
		}
		return msg;
    }
}
