package com.eldanex.common;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.common.utils.FilenameConflictUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class with miscellaneous constants used throughout the various TEAMS subsystems
 * 
 */
public final class TeamsConstants
{
	/**
	 * Declared before the File fields because their static initializers call getTeamsHome, which
	 * logs. Static fields initialize in textual order, so moving this line below them would leave
	 * log null during that first call.
	 */
	private static final Log log = LogFactory.getLog(TeamsConstants.class);
	
	/** The TEAMS home folder */
	public static final File TEAMS_HOME_DIR = toFileOrNull(getTeamsHome());

	/** The TEAMS repository home folder. This may or may not be the same folder as TEAMS_HOME_DIR. */
	public static final File REPOSITORY_HOME_DIR = toFileOrNull(getTeamsRepositoryHomeString());

	/** Format for displaying system dates */
	public static final String SYSTEM_DATE_FORMAT = Preferences.getPreference("COMMON", "SERVER", "JDK_DISPLAY_DATE_FMT", "MM/dd/yyyy");

	/**
	 * Boolean property to determine if TEAMS business methods should be
	 * executed directly from local Eldanex interfaces.
	 */
	public static final boolean USE_LOCAL_ELDANEX_INTERFACES = "Y".equalsIgnoreCase(SystemProperty.get("eldanex.use_local_interfaces",
	          "N"));

	/** The base URL to use in composing any other web application's URLs */
	private static String BASE_WEB_APP_URL;

	/** The URL to the web client application */
	private static String WEB_CLIENT_URL;

	/**
	 * Returns the base URL to use in composing any other web application's URLs. A value
	 * that is not a valid URL or that contains a path is logged as an error but still returned.
	 */
	public static String getBaseWebApplicationsUrl()
	{
		if (BASE_WEB_APP_URL == null)
		{
			BASE_WEB_APP_URL = Preferences.getPreference("WEB_APPLICATIONS", "CONFIG",
			          "WEB_APPS_BASE_URL", true);
			
			// Validate the URL
			try
            {
	            URL url = new URL(BASE_WEB_APP_URL);
	            if (url.getPath() != null && url.getPath().length() > 0)
	            {
	            	log.error("The base web applications base URL value, " + BASE_WEB_APP_URL + ", contains the path value " +
	            			url.getPath() + "; however, this value should not include a path");
	            }
            }
            catch (MalformedURLException e)
            {
            	log.error("Invalid web applications base URL: " + e.getMessage() +  ". Please check the WEB_APPLICATIONS/CONFIG/WEB_APPS_BASE_URL configuration setting.");
            }
		}
		
		return BASE_WEB_APP_URL;
	}

	/**
	 * Returns the URL to the TEAMS web client application. The WEB_CLIENT_BASE_URL
	 * configuration setting is used as the base if set; otherwise the base web applications
	 * URL is used. The WEB_CLIENT_APP_NAME setting (default "teams") is appended after a slash.
	 */
	public static String getWebClientUrl()
	{
		if (WEB_CLIENT_URL == null)
		{
			String url = Preferences.getPreference("WEB", "CONFIG",
			          "WEB_CLIENT_BASE_URL", true);
			      
			if (url == null)
			{
				url = getBaseWebApplicationsUrl();
			}

			WEB_CLIENT_URL = url + '/' + Preferences.getPreference("WEB",
            "CONFIG", "WEB_CLIENT_APP_NAME", "teams");
		}
		
		return WEB_CLIENT_URL;
	}


	/**
	 * Gets TEAMS repository home path. It defaults to TEAMS home when the repository home
	 * is not set or its path is invalid.
	 * 
	 * @return Path to TEAMS repository home, or null if neither path could be resolved.
	 */
	public static String getTeamsRepositoryHomeString()
	{
		String teamsHome = SystemProperty.getOptionalTeamsRepositoryHome();
		try
        {
        	// The verified path replaces the configured one. A failed check or an empty result
        	// falls back to TEAMS home below.
        	teamsHome = FilenameConflictUtils.verifyFilePathForDataTraversal(teamsHome);
        }
        catch (BaseTeamsException e)
        {
        	teamsHome = null;
        }
		
        if (teamsHome == null || teamsHome.length() == 0)
        {
        	teamsHome = getTeamsHome();
        }

		return teamsHome;
	}

	private static File toFileOrNull(String path)
	{
		return path == null ? null : new File(path);
	}

	/**
	 * Returns the file path to the TEAMS home directory.
	 * 
	 * @return The file path to the TEAMS home directory or null if the TEAMS home path is invalid
	 */
	private static String getTeamsHome()
	{
		String teamsHome = SystemProperty.getTeamsHome();
		
		try
        {
	        // Only the check matters here, and the property value is returned as read once it
	        // passes.
	        FilenameConflictUtils.verifyFilePathForDataTraversal(teamsHome);
	        return teamsHome;
        }
        catch (BaseTeamsException e)
        {
        	log.error("TEAMS_HOME (" + teamsHome + ") path is invalid");
        	return null;
        }
	}

}
