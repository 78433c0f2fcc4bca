package com.eldanex.system;

/**
 * Names of the locale files: each lies in LOCALE_DIRECTORY under TEAMS_HOME as
 * &lt;file&gt;_&lt;locale token&gt;.properties, such as login_en_US.properties.
 */
public final class SystemServiceConstants
{
	/** The folder of the locale files, under TEAMS_HOME. */
	public static final String LOCALE_DIRECTORY = "data/locales";

	/** The texts of the application. */
	public static final String APPLICATION_LOCALE_FILE = "application";

	/** The texts of the login page; one file per locale a user may choose there. */
	public static final String LOGIN_LOCALE_FILE = "login";

	public static final String ENGLISH_LOCALE = "en_US";

	private SystemServiceConstants()
	{
	}
}
