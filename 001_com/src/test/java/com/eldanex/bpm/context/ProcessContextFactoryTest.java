/*
 * Checks that ProcessContextFactory builds every listed context class with the configured web
 * services URL and the session's login. It also checks that a class name which is not a context,
 * or does not exist, fails with its own message id.
 */
package com.eldanex.bpm.context;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.bpm.EldanexBpmException;
import com.eldanex.bpm.ProcessInstanceContext;
import com.eldanex.security.SecuritySession;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProcessContextFactoryTest
{
	private final ProcessContextFactory factory = ProcessContextFactory.getInstance();

	@Test
	void eachContextClassGivesThatClassWithTheWebServicesUrlAndTheSessionsUser() throws Exception
	{
		SecuritySession session = new SecuritySession();
		session.setLoginName("jdoe");
		// Each of the seven classes must come back as exactly that class, not a subclass, since
		// getClass is compared with equals.
		for (Class<? extends ProcessInstanceContext> type : List.of(ImportJobProcessContext.class, ExportJobProcessContext.class,
				TriggerFieldProcessContext.class, AssetListProcessContext.class, VideoProcessContext.class,
				BaseProcessInstanceContext.class, TranscodeProcessContext.class))
		{
			ProcessInstanceContext context = factory.createContext(type, session);
			assertEquals(type, context.getClass());
			assertEquals("http://localhost:8080/eldanex/services", context.getEldanexWebServicesURL());
			assertEquals("jdoe", context.getUserName());
		}
		// The string constant resolves to ImportJobProcessContext, and a null session leaves the
		// user name null rather than failing.
		assertEquals(ImportJobProcessContext.class, factory.createContext(ContextConstants.IMPORT_PROCESS_CONTEXT, session).getClass());
		assertNull(factory.createContext(ImportJobProcessContext.class, null).getUserName());
	}

	@Test
	void aClassNameThatIsNoContextOrNoClassIsRefused()
	{
		// java.lang.String loads but does not implement ProcessInstanceContext, so it gets a
		// different message id from a name that cannot be loaded at all.
		assertEquals("message.error.bpm.must-implement-processinstancecontext",
				assertThrows(EldanexBpmException.class, () -> factory.createContext("java.lang.String", null)).getMessageId());
		assertEquals("message.error.bpm.unable-to-locate-context",
				assertThrows(EldanexBpmException.class, () -> factory.createContext("no.such.Context", null)).getMessageId());
	}
}
