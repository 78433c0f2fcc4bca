package com.eldanex.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads message strings from resource bundles: properties files in a folder, or a bundle on the
 * class path. An absent key gives a MissingResourceException.
 */
public final class ResourceUtils
{
	private ResourceUtils()
	{
	}

	/**
	 * Reads the key from the bundle baseName in the folder dir: baseName_language_COUNTRY,
	 * baseName_language, then baseName, the first file that holds the key.
	 */
	public static String getResourceString(String dir, String baseName, Locale locale, String key)
	{
		Locale loc = locale == null ? Locale.getDefault() : locale;
		String[] names = { baseName + "_" + loc.getLanguage() + "_" + loc.getCountry(),
				baseName + "_" + loc.getLanguage(), baseName };
		for (String name : names)
		{
			File file = new File(dir, name + ".properties");
			if (!file.isFile())
				continue;
			try (InputStream in = new FileInputStream(file))
			{
				ResourceBundle bundle = new PropertyResourceBundle(in);
				if (bundle.containsKey(key))
					return bundle.getString(key);
			}
			catch (IOException e)
			{
				throw new MissingResourceException("Cannot read " + file + ": " + e, baseName, key);
			}
		}
		throw new MissingResourceException("No " + key + " in " + baseName + " under " + dir, baseName, key);
	}

	/**
	 * Reads the key from the class path bundle of that name.
	 */
	public static String getResourceString(String bundleName, Locale locale, String key)
	{
		return ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale).getString(key);
	}
}
