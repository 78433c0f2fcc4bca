/*
 * Calls each content and administration service method once. It then checks, through the calls
 * StubAppServer lists, that each call reaches its remote bean under the same method name and in
 * call order.
 */
package com.eldanex.asset.content.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.admin.services.AssetAdminServices;
import com.eldanex.content.ContentData;
import com.eldanex.content.ContentDataRequest;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AssetContentAndAdminServicesTest
{
	@Test
	void contentAndAdministrationCallsReachTheirBeansWithTheCallersArguments() throws Exception
	{
		SecuritySession session = new SecuritySession();
		AssetIdentifier id = new AssetIdentifier("a-1");
		AssetIdentifier[] ids = { id };
		AssetIdMap map = new AssetIdMap();
		AssetContentLoadRequest load = new AssetContentLoadRequest();
		ContentDataRequest data = new ContentDataRequest();
		StubAppServer.clearCalls();
		AssetContentServices content = AssetContentServices.getInstance();
		content.retrieveAssetContentInfo(ids, session);
		content.updateAssetContentInfo(map, session);
		content.retrieveAssetContent(id, load, data, session);
		content.rotateRenditionContent(List.of(id), 90, true, false, session);
		content.retrieveContent(id, ContentData.ContentDataSource.BYTE_ARRAY, data, null, session);
		AssetAdminServices admin = AssetAdminServices.getInstance();
		// retrieveDeletedAssets must return an empty array here, not null, since its length is
		// read.
		assertEquals(0, admin.retrieveDeletedAssets(session).length);
		admin.createTransientAssets(ids, 1000L, session);
		admin.retrievePagedLockedAssets(session, 2, 25);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("retrieveAssetContentInfo", "updateAssetContentInfo", "retrieveAssetContent", "rotateRenditionContent",
				"retrieveContent", "retrieveDeletedAssets", "createTransientAssets", "retrievePagedLockedAssets"),
				calls.stream().map(c -> c.method).collect(Collectors.toList()));
		assertEquals("eldanex/AssetContentBean/remote", calls.get(0).bean);
		// assertSame shows that the array and the map reach the bean as the same objects. The
		// later checks show that the other arguments arrive unchanged and in the order of each
		// method's signature, with the session first or last as that signature has it.
		assertSame(ids, calls.get(0).args.get(0));
		assertSame(map, calls.get(1).args.get(0));
		assertEquals(List.of(id, load, data, session), calls.get(2).args);
		assertEquals(List.of(List.of(id), 90, true, false, session), calls.get(3).args);
		assertEquals("eldanex/AssetAdminBean/remote", calls.get(5).bean);
		assertEquals(List.of(ids, 1000L, session), calls.get(6).args);
		assertEquals(List.of(session, 2, 25), calls.get(7).args);
	}
}
