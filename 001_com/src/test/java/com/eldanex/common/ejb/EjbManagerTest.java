/*
 * Checks the default JNDI setup: the environment from EjbJndiUtil points at the stub context
 * factory, and EjbManager looks up local and remote interfaces under their matching names.
 */
package com.eldanex.common.ejb;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.ejb.util.EjbJndiUtil;
import com.eldanex.stubs.appserver.StubInitialContextFactory;
import com.eldanex.system.interfaces.SystemService;
import com.eldanex.system.interfaces.SystemServiceLocal;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.Test;

class EjbManagerTest
{
	interface UnknownService
	{
	}

	@Test
	void beansAreFoundUnderTheirLocalAndRemoteNamesInTheTresourceContext() throws Exception
	{
		Hashtable<?, ?> env = EjbJndiUtil.getInitialContextConfiguration();
		assertEquals(StubInitialContextFactory.class.getName(), env.get(Context.INITIAL_CONTEXT_FACTORY));
		assertEquals("localhost", env.get(Context.PROVIDER_URL));

		EjbManager manager = EjbManager.getInstance();
		assertFalse(manager.isEjbLocal(SystemService.class));
		// The stub bean's toString shows the JNDI name it was looked up under, so these two lines
		// check the local and remote naming.
		assertEquals("StubBean[eldanex/SystemBean/local]", manager.getEjbObject(SystemServiceLocal.class).toString());
		assertEquals("StubBean[eldanex/SystemBean/remote]", manager.getEjbObject(SystemService.class).toString());
		// An interface with no bound name passes the lookup's NameNotFoundException on to the
		// caller.
		assertThrows(NameNotFoundException.class, () -> manager.getEjbObject(UnknownService.class));
	}
}
