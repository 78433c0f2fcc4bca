/*
 * Checks that two overloads of the same process bean method, one taking a ProcessDefinitionId and
 * one taking a String name, each reach the stub app server with their own arguments.
 */
package com.eldanex.common.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.bpm.ProcessDefinitionId;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.bpm.services.BusinessProcessServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;

import org.junit.jupiter.api.Test;

class BaseServicesTest
{
	@Test
	void overloadsOfOneBeanMethodAreToldApartByTheirArguments() throws Exception
	{
		SecuritySession session = new SecuritySession();
		ImportJobProcessContext context = new ImportJobProcessContext();
		ProcessDefinitionId definition = new ProcessDefinitionId("42");
		StubAppServer.clearCalls();
		BusinessProcessServices.getInstance().instantiateProcess(session, definition, context, false);
		BusinessProcessServices.getInstance().instantiateProcess(session, "Import", context, true);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		// The recorded arguments keep their order and types, including the boolean flag, so a call
		// sent to the wrong overload would show different values here.
		assertEquals(List.of(session, definition, context, false), calls.get(0).args);
		assertEquals(List.of(session, "Import", context, true), calls.get(1).args);
	}
}
