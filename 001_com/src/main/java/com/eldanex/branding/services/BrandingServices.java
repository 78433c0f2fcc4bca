/*
 * Exposes the branding operations as one shared instance that hands every call to
 * BaseServices.executeEjbMethod, naming the target method by string and packing the arguments into
 * an Object array. Each public method follows the same pattern: it logs on entry, builds the array
 * in the parameter order the named method takes, calls through, casts any result to the expected
 * type and logs on exit. The class keeps no state of its own besides the logger and the instance,
 * and any exception from the delegated call propagates unchanged to the caller.
 */
package com.eldanex.branding.services;

import com.eldanex.branding.Branding;
import com.eldanex.branding.NoBrandingExistsException;
import com.eldanex.branding.interfaces.BrandingService;
import com.eldanex.branding.interfaces.BrandingServiceLocal;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BrandingServices extends BaseServices {
	private static final Log log = LogFactory.getLog(BrandingServices.class);
	
	/**
	 * Created eagerly when the class loads; the constructor is private, so getInstance is the only
	 * way to obtain it.
	 */
	private static final BrandingServices _instance = new BrandingServices();
	
	private BrandingServices(){
		// The local and remote interface classes are given to BaseServices, and the
		// executeEjbMethod calls below depend on that setup.
		super(BrandingServiceLocal.class, BrandingService.class);
	}
	
	public static final BrandingServices getInstance() {
        return _instance;
    }
	
	/**
	 * 
	 * @param userIdentifier
	 * @param securitySession
	 * @return
	 * @throws NoBrandingExistsException
	 * @throws BaseTeamsException
	 */
	public Branding retrieveBranding(UserIdentifier userIdentifier, SecuritySession securitySession)
			throws NoBrandingExistsException, BaseTeamsException {
			log.debug(">>>RetrieveBranding");
			
			// Dispatch is by method name with a positional array, so the order here must match the
			// named method's parameters; swapping them fails only at run time.
			Object[] params = new Object[] {userIdentifier, securitySession};
			// The untyped result is cast to Branding, so a different return type from the
			// delegated call surfaces here as a ClassCastException.
			Branding branding = (Branding) super.executeEjbMethod("retrieveBranding", params);

			log.debug("<<<RetrieveBranding");
			return branding;
	}
	
	/**
	 * 
	 * @param brandingId
	 * @return Branding
	 * @throws NoBrandingExistsException
	 * @throws BaseTeamsException
	 */
	public Branding retrieveBrandingById(TeamsIdentifier brandingId)
			throws NoBrandingExistsException, BaseTeamsException {
			log.debug(">>>RetrieveBrandingById");
			
			Object[] params = new Object[] {brandingId};
			// A single-element array, since the named method takes only the identifier.
			Branding branding = (Branding) super.executeEjbMethod("retrieveBrandingById", params);

			log.debug("<<<RetrieveBrandingById");
			return branding;
	}
	
	/**
	 * 
	 * @param branding
	 * @param brandingConfiguration
	 * @param securitySession
	 * @return
	 * @throws BaseTeamsException
	 */
	public TeamsIdentifier addBranding(Branding branding, File brandingConfiguration, SecuritySession securitySession) throws BaseTeamsException {

		log.debug(">>>addBranding");

		Object[] params = new Object[] {branding, brandingConfiguration,  securitySession};
		// The value returned by the delegated call is cast to TeamsIdentifier and handed back
		// unchanged.
		TeamsIdentifier teamsIdentifier = (TeamsIdentifier) super.executeEjbMethod("addBranding", params);
		
		log.debug("<<<addBranding");
		return teamsIdentifier;
	}
	
	/**
	 * 
	 * @param branding
	 * @param securitySession
	 * @throws BaseTeamsException
	 */
	public void deleteBranding(Branding branding, SecuritySession securitySession) throws BaseTeamsException {

		log.debug(">>>deleteBranding");

		Object[] params = new Object[] {branding, securitySession};
		// Any return value from the delegated call is discarded; failures reach the caller only as
		// the declared BaseTeamsException.
		super.executeEjbMethod("deleteBranding", params);
		
		
		log.debug("<<<deleteBranding");
	} 
	
	/**
	 * 
	 * @param branding
	 * @param securitySession
	 * @throws BaseTeamsException
	 */
	public void setDefaultBranding(Branding branding, SecuritySession securitySession) throws BaseTeamsException {

		log.debug(">>>setDefaultBranding");

		Object[] params = new Object[] {branding, securitySession};
		// Same shape as deleteBranding: the branding and the session are passed through and
		// nothing is returned.
		super.executeEjbMethod("setDefaultBranding", params);
		
		
		log.debug("<<<setDefaultBranding");
	} 
	
	public Branding retrieveBrandingForLocale(String locale, String brandingType)
			throws NoBrandingExistsException, BaseTeamsException {
			log.debug(">>>RetrieveBrandingById");
			
			// Both arguments are plain strings in the order locale then brandingType, so the
			// compiler cannot catch them being swapped.
			Object[] params = new Object[] {locale, brandingType};
			Branding branding = (Branding) super.executeEjbMethod("retrieveBrandingForLocale", params);

			log.debug("<<<RetrieveBrandingById");
			return branding;
	}
}
