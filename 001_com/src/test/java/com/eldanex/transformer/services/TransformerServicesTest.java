/*
 * Checks that TransformerServices passes five retrieval calls to the transformer bean, in order
 * and with the caller's arguments. It also checks that the TransformerInfo it returns lists its
 * arguments in toString.
 */
package com.eldanex.transformer.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.transformer.TransformerArgument;
import com.eldanex.transformer.TransformerInfo;
import com.eldanex.transformer.TransformerProperties;

import java.util.List;

import org.junit.jupiter.api.Test;

class TransformerServicesTest
{
	@Test
	void transformerCallsReachTheTransformerBeanWithTheCallersArguments() throws Exception
	{
		SecuritySession session = new SecuritySession();
		TransformerProperties properties = new TransformerProperties();
		TeamsIdentifier id = new TeamsIdentifier("ELDANEX.TRANSFORMER.ZIP COMPRESSION");
		AssetIdentifier[] clips = { new AssetIdentifier("C1") };
		TransformerServices services = TransformerServices.getInstance();
		// Clearing just before the calls keeps the recorded list to the five facade calls below.
		StubAppServer.clearCalls();
		assertTrue(services.retrieveTransformerInfoByProperty(properties, session).isEmpty());
		services.retrieveTransformerInstancesByProperty(properties, session);
		// The info returned here is filled in further down, the way a caller would build it.
		TransformerInfo info = services.retrieveTransformerInfoById(id, session);
		services.retrieveLegacyTransformerIdMap(session);
		services.retrieveDefaultTransformerForClipAssets(clips, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("retrieveTransformerInfoByProperty", "retrieveTransformerInstancesByProperty",
				"retrieveTransformerInfoById", "retrieveLegacyTransformerIdMap", "retrieveDefaultTransformerForClipAssets"),
				calls.stream().map(c -> c.method).toList());
		// Only the first call's bean name is checked.
		assertEquals("eldanex/TransformerBean/remote", calls.get(0).bean);
		assertEquals(List.of(properties, session), calls.get(1).args);
		assertEquals(List.of(id, session), calls.get(2).args);
		// The clip array reaches the bean as the same object.
		assertSame(clips, calls.get(4).args.get(0));

		// the info as the caller builds it, its arguments listed in its text form
		info.setName("Zip");
		// Only the text description is looked for in toString, and the argument's other values are
		// filled in just so that it can be built.
		info.setArguments(List.of(new TransformerArgument(new TeamsNumberIdentifier(7L), null, "level", "compression level",
				null, null, null, "9", Boolean.TRUE, 1, "-l", 1, null, 1)));
		assertTrue(info.toString().contains("compression level"), info.toString());
	}
}
