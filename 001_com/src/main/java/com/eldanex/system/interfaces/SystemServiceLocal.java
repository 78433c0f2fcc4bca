/*
 * Declares the same eight methods as SystemService, with identical signatures, but extends
 * TeamsSessionBeanLocal instead of TeamsSessionBean. A method added or changed in one interface
 * has to be matched in the other to keep the two aligned.
 */
package com.eldanex.system.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.common.prefs.PrefData;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.security.SecuritySession;
import com.eldanex.system.Announcement;
import com.eldanex.system.LocaleBundle;
import com.eldanex.system.PasswordRules;

import java.util.List;
import java.util.Map;

public interface SystemServiceLocal extends TeamsSessionBeanLocal
{
	/**
	 * The map is keyed by PrefDataId, the same id type that retrievePublicSystemSetting takes to
	 * fetch a single setting.
	 */
	Map<PrefDataId, PrefData> retrievePublicSystemConfiguration(SecuritySession securitySession) throws BaseTeamsException;
	PrefData retrievePublicSystemSetting(SecuritySession securitySession, PrefDataId systemSettingId) throws BaseTeamsException;
    List<Announcement> retrieveAnnouncements() throws BaseTeamsException;
    String retrieveAdministratorEmailAddress() throws BaseTeamsException;
    String retrieveBaseServerUrl() throws BaseTeamsException;
	PasswordRules retrievePasswordRules() throws BaseTeamsException;
	PasswordRules retrievePasswordRulesForUserPartition(String asset) throws BaseTeamsException;
	/**
	 * Like the two settings methods, this one needs the caller's SecuritySession to pick the user.
	 */
	LocaleBundle getLocaleBundleForUser(SecuritySession securitySession) throws BaseTeamsException;
}
