package com.eldanex.common.prefs;

import com.privoza.preference.PreferenceFactory;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.TeamsException;

/**
 * The preferences singleton class provides access to the various software
 * configurations.
 */
public final class Preferences
{
	/** A commons logging <code>Logger</code>. */
    private static final Log log = LogFactory.getLog(Preferences.class);
	
	/** The component name for a server-related preference */
	public static final String SERVER = "SERVER";

	/** The component name for a client-related preference */
	public static final String CLIENT = "CLIENT";

	/** The component name for a <code>COMMON</code> generic key */
	public static final String COMMON = "COMMON";

	public static final String DB_DISPLAY_DATE_FMT = "DB_DISPLAY_DATE_FMT";

	public static final String DEFAULT_OPERATOR = "DEFAULT_OPERATOR";

	public static final String CONFIG = "CONFIG";

	public static final String SEARCH = "SEARCH";

	public static final String WEB = "WEB";

	public static final String GENERAL = "GENERAL";

	public static final String BPM = "BPM";

	public static final String TRANSCODE = "TRANSCODE";

	public static final String WEB_APPLICATIONS = "WEB_APPLICATIONS";

	public static final String IMPORT = "IMPORT";

	public static final String UX = "UX";

	public static final String LOCALE = "LOCALE";

	public static final String EXPORT = "EXPORT";

	public static final String SOLR = "SOLR";

	public static final String OTDS = "OTDS";

	public static final String IMAGE = "IMAGE";

	public static final String RESTAPI = "RESTAPI";

	/** The component name for the Transfer Scheme */
	public static final String TRANSFER_SCHEME = "TRANSFER_SCHEME";

	/** Key for selecting the alternate transfer scheme */
	public static final String TRANSFER_SCHEME_ALT = "ALT_SCHEME";

	/** Key for selecting the default transfer scheme */
	public static final String TRANSFER_SCHEME_DEFAULT = "DEFAULT_SCHEME";

	/** Key for selecting the transfer scheme switch value */
	public static final String TRANSFER_SCHEME_SWITCH = "SWITCH";

	public static final String CONTENT = "CONTENT";
	
	public static final String IMPORT_WORKING_AREA = "IMPORT_WORKING_AREA";
	
	public static final String APPLET = "APPLET";
	
	public static final String DOWNLOAD = "DOWNLOAD";
	public static final String APPSHARE_COMPONENT = "APPLICATION";
	public static final String APP_CONTENT_SHARE_KEY = "CONTENT_SHARE";
	
	public static final String EXPORT_CLEAN_FILE_AGE = "EXPORT_CLEANUP_FILE_AGE_THRESHOLD";
	public static final String IMPORT_CLEAN_FILE_AGE = "CLEANUP_FILE_AGE_THRESHOLD";

	/**
	 * Creates a <code>Preferences</code>.
	 */
	private Preferences()
	{
	}

	/**
	 * Returns the specified preference.
	 * @param component
	 *            A <code>String</code> containing the component to use.
	 * @param key
	 *            A <code>String</code> containing the key to use.
	 * @param name
	 *            A <code>String</code> containing the name to use.
	 * @return A <code>String</code> representing the preference value.
	 */

	public static final String getPreference(final String component, 
											 final String key, 
											 final String name)
	{
		// The plain lookup treats a missing value as unexpected, so failures are logged at warn.
		return getPreference(component,key,name,false);
	}



	/**
	 * Returns the specified preference.
	 * @param component
	 *            A <code>String</code> containing the component to use.
	 * @param key
	 *            A <code>String</code> containing the key to use.
	 * @param name
	 *            A <code>String</code> containing the name to use.
	 * @param isOptional
	 *            A <code>boolean</code> indicating whether a missing value is logged
	 *            at debug instead of warn level.
	 * @return A <code>String</code> representing the preference value.
	 */

	public static final String getPreference(final String component,
												final String key, 
												final String name,
												final boolean isOptional)
	{
		String ret = null;
		try
		{
			// Only a TeamsException leaves ret null here; any other result from the factory is
			// passed through unchanged.
			ret = PreferenceFactory.getStringPreference(component, key, name);
		}
		catch (TeamsException e)
		{
			final String msg = new StringBuilder("Unable to retrieve preference for component=")
				.append(component)
				.append(",key=")
				.append(key)
				.append(",name=")
				.append(name)
				.append(':')
				.append(e)
				.toString();

			// Optional lookups log at debug so expected gaps do not fill the log at warn level.
			if(!isOptional)
			{
				log.warn(msg);
			}
			else
			{
				log.debug(msg);
			}
		}
		
		return ret;
	}


	/**
	 * Returns the specified preference values.
	 * @param component
	 *            A <code>String</code> containing the component to use.
	 * @param key
	 *            A <code>String</code> containing the key to use.
	 * @return A <code>Map</code> representing the preference values.
	 */

	public static final Map<String, Object> getAllPreferences(String component, String key)
	{
		// Returns null rather than an empty map when the lookup fails, so callers must check for
		// null.
		if (log.isTraceEnabled()) log.trace(">>> getAllPreferences");

		Map<String, Object> retMap=null;

		try
		{
			// A new TPrefJApi is created on every call.
			TPrefJApi pref = new TPrefJApi();
			retMap = pref.TPrefGetAllPreferences(component, key);
		}
		catch (TeamsException e)
		{
			final String msg = new StringBuilder("Unable to retrieve preference for component=")
				.append(component)
				.append(",key=")
				.append(key)
				.append(':')
				.append(e)
				.toString();

			log.warn(msg);
		}

		if (log.isTraceEnabled()) log.trace("<<< getAllPreferences");


		return retMap;
	}


	/**
	 * Returns the specified preference with a default value. If the value is
	 * not found, the specified default is returned.
	 * @param component
	 *            A <code>String</code> containing the component to use.
	 * @param key
	 *            A <code>String</code> containing the key to use.
	 * @param name
	 *            A <code>String</code> containing the name to use.
	 * @param defaultValue
	 *            A <code>String</code> representing the default value to return of no
	 *            value is found.
	 * @return A <code>String</code> representing the preference value.
	 */
	public static final String getPreference(final String component, 
											 final String key, 
											 final String name, 
											 final String defaultValue)
	{
		// Passing true logs a missing value at debug only, since the default covers it. The
		// default also applies when the lookup succeeds but yields null.
		String ret = getPreference(component, key, name, true);
		if (ret == null)
		{
			log.debug("No preference value found - returning default value.");
			ret = defaultValue;
		}

		return ret;
	}

	/**
	 * Returns the specified preference with a default value. If the value is
	 * not found, the specified default is returned.
	 * @param component
	 *            A <code>String</code> containing the component to use.
	 * @param key
	 *            A <code>String</code> containing the key to use.
	 * @param name
	 *            A <code>String</code> containing the name to use.
	 * @param defaultValue
	 *            An <code>int</code> representing the default value to return of no value
	 *            is found.
	 * @return An <code>int</code> representing the preference value.
	 */
	public static final int getIntPreference(final String component,
											 final String key,
											 final String name, 
											 final int defaultValue)
	{
		// defaultValue stays in ret whenever the lookup throws.
		int ret = defaultValue;
		try
		{
			ret = PreferenceFactory.getIntPreference(component, key, name);
		}
		catch (TeamsException e)
		{	
			final String msg = new StringBuilder("Unable to retrieve preference for component=")
				.append(component)
				.append(",key=")
				.append(key)
				.append(",name=")
				.append(name)
				.append(':')
				.append(e)
				.toString();
	
			// Unlike the String overload that takes a default, a failure here is logged at warn
			// even though a default is returned.
			log.warn(msg);
		}
		
		
		if (log.isDebugEnabled())
		{
			log.debug("Returning preference value=" + ret);
			log.debug("<<getIntPreference()");
		}

		return ret;
	}

	/**
	 * Retrieves all the preferences that have been marked as public
	 * configuration.
	 *
	 * @return A <code>Map</code> containing key/value pairs representing preferences
	 *         values marked as the public system configuration, or <code>null</code>
	 *         if reading the public system configuration fails.
	 */
	public static Map<PrefDataId,PrefData> getPublicSystemConfiguration()
	{
		// null signals that reading the public configuration failed, so callers must handle it
		// apart from a returned map.
		Map<PrefDataId,PrefData> returnVal = null;
		try
		{
			TPrefJApi pref = new TPrefJApi();
			returnVal = pref.retrievePublicSystemConfiguration();
		}
		catch(PreferenceException pexp)
		{
			// Only PreferenceException is caught here; the failure is logged and not rethrown.
			log.warn("Unable to retrieve public system configuration : " + pexp);
		}
		return returnVal;
	}
}
