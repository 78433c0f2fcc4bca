/*
 * Remote business interface of the branding bean. Three lookups (by user, by id, by locale and
 * branding type) declare NoBrandingExistsException when nothing matches. Adding from a
 * configuration file, deleting, and setting a default take the caller's SecuritySession.
 */
package com.eldanex.branding.interfaces;

import com.eldanex.branding.Branding;
import com.eldanex.branding.NoBrandingExistsException;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

import java.io.File;

/**
 * Branding service interface. BrandingServices calls these methods by name.
 */
public interface BrandingService extends TeamsSessionBean
{
	Branding retrieveBranding(UserIdentifier userIdentifier, SecuritySession securitySession)
			throws NoBrandingExistsException, BaseTeamsException;

	/**
	 * NoBrandingExistsException extends BaseTeamsException, so a caller must catch it first to
	 * tell a missing branding from other failures.
	 */
	Branding retrieveBrandingById(TeamsIdentifier brandingId) throws NoBrandingExistsException, BaseTeamsException;

	TeamsIdentifier addBranding(Branding branding, File brandingConfiguration, SecuritySession securitySession)
			throws BaseTeamsException;

	void deleteBranding(Branding branding, SecuritySession securitySession) throws BaseTeamsException;

	void setDefaultBranding(Branding branding, SecuritySession securitySession) throws BaseTeamsException;

	Branding retrieveBrandingForLocale(String locale, String brandingType) throws NoBrandingExistsException, BaseTeamsException;
}
