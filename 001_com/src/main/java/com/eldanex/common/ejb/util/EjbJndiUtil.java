package com.eldanex.common.ejb.util;

import com.eldanex.common.TeamsConstants;
import com.eldanex.common.prefs.Preferences;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class to access JNDI settings from the teams properties file (via Preferences).
 */
public final class EjbJndiUtil {

	/**
	 * Log instance for debugging.
	 */
	private static final Log log = LogFactory.getLog(EjbJndiUtil.class);
	
	private static final String PREF_KEY = "CONFIG";

	private static final String PREF_NAME_INITIAL_CONTEXT_FACTORY = "INITIAL_CONTEXT_FACTORY";
	
	private static final String PREF_NAME_FACTORY_URL_PACKAGES = "FACTORY_URL_PACKAGES";
	
	private static final String PREF_NAME_PROVIDER_HOST = "PROVIDER_HOST";


	/**
	 * Returns a Hashtable containing initial context settings for
	 * connecting to the EJB container. These values come from the preferences.
	 * 
	 * @param suffix
	 *            a suffix appended to JNDI properties to retrieve multiple jndi
	 *            hashtables
	 * @return the Hashtable of InitialContext params
	 */
	public static Hashtable getInitialContextConfiguration(String suffix) {
		
		if (log.isDebugEnabled()) {
			log.debug(">>getInitialContextConfiguration() - "+suffix);
		}
		
		// if we're locals only, no point in getting a jndi context, create an empty one
		// (not null in case some other code tries to use it)
		Hashtable hash; 

		// In local-only mode no preferences are read. An empty table is returned rather than null.
		if (TeamsConstants.USE_LOCAL_ELDANEX_INTERFACES) {
			hash = new Hashtable(0);
			
		} else {
			
			String prefComponent = getJndiPrefComponent(suffix);

			hash = new Hashtable(3);

			log.debug("Reading JNDI settings from preferences...");
	
			String initialContextFactory = Preferences.getPreference(prefComponent, PREF_KEY, PREF_NAME_INITIAL_CONTEXT_FACTORY);
			if (initialContextFactory == null) {
				logErrorMissingTresourceEntry(prefComponent, PREF_KEY, PREF_NAME_INITIAL_CONTEXT_FACTORY);
			}
			// Hashtable rejects null values, so a missing entry makes this put throw
			// NullPointerException right after the error is logged.
			hash.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
	
			String factoryUrlPkgs = Preferences.getPreference(prefComponent, PREF_KEY, PREF_NAME_FACTORY_URL_PACKAGES);
			if (factoryUrlPkgs == null) {
				logErrorMissingTresourceEntry(prefComponent, PREF_KEY, PREF_NAME_FACTORY_URL_PACKAGES);
			}
			hash.put(javax.naming.Context.URL_PKG_PREFIXES, factoryUrlPkgs);
	
			String jndiProviderHost = Preferences.getPreference(prefComponent, PREF_KEY, PREF_NAME_PROVIDER_HOST);
			// The result only causes logging. A malformed value is still stored, and a null one
			// makes the put below throw NullPointerException.
			validateJndiProviderHost(jndiProviderHost, prefComponent, PREF_KEY, PREF_NAME_PROVIDER_HOST);			
	
			hash.put(javax.naming.Context.PROVIDER_URL, jndiProviderHost);
			
			if (log.isDebugEnabled()) {
				log.debug("Initializing JNDI with these settings: "+hash);
			}
		}
		
		log.debug("<<getInitialContextConfiguration()");
		
		return hash;
	}

	// logs an error and returns false if the provider host is missing or malformed, otherwise returns true
	private static boolean validateJndiProviderHost(String jndiProviderHost, String component, String key, String name) {
		
		if (jndiProviderHost == null) {
			logErrorMissingTresourceEntry(component, key, name);
			return false;
		}
		// The accepted form is a comma list of host or host:port. "h1:1099,h2" is valid, while
		// "h1:abc" and "a:b:c" are rejected. Adjacent colons merge, so "h::1" passes as "h" and
		// "1".
		String[] serverNodes = StringUtils.split(jndiProviderHost, ',');
		for (int i = 0; i < serverNodes.length; i++) {
			// This is checked before splitting because split drops the empty token after a
			// trailing colon. "h1:" would otherwise pass as a single token.
			if (serverNodes[i].endsWith(":")) {
				StringBuilder message = new StringBuilder("invalid syntax; provider host value cannot end with a colon for the node " + serverNodes[i] + ";");
				message.append("Tresource value=[").append(jndiProviderHost).append("]");
				logError(component, key, name, message);
				return false;
			}
			String[] tokens = StringUtils.split(serverNodes[i], ':');
			if (tokens.length == 2) {
				try {
					// Only numeric syntax is checked, so a negative or out-of-range port such as
					// "-1" passes.
					Integer.parseInt(tokens[1]);
				} catch (NumberFormatException e) {
					StringBuilder message = new StringBuilder("invalid syntax; port value is not a number for the node " + serverNodes[i] + ";");
					message.append("Tresource value=[").append(jndiProviderHost).append("]");
					logError(component, key, name, message);
					return false;					
				}
			}
			if (tokens.length > 2) {
				StringBuilder message = new StringBuilder("invalid syntax; must have exactly 1 colon for the node " + serverNodes[i] + ";");
				message.append("Tresource value=[").append(jndiProviderHost).append("]");
				logError(component, key, name, message);
				return false;
			}

		}
		
		if (log.isDebugEnabled()) {
			log.debug("valid provider host = ["+jndiProviderHost+"]");	
		}
		
		return true;
	}
	
	/**
	 * Get the JNDI preference component, possibly with the given extension added on.
	 * 
	 * @param suffix the extension, or null if none.
	 * @return the JNDI component's name, possibly with the given extension.
	 */
	public static final String getJndiPrefComponent(String suffix)
	{
		String ret = "JNDI";
		
		// A null or empty suffix gives "JNDI", and "east" gives "JNDI-east".
		if (suffix != null && suffix.length() > 0) {
			ret = new StringBuilder(ret).append('-').append(suffix).toString();
		}
		return ret;
	}
	
	/**
	 * This method returns internal properties needed by InitialContext(Hashtable)
	 * constructor.
	 * 
	 * @return the Hashtable of InitialContext params
	 */
	public static Hashtable getInitialContextConfiguration() {
	  // A null suffix reads the plain "JNDI" component.
	  return getInitialContextConfiguration(null);
	}
	
	private static void logErrorMissingTresourceEntry(String component, String key, String name) {
		StringBuilder message = new StringBuilder("Tresource entry is missing but it is required for the JNDI Initial Context.  ");
		message.append("Make sure the entry is present and that TEAMS_HOME is accessible. NPE follows.");
		logError(component, key, name, message);
	}
	
	private static void logError(String component, String key, String name, StringBuilder message) {
		StringBuilder buff = new StringBuilder(400);
		buff.append("Error: Tresource entry [");
		buff.append(component).append("/").append(key).append("/").append(name).append("]; ");
		buff.append(message);
		log.error(buff.toString());
	}
	
	/**
	 * Static method to retrieve and return an initial context. This may be a default initial context
	 * or a JNDI initial context configured from the preferences, depending on the value of the local
	 * interfaces property.
	 * @return the InitialContext created.
	 * @throws NamingException if the initial context cannot be created.
	 */
	public static InitialContext getInitialContext() throws NamingException {
	
		InitialContext initialContext;
		
		// The no-argument constructor takes its environment from system properties and
		// jndi.properties, not from the preferences.
		if (TeamsConstants.USE_LOCAL_ELDANEX_INTERFACES) {
		
			// we return normal InitialContext
			initialContext = new InitialContext();
		
		} else {
		
			// return jndi context on other servers
			initialContext = new InitialContext(getInitialContextConfiguration());
		}
		
		return initialContext;
	}
}
