package com.eldanex.container.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.AssetDataLoadRequest;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;

import org.junit.jupiter.api.Test;

class ContainerServicesTest
{
	@Test
	void getContainerReachesTheContainerBeanWithTheCallersArguments() throws Exception
	{
		SecuritySession session = new SecuritySession();
		AssetIdentifier folder = new AssetIdentifier("F1");
		AssetDataLoadRequest request = new AssetDataLoadRequest();
		StubAppServer.clearCalls();
		assertNotNull(ContainerServices.getInstance().getContainer(folder, request, session));

		StubAppServer.Call call = StubAppServer.calls().get(0);
		assertEquals("eldanex/ContainerBean/remote", call.bean);
		assertEquals("getContainer", call.method);
		assertEquals(List.of(folder, request, session), call.args);
	}
}
