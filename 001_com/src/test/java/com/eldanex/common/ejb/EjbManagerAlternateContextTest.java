/*
 * Under the alternate JNDI configuration, checks that the internal initial context factory builder
 * is installed. It also checks that EjbManager treats the system bean as local and the
 * authentication bean as remote, which the JNDI names recorded by the stub confirm.
 */
package com.eldanex.common.ejb;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.interfaces.AuthenticationService;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.system.interfaces.SystemService;
import com.eldanex.system.services.SystemServices;

import javax.naming.spi.NamingManager;

import org.junit.jupiter.api.Test;

/**
 * Runs in the isolated-settings JVM: -Dteams.jndi.alt.config=east, and the user Tresource turns on
 * the internal context factory builder.
 */
class EjbManagerAlternateContextTest
{
	@Test
	void tresourceInstallsTheBuilderAndServesTheListedBeansFromTheAlternateContext() throws Exception
	{
		EjbManager manager = EjbManager.getInstance();
		// NamingManager holds the builder JVM-wide and cannot replace or remove it once set, which
		// is why this test runs in its own JVM.
		assertTrue(NamingManager.hasInitialContextFactoryBuilder());
		assertTrue(manager.isEjbLocal(SystemService.class));
		assertFalse(manager.isEjbLocal(AuthenticationService.class));

		StubAppServer.clearCalls();
		SystemServices.getInstance().retrieveBaseServerUrl();
		AuthenticationServices.getInstance().sessionKeepAlive(new SecuritySession());
		// The system call is served from the local JNDI name and the authentication call from the
		// remote one.
		assertEquals("eldanex/SystemBean/local", StubAppServer.calls().get(0).bean);
		assertEquals("eldanex/AuthenticationBean/remote", StubAppServer.calls().get(1).bean);
	}
}
