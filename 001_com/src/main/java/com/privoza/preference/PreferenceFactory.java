/*
 * Static helpers that read one string or integer preference by component, key and name, each call
 * using a fresh TPrefJApi.
 */
package com.privoza.preference;

import com.eldanex.common.prefs.TPrefJApi;

import evsara.common.common.TeamsException;

/**
 * Static front to the Tresource preferences.
 */
public class PreferenceFactory
{
	/**
	 * Private so the class is used only through its static methods.
	 */
	private PreferenceFactory()
	{
	}

	public static String getStringPreference(String component, String key, String name) throws TeamsException
	{
		return new TPrefJApi().TPrefGetString(component, key, name);
	}

	public static int getIntPreference(String component, String key, String name) throws TeamsException
	{
		return new TPrefJApi().TPrefGetInt(component, key, name);
	}
}
