package com.eldanex.example;

import com.eldanex.common.prefs.PrefData;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.system.services.SystemServices;

/**
 * Logs in through AuthenticationServices, reads a system setting from the server through
 * SystemServices and the same setting from the local Tresource through Preferences, prints them
 * and logs out. Run it with -DTEAMS_HOME at teams_home/ (see the README); arguments: [user
 * [password]].
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		String user = args.length > 0 ? args[0] : "jdoe";
		String password = args.length > 1 ? args[1] : "secret";
		PrefDataId id = new PrefDataId(Preferences.WEB_APPLICATIONS, Preferences.CONFIG, "WEB_APPS_BASE_URL");

		AuthenticationServices authentication = AuthenticationServices.getInstance();
		SecuritySession session = authentication.login(user, password);
		try
		{
			System.out.println("Logged in as " + user + ": session " + session.getId());

			PrefData serverSetting = SystemServices.getInstance().retrievePublicSystemSetting(session, id);
			System.out.println("System setting " + id + " from the server: "
					+ (serverSetting == null ? null : serverSetting.getValue()));
			System.out.println("Login locales: " + SystemServices.getInstance().getLocaleDisplayNameToTokenMap());
			System.out.println("Local setting " + id + ": "
					+ Preferences.getPreference(id.getComponent(), id.getKey(), id.getName()));
		}
		finally
		{
			authentication.logout(session);
			System.out.println("Logged out");
		}
	}
}
