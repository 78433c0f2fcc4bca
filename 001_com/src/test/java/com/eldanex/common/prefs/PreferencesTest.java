/*
 * Reads preferences with a user file set over the global one, and checks which file wins, what is
 * cached, and how whole sections and the public configuration are put together.
 */
package com.eldanex.common.prefs;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.cache.CacheManager;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** Runs in the isolated-settings JVM: TEAMS_PREF names src/test/resources/userprefs. */
class PreferencesTest
{
	@Test
	void userValuesWinPerValueAndCacheableValuesAreCached()
	{
		assertEquals("http://localhost:9090", Preferences.getPreference("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL"));
		assertEquals("teams", Preferences.getPreference("WEB", "CONFIG", "WEB_CLIENT_APP_NAME"));
		assertEquals("MM/dd/yyyy", Preferences.getPreference("COMMON", "SERVER", "JDK_DISPLAY_DATE_FMT"));
		assertEquals("localhost", Preferences.getPreference("COMMON", "SERVER", "EMAIL_SERVER"));
		assertEquals("none", Preferences.getPreference("WEB", "CONFIG", "NO_SUCH_NAME", "none"));
		// The integer read parses the stored text, 65536 here; WEB_CLIENT_APP_NAME holds teams,
		// which is not a number, so the default 7 comes back.
		assertEquals(65536, Preferences.getIntPreference("COMMON", "SERVER", "FILE_COPY_CHUNK_SIZE", 1));
		assertEquals(7, Preferences.getIntPreference("WEB", "CONFIG", "WEB_CLIENT_APP_NAME", 7));

		// The cache object is read straight from CacheManager under this category and key;
		// EMAIL_SERVER was returned by getPreference above yet is absent from it.
		PreferenceCache cache = (PreferenceCache) CacheManager.getInstance().getCachedObject("PREFERENCES", "PREFERENCES_FILENAME");
		assertEquals("teams", cache.find("WEB", "CONFIG", "WEB_CLIENT_APP_NAME").getValue());
		assertNull(cache.find("COMMON", "SERVER", "EMAIL_SERVER"), "[NC] values are not cached");
	}

	@Test
	void allPreferencesOfASectionComeFromTheUserFileWhenItHoldsThatSection()
	{
		// When the user file holds a section, every value of that section comes from the user
		// file, with nothing merged in from the global file.
		assertEquals(Map.of("WEB_CLIENT_BASE_URL", "http://localhost:8080", "WEB_CLIENT_APP_NAME", "teams"),
				Preferences.getAllPreferences("WEB", "CONFIG"));
		assertEquals(Map.of("WEB_APPS_BASE_URL", "http://localhost:9090"), Preferences.getAllPreferences("WEB_APPLICATIONS", "CONFIG"));
	}

	@Test
	void publicSettingsMergeTheUserOnesOverTheGlobalOnes()
	{
		Map<PrefDataId, PrefData> config = Preferences.getPublicSystemConfiguration();
		// The public configuration holds exactly two entries, both user values, and a second call
		// gives an equal map.
		assertEquals(2, config.size());
		assertEquals("http://localhost:9090", config.get(new PrefDataId("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL")).getValue());
		assertEquals("http://localhost:8080", config.get(new PrefDataId("WEB", "CONFIG", "WEB_CLIENT_BASE_URL")).getValue());
		assertEquals(config, Preferences.getPublicSystemConfiguration());
	}
}
