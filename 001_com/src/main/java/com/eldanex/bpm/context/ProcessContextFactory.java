package com.eldanex.bpm.context;

import com.eldanex.bpm.EldanexBpmException;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.security.SecuritySession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates process instance contexts and fills in the web services URL and
 * the user name of the session.
 */
public class ProcessContextFactory {

	private static final Log log = LogFactory.getLog(ProcessContextFactory.class);

	private static ProcessContextFactory _instance = new ProcessContextFactory();

	/**
	 * singleton access
	 * 
	 * @return ProcessContextFactory
	 */
	public static ProcessContextFactory getInstance() {
		return _instance;
	}

	/**
	 * Use this utility method instead of calling new directly since the class
	 * that is to be instantiated may not be known at compile time.
	 * 
	 * @param clz
	 * @param session
	 * @return ProcessInstanceContext, or null if the class is not supported
	 */
	@SuppressWarnings("unchecked")
    public <Type extends ProcessInstanceContext> Type createContext(Class<Type> clz, SecuritySession session)
	{
	    ProcessInstanceContext processInstanceContext = null;
	    // The first matching branch wins, so a listed class that extends one listed earlier is
	    // never reached. Keep subclasses above their base classes when adding a branch.
	    if ( ImportJobProcessContext.class.isAssignableFrom(clz) )
	    {
    		// The instance is always of the listed class itself, so a subclass passed as clz still
    		// gets a plain listed class. An unlisted clz leaves the result null.
    		processInstanceContext = new ImportJobProcessContext();
	    }
	    else if ( ExportJobProcessContext.class.isAssignableFrom(clz) )
	    {
	    	processInstanceContext = new ExportJobProcessContext();
	    }
	    else if ( TriggerFieldProcessContext.class.isAssignableFrom(clz) )
	    {
	        processInstanceContext = new TriggerFieldProcessContext();
	    }
	    else if ( AssetListProcessContext.class.isAssignableFrom(clz) )
	    {
	        processInstanceContext = new AssetListProcessContext();
	    }
	    else if ( VideoProcessContext.class.isAssignableFrom(clz) )
	    {
	        processInstanceContext = new VideoProcessContext();
	    }	    
	    else if ( BaseProcessInstanceContext.class.isAssignableFrom(clz) )
	    {
	        processInstanceContext = new BaseProcessInstanceContext();
	    }
	    else if ( TranscodeProcessContext.class.isAssignableFrom(clz) )
	    {
	        processInstanceContext = new TranscodeProcessContext();
	    }	    
	    
	    
	    // The URL is set on every created context. The user name is left unset when there is no
	    // session.
	    if ( processInstanceContext != null )
	    {
	    	processInstanceContext.setEldanexWebServicesURL(getEldanexWebServiceURL());
			if (session != null)
			{
				processInstanceContext.setUserName(session.getLoginName());
			}
	    }
	    
		return (Type) processInstanceContext; 
	}
		
	/**
	 * Calculate the webserver that web services will be retrieved on.
	 * 
	 * @return
	 */
	private String getEldanexWebServiceURL()
	{
        // The URL is read from preferences on each call. It is not cached in this class.
        return getEldanexWebServiceURL("BPM", "SERVER", "ELDANEX_WEBSERVICES_URL");
	}

    /**
     * Use this utility method instead of calling new directly since the class
     * that is to be instantiated may not be known at compile time.
     * 
     * @param processContextClassName
     *            Fully qualified class name
     * @param session
     * @return {@link ProcessInstanceContext} Implementation
     * @throws EldanexBpmException
     */
    public ProcessInstanceContext createContext(String processContextClassName, SecuritySession session) throws EldanexBpmException
    {
        ProcessInstanceContext ret = null;
        try
        {
            // A missing class becomes EldanexBpmException with the cause kept. A class outside
            // ProcessInstanceContext is rejected before the unchecked cast below.
            Class<?> processInstanceContextClass = Class.forName(processContextClassName);
            if (!ProcessInstanceContext.class.isAssignableFrom(processInstanceContextClass))
            {
                throw new EldanexBpmException("message.error.bpm.must-implement-processinstancecontext", "BPM Service class must implement ProcessInstanceContext. [" + processContextClassName
                    + "]");
            }

            // This can still return null for a class that implements ProcessInstanceContext but
            // matches no branch of the class-based createContext.
            ret = createContext((Class<ProcessInstanceContext>)processInstanceContextClass, session);
        }
        catch (ClassNotFoundException e)
        {
            throw new EldanexBpmException("message.error.bpm.unable-to-locate-context", "Unable to locate ProcessInstanceContext :" + processContextClassName, e);
        }

        return ret;
    }

    /**
     * This does the same setup as createContext for TranscodeProcessContext without the class
     * checks, so it never returns null. Type is unchecked, so the caller's target type must accept
     * a TranscodeProcessContext.
     */
    @SuppressWarnings("unchecked")
    public <Type extends ProcessInstanceContext> Type createTranscodeProcessContext(SecuritySession session)
    {
        ProcessInstanceContext processInstanceContext = new TranscodeProcessContext();
        
        if (processInstanceContext != null)
        {
            processInstanceContext.setEldanexWebServicesURL(getEldanexWebServiceURL());
            if (session != null)
            {
                processInstanceContext.setUserName(session.getLoginName());
            }
        }
        
        return (Type) processInstanceContext;
    }

    /**
     * Reads the web services URL from the given preference.
     * 
     * @param componentName
     * @param aspectName
     * @param keyName
     * @return
     */
    private String getEldanexWebServiceURL(String componentName, String aspectName, String keyName)
    {
        // No default is passed here, unlike the JMS lookups below. Whatever Preferences returns
        // for a missing key is handed to the context as the URL.
        String webAppURL = Preferences.getPreference(componentName, aspectName, keyName);
        return webAppURL;
        
    }

    @SuppressWarnings("unused")
    private String getJMSConnectionfactory()
    {
        return Preferences.getPreference("BPM", "SERVER", "BPM_CONNECTION_FACTORY", "ConnectionFactory");
    }

    @SuppressWarnings("unused")
    private String getJMSProviderHost(){
        
        return Preferences.getPreference("JNDI", "CONFIG", "PROVIDER_HOST");
    }
	
	
}
