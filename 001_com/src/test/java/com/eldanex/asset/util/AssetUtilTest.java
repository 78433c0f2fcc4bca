/*
 * Exercises AssetUtil's copy of one asset's data into another, and its lock and check-out queries
 * on asset state. The copy test builds a source with four metadata fields, two terms, two policies
 * and one link. The destination already holds one term and one policy, and the test checks which
 * items arrive and in what order.
 */
package com.eldanex.asset.util;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetConstants;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkCollection;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataValue;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.user.UserIdentifier;
import com.eldanex.vocabulary.Term;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AssetUtilTest
{
	@Test
	void copyTakesEditableValuedFieldsButNotTheNameAndAddsOnlyMissingTermsPoliciesAndLinks()
	{
		Asset source = new Asset(new AssetIdentifier("src"));
		MetadataCollection metadata = new MetadataCollection();
		// Of the four fields only F.CAPTION should be copied: the name field is left out by its
		// id, F.SIZE is not editable, and F.EMPTY has a null value.
		metadata.addMetadataElement(field("ELDANEX.FIELD.ASSET NAME", true, "photo.jpg"));
		metadata.addMetadataElement(field("F.CAPTION", true, "A caption"));
		metadata.addMetadataElement(field("F.SIZE", false, "12"));
		metadata.addMetadataElement(field("F.EMPTY", true, null));
		source.setMetadata(metadata);
		source.setVocabTermList(new ArrayList<>(List.of(new Term(new TeamsNumberIdentifier(1L)), new Term(new TeamsNumberIdentifier(2L)))));
		source.setSecurityPolicyList(List.of(policy(1L), policy(2L)));
		LinkCollection links = new LinkCollection(source.getAssetId());
		links.addLink(new Link(source.getAssetId(), new AssetIdentifier("other"), new TeamsIdentifier("REL")));
		source.setLinks(links);

		Asset dest = new Asset(new AssetIdentifier("dst"));
		// The destination lists are growable ArrayLists that already hold id 2; the expected
		// order, 2 then 1, shows that only the missing entry is appended after what was there.
		dest.setVocabTermList(new ArrayList<>(List.of(new Term(new TeamsNumberIdentifier(2L)))));
		dest.setSecurityPolicyList(new ArrayList<>(List.of(policy(2L))));
		AssetUtil.copyAssetData(source, dest);

		assertEquals(List.of("F.CAPTION"), ids(dest.getMetadata().getAllMetadataFields()));
		assertEquals(List.of(2L, 1L), dest.getVocabTermList().stream().map(t -> t.getTermId().asLong()).collect(Collectors.toList()));
		assertEquals(List.of(policy(2L), policy(1L)), dest.getSecurityPolicyList());
		// The copied link keeps its destination but takes the destination asset's id as its
		// source.
		Link copied = dest.getLinks().getAllLinksFromSource()[0];
		assertEquals(new AssetIdentifier("dst"), copied.getLinkSourceId());
		assertEquals(new AssetIdentifier("other"), copied.getLinkDestinationId());

		// terms set from an array take one more, and an asset that had none gets a list of its own
		Asset fromArray = new Asset(new AssetIdentifier("arr"));
		fromArray.setVocabTerms(new Term[] { new Term(new TeamsNumberIdentifier(3L)) });
		Asset none = new Asset(new AssetIdentifier("none"));
		AssetUtil.copyVocabTerms(fromArray, none);
		none.addVocabTerm(new Term(new TeamsNumberIdentifier(4L)));
		fromArray.addVocabTerm(new Term(new TeamsNumberIdentifier(5L)));
		// After the copy each asset adds one more term, and both lists hold two entries; had the
		// copy shared the source's list, both would show three.
		assertEquals(2, fromArray.getVocabTermList().size());
		assertEquals(2, none.getVocabTermList().size());
	}

	@Test
	void lockAndCheckOutBelongOnlyToTheUserOfTheirOwnState()
	{
		UserIdentifier jdoe = new UserIdentifier("jdoe");
		Asset asset = new Asset(new AssetIdentifier("a"));
		// Lock checks go by asset state and its user, check-out checks by content state and its
		// user; the content user is set while the content state is not, so check-out stays false
		// until CHECKED_OUT is set.
		asset.setAssetState(AssetConstants.ASSET_STATE_LOCKED);
		asset.setAssetStateUserId(jdoe);
		asset.setContentStateUserId(jdoe);
		assertTrue(AssetUtil.isAssetLockedByUser(asset, jdoe));
		assertFalse(AssetUtil.isAssetLockedByUser(asset, new UserIdentifier("other")));
		assertFalse(AssetUtil.isAssetCheckedOutByUser(asset, jdoe));
		asset.setContentState(AssetConstants.CONTENT_STATE_CHECKED_OUT);
		assertTrue(AssetUtil.isAssetCheckedOutByUser(asset, jdoe));
	}

	/**
	 * Builds a field with the given id, editable flag and value; a null value still gets a
	 * MetadataValue wrapper.
	 */
	private static MetadataField field(String id, boolean editable, String value)
	{
		MetadataField field = new MetadataField();
		field.setId(new TeamsIdentifier(id));
		field.setEditable(editable);
		field.setValue(new MetadataValue(value));
		return field;
	}

	private static SecurityPolicy policy(long id)
	{
		return new SecurityPolicy(new TeamsNumberIdentifier(id));
	}

	/**
	 * Collects the field ids in array order, so the assertion also checks ordering.
	 */
	private static List<String> ids(MetadataField[] fields)
	{
		List<String> ids = new ArrayList<>();
		for (MetadataField field : fields)
			ids.add(field.getId().asString());
		return ids;
	}
}
