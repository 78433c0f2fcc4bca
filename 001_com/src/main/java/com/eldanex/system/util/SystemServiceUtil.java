/*
 * Reads the locale property files in the locale folder under TEAMS_HOME. getLocaleDirectory finds
 * and checks that folder for both readers. getLocaleDisplayNameToTokenMap scans it for login
 * files, and getLoginLocaleBundleForLocale uses that scan to pick a token before getLocaleBundle
 * loads the file into a LocaleBundle. Nothing is cached: each call reads the disk again, and every
 * failure surfaces as a BaseTeamsException.
 */
package com.eldanex.system.util;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.system.LocaleBundle;
import com.eldanex.system.MessageKeyCatalog;
import com.eldanex.system.SystemServiceConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the locale files under TEAMS_HOME (see SystemServiceConstants) without a bean call.
 */
public final class SystemServiceUtil
{
	private static final Log log = LogFactory.getLog(SystemServiceUtil.class);

	private static final String SUFFIX = ".properties";

	private SystemServiceUtil()
	{
	}

	/**
	 * Returns the login texts of the given locale token, or the English ones when no login file
	 * stands for that token.
	 */
	public static LocaleBundle getLoginLocaleBundleForLocale(String localeString) throws BaseTeamsException
	{
		// The map's values are tokens, so a token such as de_DE is kept only when
		// login_de_DE.properties exists; anything else, a display name included, falls back to
		// en_US.
		String token = getLocaleDisplayNameToTokenMap().containsValue(localeString) ? localeString
				: SystemServiceConstants.ENGLISH_LOCALE;
		return getLocaleBundle(token, SystemServiceConstants.LOGIN_LOCALE_FILE);
	}

	/**
	 * Maps the name of each locale that has a login file, in its own language, to its token.
	 */
	public static Map<String, String> getLocaleDisplayNameToTokenMap() throws BaseTeamsException
	{
		File dir = getLocaleDirectory();
		// File.list returns null when the folder cannot be read, and that becomes an error rather
		// than an empty map.
		String[] names = dir.list();
		if (names == null)
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_RETRIEVING_LOCALES, "Cannot list " + dir);
		String prefix = SystemServiceConstants.LOGIN_LOCALE_FILE + "_";
		// Sorted by display name; when two tokens share one, the token listed later replaces the
		// other.
		Map<String, String> map = new TreeMap<String, String>();
		for (String name : names)
		{
			if (name.startsWith(prefix) && name.endsWith(SUFFIX))
			{
				// For login_en_US.properties this cuts after the 6-character prefix and before the
				// 11-character suffix, giving en_US.
				String token = name.substring(prefix.length(), name.length() - SUFFIX.length());
				// Language tags need hyphens, so en_US becomes en-US; the name is then shown in
				// that locale's own language.
				Locale locale = Locale.forLanguageTag(token.replace('_', '-'));
				map.put(locale.getDisplayName(locale), token);
			}
		}
		return map;
	}

	/**
	 * Reads the texts of the locale file localeFile_localeString.properties.
	 */
	public static LocaleBundle getLocaleBundle(String localeString, String localeFile) throws BaseTeamsException
	{
		File file = new File(getLocaleDirectory(), localeFile + "_" + localeString + SUFFIX);
		if (log.isDebugEnabled())
			log.debug("Reading locale file " + file);
		Properties texts = new Properties();
		// A UTF-8 reader, because Properties reads a byte stream as ISO-8859-1; the reader is
		// closed on every path.
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			texts.load(in);
		}
		catch (IOException e)
		{
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_RETRIEVING_LOCALES,
					"Cannot read the locale file " + file + ": " + e, e);
		}
		Map<String, String> map = new HashMap<String, String>();
		for (String key : texts.stringPropertyNames())
			map.put(key, texts.getProperty(key));
		LocaleBundle bundle = new LocaleBundle();
		bundle.setLocale(localeString);
		bundle.setTexts(map);
		return bundle;
	}

	private static File getLocaleDirectory() throws BaseTeamsException
	{
		String home = SystemProperty.getTeamsHome();
		File dir = home == null ? null : new File(home, SystemServiceConstants.LOCALE_DIRECTORY);
		if (dir == null || !dir.isDirectory())
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_RETRIEVING_LOCALE_FILE_LOCATION,
					"No locale folder " + dir + " under TEAMS_HOME " + home);
		return dir;
	}
}
