/*
 * Drives the three AssetRenditionHelper checks against the stub app server, then reads back the
 * recorded bean calls to see which remote method each check uses and with what arguments.
 */
package com.eldanex.asset.metadata.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.services.RetrieveAssetsCriteria;
import com.eldanex.search.Search;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AssetRenditionHelperTest
{
	@Test
	void previewAndFpoChecksAskTheServerAboutTheGivenAssetsAndFindNoneWhereItHasNone() throws Exception
	{
		SecuritySession session = new SecuritySession();
		AssetIdentifier[] ids = { new AssetIdentifier("a-1"), new AssetIdentifier("a-2") };
		Asset asset = new Asset(ids[0]);
		asset.setMimeType("image/x-unknown");
		// Clearing the stub's call log first leaves only this test's calls in the list, so indexes
		// 0 to 2 line up with the checks below.
		StubAppServer.clearCalls();
		assertTrue(AssetRenditionHelper.hasPDFPreview(ids, session).isEmpty());
		assertTrue(AssetRenditionHelper.hasFPO(ids, session).isEmpty());
		assertFalse(AssetRenditionHelper.shouldHaveFPO(asset, session));
		assertTrue(AssetRenditionHelper.hasPDFPreview(new AssetIdentifier[0], session).isEmpty());

		List<StubAppServer.Call> calls = StubAppServer.calls();
		// Four checks give three calls: hasPDFPreview with an empty id array makes no server call,
		// while the other checks map to a search, an asset retrieval and a MIME type listing, in
		// that order.
		assertEquals(List.of("runAssetSearch", "retrieveAssets", "retrieveAllMimeTypes"), calls.stream().map(c -> c.method).collect(Collectors.toList()));
		assertEquals("eldanex/AssetSearchBean/remote", calls.get(0).bean);
		assertTrue(calls.get(0).args.get(0) instanceof Search);
		// The second search argument is 2, the same as the number of ids passed.
		assertEquals(2, calls.get(0).args.get(1));
		assertArrayEquals(ids, ((RetrieveAssetsCriteria) calls.get(1).args.get(0)).getAssetIds());
	}
}
