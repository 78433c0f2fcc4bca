package com.eldanex.links;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

import org.junit.jupiter.api.Test;

class LinkCollectionTest
{
	@Test
	void onlyTheLinksGoingOutFromTheSourceCountAsFromSource()
	{
		AssetIdentifier source = new AssetIdentifier("A1");
		TeamsIdentifier type = new TeamsIdentifier("RELATED");
		LinkCollection links = new LinkCollection(source);
		links.addLink(new Link(new AssetIdentifier("B2"), source, type));
		assertFalse(links.containsLinksFromSource());

		Link out = new Link(new TeamsIdentifier("A1"), new AssetIdentifier("C3"), type);
		links.addLink(out);
		assertTrue(links.containsLinksFromSource());
		assertArrayEquals(new Link[] { out }, links.getAllLinksFromSource());
	}
}
