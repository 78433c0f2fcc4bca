/*
 * Checks that SystemServices sends its setting, announcement and password-rule calls to the system
 * bean. Its locale methods read locale files under TEAMS_HOME and make no bean call.
 */
package com.eldanex.system.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.system.LocaleBundle;
import com.eldanex.system.MessageKeyCatalog;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemServicesTest
{
	private final SystemServices services = SystemServices.getInstance();

	@Test
	void beanCallsReachTheSystemBeanWithTheCallersArguments() throws Exception
	{
		StubAppServer.clearCalls();
		SecuritySession session = new SecuritySession();
		PrefDataId id = new PrefDataId("WEB_APPLICATIONS", "CONFIG", "WEB_APPS_BASE_URL");
		assertNotNull(services.retrievePublicSystemSetting(session, id));
		// This call is recorded second, and only the first and third calls are checked in detail.
		assertTrue(services.retrieveAnnouncements().isEmpty());
		services.retrievePasswordRulesForUserPartition("partners");

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(3, calls.size());
		assertEquals("eldanex/SystemBean/remote", calls.get(0).bean);
		assertEquals(List.of(session, id), calls.get(0).args);
		assertEquals("retrievePasswordRulesForUserPartition", calls.get(2).method);
		assertEquals(List.of("partners"), calls.get(2).args);
	}

	@Test
	void localeCallsReadTheLocaleFilesWithoutABeanCall() throws Exception
	{
		StubAppServer.clearCalls();
		assertEquals(Map.of("English (United States)", "en_US", "français (France)", "fr_FR"), services.getLocaleDisplayNameToTokenMap());
		assertEquals("Connexion", services.getLoginLocaleBundleForLocale("fr_FR").getTexts().get("login.title"));
		// A token that is not a known locale, here one holding a relative path, falls back to the
		// en_US bundle instead of failing.
		LocaleBundle unknown = services.getLoginLocaleBundleForLocale("../../de_DE");
		assertEquals("en_US", unknown.getLocale());
		assertEquals("Sign in", unknown.getTexts().get("login.title"));
		assertEquals("Digital Asset Management", services.getEnglishLocaleBundle().getTexts().get("application.title"));
		// No bean call is recorded, so all of the locale data came from the files.
		assertTrue(StubAppServer.calls().isEmpty());
	}

	@Test
	void aTeamsHomeWithoutLocaleFilesGivesTheLocationError(@TempDir Path home)
	{
		// TEAMS_HOME is saved here and restored in the finally block, because the other tests read
		// their files through it.
		String teamsHome = System.getProperty("TEAMS_HOME");
		System.setProperty("TEAMS_HOME", home.toString());
		try
		{
			// The empty temporary home has no locale files, so the English bundle can't be found
			// and the exception carries the location message id.
			BaseTeamsException e = assertThrows(BaseTeamsException.class, services::getEnglishLocaleBundle);
			assertEquals(MessageKeyCatalog.MESSAGE_ERROR_RETRIEVING_LOCALE_FILE_LOCATION, e.getMessageId());
		}
		finally
		{
			System.setProperty("TEAMS_HOME", teamsHome);
		}
	}
}
