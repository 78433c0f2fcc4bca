package com.eldanex.system.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.PrefData;
import com.eldanex.common.prefs.PrefDataId;
import com.eldanex.common.services.BaseServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.system.Announcement;
import com.eldanex.system.LocaleBundle;
import com.eldanex.system.PasswordRules;
import com.eldanex.system.SystemServiceConstants;
import com.eldanex.system.interfaces.SystemService;
import com.eldanex.system.interfaces.SystemServiceLocal;
import com.eldanex.system.util.SystemServiceUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides system services
 */
public class SystemServices extends BaseServices {
    private static final Log log = LogFactory.getLog(SystemServices.class);
    /**
     * Created once when the class loads; getInstance always hands back this same object, so it
     * must hold no per-call state.
     */
    private static final SystemServices _instance = new SystemServices();

    protected SystemServices() {
        // The base class gets both the local and the remote interface, and executeEjbMethod
        // dispatches through them by method name.
        super(SystemServiceLocal.class, SystemService.class);
    }

    /**
     * Always returns the single shared instance; callers never construct their own.
     */
    public static SystemServices getInstance() {
        return _instance;
    }

    /**
     * Retrieves <PrefData> for the specified <PrefDataId>, if available to the user without authentication
     *
     * @param secSess Session information
     * @param prefId  Preference data to retrieve
     * @return PrefData
     * @throws com.eldanex.common.exception.BaseTeamsException If there is a database or ejb call error
     */
    public PrefData retrievePublicSystemSetting(SecuritySession secSess, PrefDataId prefId) throws BaseTeamsException {
        log.trace(">>retrievePublicSystemSetting()");
        // Parameters go in an untyped array, so their order must match the bean method's
        // signature; the compiler cannot check it.
        Object[] params = {secSess, prefId};
        // The string must match the bean method's name exactly; renaming either side breaks the
        // call at run time, not at compile time. A null result passes through, since casting null
        // does not throw.
        PrefData ret = (PrefData) super.executeEjbMethod("retrievePublicSystemSetting", params);
        log.trace("<<retrievePublicSystemSetting()");
        return ret;
    }

    /**
     * Retrieves a Map of <PrefDataId> to <PrefData> for configuration items
     * that are available to the user to retrieve without authentication
     * key = PrefDataId
     * value - PrefData
     *
     * @param secSess The secSess object
     * @return The Map of public configuration items
     * @throws com.eldanex.common.exception.BaseTeamsException If there is a database or ejb call error
     */
    public Map<PrefDataId, PrefData> retrievePublicSystemConfiguration(SecuritySession secSess) throws BaseTeamsException {
        log.trace(">>retrievePublicSystemConfiguration()");
        Object[] params = {secSess};
        // Only the cast to Map is checked here; the key and value types are erased, so a wrong
        // element type shows up as a ClassCastException later, when entries are read.
        Map<PrefDataId, PrefData> ret = (Map<PrefDataId, PrefData>) super.executeEjbMethod("retrievePublicSystemConfiguration", params);
        log.trace("<<retrievePublicSystemConfiguration()");
        return ret;
    }

    /**
     * Retrieve the list of Announcements
     *
     * @return The list of announcements
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error retrieving the announcements
     */
    public List<Announcement> retrieveAnnouncements() throws BaseTeamsException {
        log.trace(">>retrieveAnnouncements()");
        // An empty array stands for a bean method with no parameters; these calls need no session.
        Object[] params = new Object[]{};
        List<Announcement> announcementList = (List<Announcement>) super.executeEjbMethod("retrieveAnnouncements", params);
        log.trace("<<retrieveAnnouncements()");
        return announcementList;
    }

    /**
     * Retrieve the administrator email address
     *
     * @return The administrator email address
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error retrieving the address
     */
    public String retrieveAdministratorEmailAddress() throws BaseTeamsException {
        log.trace(">>retrieveAdministratorEmailAddress()");
        Object[] params = new Object[]{};
        String emailAddress = (String) super.executeEjbMethod("retrieveAdministratorEmailAddress", params);
        log.trace("<<retrieveAdministratorEmailAddress()");
        return emailAddress;
    }

    /**
     * Retrieve the Base Server URL
     *
     * @return The Base Server URL
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error retrieving the server url
     */
    public String retrieveBaseServerUrl() throws BaseTeamsException {
        log.trace(">>retrieveBaseServerUrl()");
        Object[] params = new Object[]{};
        String url = (String) super.executeEjbMethod("retrieveBaseServerUrl", params);
        log.trace("<<retrieveBaseServerUrl()");
        return url;
    }

    /**
     * Retrieve the Password Rules
     *
     * @return The PasswordRules
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error retrieving the password rules
     */
    public PasswordRules retrievePasswordRules() throws BaseTeamsException {
        log.trace(">>retrievePasswordRules()");
        Object[] params = new Object[]{};
        PasswordRules rules = (PasswordRules) super.executeEjbMethod("retrievePasswordRules", params);
        log.trace("<<retrievePasswordRules()");
        return rules;
    }

    /**
     * Retrieve the Password Rules for a named User partition
     *
     * @param userPartitionName The user partition name
     * @return The PasswordRules
     * @throws com.eldanex.common.exception.BaseTeamsException if there is an error
     */
    public PasswordRules retrievePasswordRulesForUserPartition(String userPartitionName) throws BaseTeamsException {
        log.trace(">>retrievePasswordRulesForUserPartition()");
        // The partition name goes to the bean as given; null or unknown names are handled there.
        Object[] params = {userPartitionName};
        PasswordRules rules = (PasswordRules) super.executeEjbMethod("retrievePasswordRulesForUserPartition", params);
        log.trace("<<retrievePasswordRulesForUserPartition()");
        return rules;
    }

    /**
     * Get the loginLocaleBundle for the requested locale
     *
     * @param localeString The requested locale
     * @return The loginLocaleBundle
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error getting loginLocaleBundle
     */
    public LocaleBundle getLoginLocaleBundleForLocale(String localeString) throws BaseTeamsException {
        log.trace(">>getLoginLocaleBundleForLocale()");
        // Unlike most methods here, this one calls SystemServiceUtil directly instead of going
        // through the bean, so it needs no session.
        LocaleBundle localeBundle = SystemServiceUtil.getLoginLocaleBundleForLocale(localeString);
        log.trace("<<getLoginLocaleBundleForLocale()");
        return localeBundle;
    }

    /**
     * Get the map of display names to tokens for available locales
     *
     * @return The locale display name to token mapping
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error getting locale names
     */
    public Map<String, String> getLocaleDisplayNameToTokenMap() throws BaseTeamsException {
        log.trace(">>getLocaleDisplayNameToTokenMap()");
        // Also served locally by SystemServiceUtil, without a bean call.
        Map<String, String> localeDisplayNameToTokeMap = SystemServiceUtil.getLocaleDisplayNameToTokenMap();
        log.trace("<<getLocaleDisplayNameToTokenMap()");
        return localeDisplayNameToTokeMap;
    }

    /**
     * Get the LocaleBundle for a user
     *
     * @param secSess The user
     * @return The LocaleBundle for the user
     * @throws com.eldanex.common.exception.BaseTeamsException If there is an error getting preferred locale
     */
    public LocaleBundle getLocaleBundleForUser(SecuritySession secSess) throws BaseTeamsException {
        log.trace(">>getLocaleBundleForUser()");
        Object[] params = {secSess};
        // The per-user bundle depends on the session, so this lookup goes through the bean, unlike
        // the login and English bundles.
        LocaleBundle localeBundle = (LocaleBundle) super.executeEjbMethod("getLocaleBundleForUser", params);
        log.trace("<<getLocaleBundleForUser()");
        return localeBundle;
    }

    /**
     * Get the english locale bundle
     *
     * @return The english LocaleBundle
     * @throws com.eldanex.common.exception.BaseTeamsException If there is a problem getting the locale
     */
    public LocaleBundle getEnglishLocaleBundle() throws BaseTeamsException {
        log.trace(">>getEnglishLocaleBundle()");
        // Always built from the fixed English locale and application locale file constants,
        // whatever the user's settings.
        LocaleBundle localeBundle = SystemServiceUtil.getLocaleBundle(SystemServiceConstants.ENGLISH_LOCALE, SystemServiceConstants.APPLICATION_LOCALE_FILE);
        log.trace("<<getEnglishLocaleBundle()");
        return localeBundle;
    }
}
