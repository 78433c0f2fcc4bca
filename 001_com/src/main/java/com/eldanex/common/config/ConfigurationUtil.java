package com.eldanex.common.config;

import com.eldanex.common.SystemProperty;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expands the variables in configured values, such as ${TEAMS_HOME} in a path.
 */
public final class ConfigurationUtil
{
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

	private ConfigurationUtil()
	{
	}

	/**
	 * Replaces each ${NAME} by the system property or environment variable NAME; a variable set
	 * nowhere stays as it is.
	 */
	public static String expandConfigVariables(String value)
	{
		if (value == null)
			return null;
		Matcher matcher = VARIABLE.matcher(value);
		StringBuffer expanded = new StringBuffer();
		while (matcher.find())
		{
			String replacement = SystemProperty.get(matcher.group(1), matcher.group(0));
			matcher.appendReplacement(expanded, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(expanded);
		return expanded.toString();
	}
}
