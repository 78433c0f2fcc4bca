package com.eldanex.common;

/**
 * System settings of this install: the TEAMS home, read from the system property TEAMS_HOME or,
 * when that is not set, from the environment variable of the same name.
 */
public final class SystemProperty
{
	public static final String TEAMS_HOME = "TEAMS_HOME";

	public static final String TEAMS_REPOSITORY_HOME = "TEAMS_REPOSITORY_HOME";

	private SystemProperty()
	{
	}

	/**
	 * Returns the system property of the given name, else the environment variable of that name,
	 * else the default.
	 */
	public static String get(String key, String defaultValue)
	{
		String value = System.getProperty(key);
		if (value == null)
			value = System.getenv(key);
		return value != null ? value : defaultValue;
	}

	/**
	 * Returns the TEAMS home, or null when it is set nowhere.
	 */
	public static String getTeamsHome()
	{
		return get(TEAMS_HOME, null);
	}

	/**
	 * Returns the TEAMS repository home, or null when it is not set.
	 */
	public static String getOptionalTeamsRepositoryHome()
	{
		return get(TEAMS_REPOSITORY_HOME, null);
	}

	/**
	 * Returns true when this JVM runs on a Unix-like system (any but Windows).
	 */
	public static boolean isUnixEnv()
	{
		return !System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}
}
