package com.eldanex.common.utils;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.MDC;

import evsara.common.common.TeamsException;

/**
 * Logging helper functions.
 *
 */
public final class LogUtils
{
    private static final Log log = LogFactory.getLog(LogUtils.class);

    /**
     * for log4j's mapped diagnostic context -- user id (login ID)
     **/
    private static final String MDC_USER_ID = "USER_ID";

    /**
     * for log4j's mapped diagnostic context -- session unique ID
     **/
    private static final String MDC_SESSION_ID = "SESSION_ID";
    
    /**
     * boolean value indicates if session logging is enabled or disabled
     */
    public static final boolean IS_SESSION_LOGGING_ENABLED = System.getProperty("teams.log.enable_session_logging", "Y").equals("Y");

    /**
     * log-message leader indentation
     */
    public static final String LOG_INDENT_PREFIX = "   ";

    /**
     * for log4j's mapped diagnostic context -- if null user ID or session ID
     **/
    private static final String NULL_USER_OR_SESSION_VALUE = "none";
    

    /**
     * set session and user-id info, from the passed-in security session, for the diagnostic mapped context of log4j;
     * NOTE: the passed in security session can be null, in which case "none" placeholders used so that the log4j layout
     * which calls for these string data fields can work properly.
     *
     * @param session the security session from which to set session and user id info
     **/
    public static void setSessionLogData(SecuritySession session)
    {
        // Both MDC keys are set on every path through this method, so a layout that prints them
        // never lacks a value. The numeric session id is used only when a security context exists;
        // otherwise "none" is stored.
        if (session != null)
        {
            if (session.getTSecCtx() != null)
            {
                MDC.put(MDC_SESSION_ID, new Integer(session.getId()));
            }
            else
            {
                MDC.put(MDC_SESSION_ID, NULL_USER_OR_SESSION_VALUE);
            }
            if (session.getLoginName() != null)
            {
                MDC.put(MDC_USER_ID, session.getLoginName());
            }
            else
            {
                MDC.put(MDC_USER_ID, NULL_USER_OR_SESSION_VALUE);
            }
        }
        else
        {
            MDC.put(MDC_SESSION_ID, NULL_USER_OR_SESSION_VALUE);
            MDC.put(MDC_USER_ID, NULL_USER_OR_SESSION_VALUE);
        }
    }

    /**
     * set session and user-id info, from the passed-in session id and user id, for the diagnostic mapped context of log4j
     *
     * @param sessionId the session id to set
     * @param userId  the user id to set
     */
    public static void setSessionLogData(int sessionId, String userId)
    {
        MDC.put(MDC_SESSION_ID, new Integer(sessionId));
        if (userId != null)
        {
            MDC.put(MDC_USER_ID, userId);
        }
        else
        {
            MDC.put(MDC_USER_ID, NULL_USER_OR_SESSION_VALUE);
        }
    }

    /**
     * clear out the session and user ID info in the log4j MDC
     */
    public static void clearSessionLogData()
    {
        // MDC values are held per thread, so call this when a pooled thread finishes its work.
        // Otherwise later log lines on that thread carry the previous user and session.
        MDC.remove(MDC_SESSION_ID);
        MDC.remove(MDC_USER_ID);
    }
    /**
     * logs an exception as an error.
     *
     * @return the passed in BaseTeamsException.
     */
   public static BaseTeamsException logException(BaseTeamsException ex)
    {
    	return logException(ex, null, true);
    }
    
    /**
     * The BaseTeamsException is unwrapped and always logged at error level, and nothing is
     * returned.
     */
    public static void logException(TeamsException ex)
    {
    	BaseTeamsException bte = ex.getBaseTeamsException();
    	logException(bte, null, true);
    }


	   /**
	    * The whole report is built into one string and emitted in a single log call, so its lines
	    * stay together in the log.
	    */
	   public static BaseTeamsException logException(BaseTeamsException ex, String headerMsg, boolean logAsError)
	   {
	       // use a large StringBuilder capacity to try to avoid large array allocations
	       // under the covers for very large stack traces
	       StringBuilder msgBuf = new StringBuilder(1024 * 4);  // allocate 4k characters
	       // Any failure while building the report is caught, and whatever was collected so far is
	       // logged. In every case ex itself is returned.
	       try
	       {
	           msgBuf.append("\n============================\n");
	           msgBuf.append("= Eldanex Exception Begins =\n");
	           msgBuf.append("============================\n");
	           if (headerMsg != null)
	               msgBuf.append(headerMsg).append("\n");
	           msgBuf.append("Exception Debug:       ").append(ex.getDebugMessage());
	           msgBuf.append("\nException Message Id:  ").append(ex.getMessageId());
	           msgBuf.append("\nException Message:     ").append(ex.getMessage());

	           Map dataMap = ex.getData();
	           if ((dataMap == null) || (dataMap.isEmpty()))
	           {
	               msgBuf.append("\nException Data:        none");
	           }
	           else
	           {
	               msgBuf.append("\nException Data:\n     ");
	               Iterator keys = dataMap.keySet().iterator();
	               while (keys.hasNext())
	               {
	                   Object key = keys.next();
	                   Object value = dataMap.get(key);
	                   // Each entry becomes "key=value" on its own line, and only the first entry
	                   // gets the leading indent. For example, {a=1, b=2} gives "     a=1", then
	                   // "b=2".
	                   msgBuf.append(key).append('=').append(value).append("\n");
	               }
	           }
	           TeamsIdentifier[] failedIds = ex.getIdsOfFailedUnits();
	           if (failedIds != null)
	           {
	               msgBuf.append("\nException Failed IDs:\n");
	               for (int i = 0; i < failedIds.length; i++)
	               {
	                   msgBuf.append("\tFailed ID ").append(i).append(':').append(failedIds[i]).append("\n");
	               }
	           }
	           else
	           {
	               msgBuf.append("\nException Failed IDs:  none");
	           }

	           msgBuf.append("\nException Stack Trace:\n");
	           String stackTrace = ExceptionUtils.getFullStackTrace(ex);
	           if (stackTrace == null || stackTrace.length() == 0)
	           {
	               stackTrace = "Unable to print stack trace - stack trace unavailable.";
	           }
	           msgBuf.append(stackTrace);
	           msgBuf.append("\n==========================");
	           msgBuf.append("\n= Eldanex Exception Ends =");
	           msgBuf.append("\n==========================\n");

	           // When logAsError is false, the report is written at warn level only if warn is
	           // enabled; otherwise it is dropped.
	           if (logAsError)
	           {
	               log.error(msgBuf.toString());
	           }
	           else if (log.isWarnEnabled())
	           {
	               log.warn(msgBuf.toString());
	           }
	       }
	       catch (Throwable t)
	       {
	           log.error("Unable to print stack trace for exception ", t);
	           log.error(msgBuf.toString());
	       }
	       return ex;
	   }
}
