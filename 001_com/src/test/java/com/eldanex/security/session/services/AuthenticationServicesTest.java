/*
 * Checks that AuthenticationServices forwards each call to the authentication bean through
 * StubAppServer, which records every bean call with its bean name, method and arguments. Each test
 * clears that shared record first and then reads it in call order.
 */
package com.eldanex.security.session.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.user.UserIdentifier;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AuthenticationServicesTest
{
	@Test
	void loginReachesTheAuthenticationBeanWithTheCallersArguments() throws Exception
	{
		// The record is static and kept across tests, so clearing it first makes the indexes below
		// start at this test's own calls.
		StubAppServer.clearCalls();
		SecuritySession session = AuthenticationServices.getInstance().login("jdoe", "secret");
		assertNotNull(session);
		AuthenticationServices.getInstance().logout(session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(2, calls.size());
		assertEquals("eldanex/AuthenticationBean/remote", calls.get(0).bean);
		assertEquals("login", calls.get(0).method);
		assertEquals("jdoe", calls.get(0).args.get(0));
		assertEquals("secret", calls.get(0).args.get(1));
		assertEquals("logout", calls.get(1).method);
		assertSame(session, calls.get(1).args.get(0));
	}

	@Test
	void sessionRetrievalGoesToTheLocalBeanAndTheCredentialCheckGivesTheBeansAnswer() throws Exception
	{
		StubAppServer.clearCalls();
		UserIdentifier user = new UserIdentifier("7");
		// This call reaches the local bean with a fourth, null argument appended after the
		// caller's three.
		AuthenticationServices.getInstance().retrieveSecuritySession(Long.valueOf(42), user, "digest");
		// False is the bean's answer here, which the facade returns as it is.
		assertFalse(AuthenticationServices.getInstance().validateUserCredentials("jdoe", "digest"));

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals("eldanex/AuthenticationBean/local", calls.get(0).bean);
		assertEquals(Arrays.asList(Long.valueOf(42), user, "digest", null), calls.get(0).args);
		assertEquals("eldanex/AuthenticationBean/remote", calls.get(1).bean);
		assertEquals("validateUserCredentials", calls.get(1).method);
	}
}
