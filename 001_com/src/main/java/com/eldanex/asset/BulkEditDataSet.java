/*
 * A request model for editing several assets in one operation. It holds the target asset ids,
 * metadata grouped by section, and category, link and link-type sections; the security policy
 * section comes from EditDataSet. Each section carries an edit mode from EditSection, which
 * defaults to APPEND when the no-argument constructor is used.
 */
package com.eldanex.asset;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkIdentifier;

import java.util.List;
import java.util.Map;

public class BulkEditDataSet extends EditDataSet {

    /**
     * Used as the keys of the metadata map, so values for each section are grouped under their own
     * key.
     */
    public static enum METADATA_SECTION_ID {

		METADATA_APPEND_SECTION, METADATA_MISC_EDIT_SECTION
	}

	/**
	 * Values are untyped lists, so the type of each element depends on the code that fills and
	 * reads the map.
	 */
	private Map<METADATA_SECTION_ID, List<Object>> metadata;
	/**
	 * Stays null until set; nothing here creates an empty list.
	 */
	private List<AssetIdentifier> assetIdentifierList = null;
	private CategorySection categories;
	private LinkSection links;
	private LinkTypeSection linkTypes;

	/**
	 *
	 * @return metadata
	 */
	public Map<METADATA_SECTION_ID, List<Object>> getMetadata() {
		return metadata;
	}

	public void setMetadata(Map<METADATA_SECTION_ID, List<Object>> metadata) {
		this.metadata = metadata;
	}

	/**
	 *
	 * @return assetIdentifierList
	 */
	public List<AssetIdentifier> getAssetIdentifierList() {
		return assetIdentifierList;
	}

	public void setAssetIdentifierList(List<AssetIdentifier> assetIdentifierList) {
		this.assetIdentifierList = assetIdentifierList;
	}

	/**
	 * @return categories
	 */
	public CategorySection getCategories() {
		return categories;
	}

	public void setCategories(CategorySection categories) {
		this.categories = categories;
	}

	/**
	 * @return links
	 */
	public LinkSection getLinks() {
		return links;
	}

	public void setLinks(LinkSection links) {
		this.links = links;
	}

	/**
	 *
	 * @return linkTypes
	 */
	public LinkTypeSection getLinkTypes() {
		return linkTypes;
	}

	public void setLinkTypes(LinkTypeSection linkTypes) {
		this.linkTypes = linkTypes;
	}

	/**
	 * Each constructor that takes arrays fills only one of the two arrays and leaves the other
	 * null; there are no setters, so only the edit mode can change after construction.
	 */
	public static class LinkSection extends EditSection {

		private LinkIdentifier[] linksToBeRemoved;
		private Link[] linksToBeAppended;

		public LinkSection() {
		}

		public LinkSection(EditDataSet.EDIT_MODE editMode,
				LinkIdentifier[] linksToBeRemoved) {
			super(editMode);
			this.linksToBeRemoved = linksToBeRemoved;
		}

		public LinkSection(EditDataSet.EDIT_MODE editMode,
				Link[] linksToBeAppended) {
			super(editMode);
			this.linksToBeAppended = linksToBeAppended;
		}

		public LinkIdentifier[] getLinksToBeRemoved() {
			return linksToBeRemoved;
		}

		public Link[] getLinksToBeAppended() {
			return linksToBeAppended;
		}
	}

	/**
	 * Carries only link types to remove; its no-argument constructor leaves the array null with
	 * the mode set to APPEND.
	 */
	public static class LinkTypeSection extends EditSection {

		private TeamsIdentifier[] linkTypesToBeRemoved;

		public LinkTypeSection() {
		}

		public LinkTypeSection(EditDataSet.EDIT_MODE editMode,
				TeamsIdentifier[] linkTypesToBeRemoved) {
			super(editMode);
			this.linkTypesToBeRemoved = linkTypesToBeRemoved;
		}

		public TeamsIdentifier[] getLinkTypesToBeRemoved() {
			return linkTypesToBeRemoved;
		}

		public void setLinkTypesToBeRemoved(TeamsIdentifier[] linkTypesToBeRemoved) {
			this.linkTypesToBeRemoved = linkTypesToBeRemoved;
		}
	}


}
