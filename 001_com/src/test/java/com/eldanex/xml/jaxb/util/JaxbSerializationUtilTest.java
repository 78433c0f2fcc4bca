/*
 * Checks JaxbSerializationUtil in both directions. An AssetIdentifierArray written to a string and
 * read back keeps its elements and their class, and the JAXB context built for the class stays in
 * CacheManager. A second test feeds broken XML and then XML whose DOCTYPE declares an external
 * entity.
 */
package com.eldanex.xml.jaxb.util;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.AssetIdentifierArray;
import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.exception.BaseTeamsException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JaxbSerializationUtilTest
{
	@Test
	void anArrayOfIdsRoundTripsAndItsContextIsCached() throws Exception
	{
		AssetIdentifierArray array = new AssetIdentifierArray();
		array.setAssetIdentifiers(new AssetIdentifier[] {new AssetIdentifier("a1"), new AssetIdentifier("a2")});
		String xml = JaxbSerializationUtil.serializeObjectToString(array);
		assertTrue(xml.contains("AssetIdentifierArray"), xml);

		AssetIdentifierArray back = (AssetIdentifierArray) JaxbSerializationUtil.deserializeObjectFromString(xml,
			AssetIdentifierArray.class);
		assertEquals(2, back.getAssetIdentifiers().length);
		// Element [1] is checked for its exact class and its value, so both the order and the
		// element type must survive the round trip.
		assertEquals(AssetIdentifier.class, back.getAssetIdentifiers()[1].getClass());
		assertEquals("a2", back.getAssetIdentifiers()[1].asString());
		// The context is cached in region "JAXB_CONTEXT" under the class name plus
		// "-JAXB_CONTEXT_CACHE_KEY".
		assertNotNull(CacheManager.getInstance().getCachedObject("JAXB_CONTEXT",
			AssetIdentifierArray.class.getName() + "-JAXB_CONTEXT_CACHE_KEY"));
	}

	@Test
	void badXmlIsRefusedAndExternalEntitiesAreNotRead(@TempDir Path tmp) throws Exception
	{
		// The root element is never closed, and the parse failure must surface as
		// BaseTeamsException carrying the xml-parsing-error message id.
		BaseTeamsException e = assertThrows(BaseTeamsException.class,
			() -> JaxbSerializationUtil.deserializeObjectFromString("<AssetIdentifierArray>", AssetIdentifierArray.class));
		assertEquals("message.error.common.xml-parsing-error", e.getMessageId());

		Path secret = Files.writeString(tmp.resolve("secret.txt"), "TOPSECRET");
		String xml = "<!DOCTYPE a [<!ENTITY s SYSTEM \"" + secret.toUri() + "\">]>"
			+ "<AssetIdentifierArray><assetIdentifiers><teamsId>x&s;</teamsId></assetIdentifiers></AssetIdentifierArray>";
		AssetIdentifierArray back = (AssetIdentifierArray) JaxbSerializationUtil.deserializeObjectFromString(xml,
			AssetIdentifierArray.class);
		// The entity &s; points at the file written just above, and the expected "x" means that
		// file's text is not inserted into teamsId.
		assertEquals("x", back.getAssetIdentifiers()[0].asString());
	}
}
