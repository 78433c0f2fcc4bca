/*
 * Checks how AssetServices turns single-asset calls and result-set calls into the arguments that
 * the stub app server records.
 */
package com.eldanex.asset.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;

import org.junit.jupiter.api.Test;

class AssetServicesTest
{
	@Test
	void oneAssetIsLockedAndUnlockedAsAOneIdArrayAndTheResultSetIdGoesAsAnInt() throws Exception
	{
		AssetServices services = AssetServices.getInstance();
		SecuritySession session = new SecuritySession();
		AssetIdentifier id = new AssetIdentifier("a-1");
		StubAppServer.clearCalls();
		services.lockAsset(id, session);
		services.unlockAsset(id, session);
		services.retrieveAssetIdsFromResultSet(new TeamsNumberIdentifier(12L), 1, 5, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals("lockAssets", calls.get(0).method);
		// A single id reaches the bean's plural lockAssets as a one-element array; unlockAssets is
		// checked the same way below.
		assertArrayEquals(new AssetIdentifier[] { id }, (AssetIdentifier[]) calls.get(0).args.get(0));
		assertEquals("unlockAssets", calls.get(1).method);
		assertArrayEquals(new AssetIdentifier[] { id }, (AssetIdentifier[]) calls.get(1).args.get(0));
		// The identifier built from 12L arrives as Integer 12, because List.of(12, ...) holds an
		// Integer and would not equal a Long.
		assertEquals(List.of(12, 1, 5, session), calls.get(2).args);
	}
}
