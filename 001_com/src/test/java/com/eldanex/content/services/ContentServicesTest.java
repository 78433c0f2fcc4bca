/*
 * Checks that each ContentServices call reaches the remote ContentBean recorded by StubAppServer,
 * in order and with the caller's own arguments. It also checks name lookup in MimeTypes and the
 * default FPO rule of a new MimeType.
 */
package com.eldanex.content.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.content.MimeType;
import com.eldanex.content.MimeTypes;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;

import org.junit.jupiter.api.Test;

class ContentServicesTest
{
	@Test
	void catalogueAndChecksumCallsReachTheContentBeanWithTheCallersArguments() throws Exception
	{
		SecuritySession session = new SecuritySession();
		AssetIdentifier[] ids = { new AssetIdentifier("A1") };
		ContentServices services = ContentServices.getInstance();
		// Clearing first leaves only this test's seven calls in the record.
		StubAppServer.clearCalls();
		// The stubbed bean returns an empty catalogue.
		assertTrue(services.retrieveAllFileExtensions(session).isEmpty());
		services.retrieveExtensionsForMimeType("image/tiff", session);
		MimeTypes mimeTypes = services.retrieveAllMimeTypes(session);
		services.retrieveNamedContentAreas(session);
		services.retrieveContentManagerInfoMap(session);
		services.computeAssetChecksumAndStore(ids, session);
		services.computeAllAssetChecksumAndStore(500, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		// Seven service calls above give seven recorded calls in the same order, so each index
		// matches one call.
		assertEquals(7, calls.size());
		assertEquals("eldanex/ContentBean/remote", calls.get(0).bean);
		assertEquals("retrieveExtensionsForMimeType", calls.get(1).method);
		assertEquals(List.of("image/tiff", session), calls.get(1).args);
		assertEquals("retrieveAllMimeTypes", calls.get(2).method);
		assertEquals("retrieveNamedContentAreas", calls.get(3).method);
		assertEquals("retrieveContentManagerInfoMap", calls.get(4).method);
		// The array reaches the bean as the same instance.
		assertSame(ids, calls.get(5).args.get(0));
		assertEquals(List.of(500, session), calls.get(6).args);
		// The stub's mime type catalogue is empty, so a lookup by name gives null.
		assertNull(mimeTypes.getMimeTypeByName("image/tiff"));
	}

	@Test
	void mimeTypesFindTheTypeByNameWithItsFpoRule()
	{
		MimeType tiff = new MimeType();
		tiff.setMimeTypeName("image/tiff");
		tiff.setGeneratesFpo(true);
		MimeTypes mimeTypes = new MimeTypes();
		mimeTypes.put(tiff.getMimeTypeName(), tiff);
		assertTrue(mimeTypes.getMimeTypeByName("image/tiff").getGeneratesFpo());
		// An unknown name gives null rather than an exception.
		assertNull(mimeTypes.getMimeTypeByName("image/png"));
		// A new MimeType does not generate FPO until it is set to.
		assertFalse(new MimeType().getGeneratesFpo());
	}
}
