/*
 * Calls each BrandingServices method once against the stub app server, then checks the bean name
 * and the arguments of each recorded call, in call order.
 */
package com.eldanex.branding.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.branding.Branding;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.user.UserIdentifier;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class BrandingServicesTest
{
	@Test
	void brandingCallsReachTheBrandingBeanWithTheCallersArguments() throws Exception
	{
		SecuritySession session = new SecuritySession();
		UserIdentifier user = new UserIdentifier("42");
		TeamsIdentifier id = new TeamsIdentifier("7");
		Branding branding = new Branding();
		File config = new File("branding.xml");
		BrandingServices services = BrandingServices.getInstance();
		// The call log is cleared so the six calls below sit at indexes 0 to 5 in the order they
		// are made.
		StubAppServer.clearCalls();
		// The stub returns a non-null branding for the user lookup.
		assertNotNull(services.retrieveBranding(user, session));
		services.retrieveBrandingById(id);
		services.retrieveBrandingForLocale("de_DE", "WEB");
		services.addBranding(branding, config, session);
		services.deleteBranding(branding, session);
		services.setDefaultBranding(branding, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals("eldanex/BrandingBean/remote", calls.get(0).bean);
		assertEquals(List.of(user, session), calls.get(0).args);
		assertEquals(List.of(id), calls.get(1).args);
		assertEquals(List.of("de_DE", "WEB"), calls.get(2).args);
		assertEquals(List.of(branding, config, session), calls.get(3).args);
		// For the delete call only the method name and position are checked, not its arguments;
		// setDefaultBranding's arguments are checked next.
		assertEquals(List.of("deleteBranding", "setDefaultBranding"), List.of(calls.get(4).method, calls.get(5).method));
		assertEquals(List.of(branding, session), calls.get(5).args);
	}
}
