package com.eldanex.asset.util;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetContentInfo;
import com.eldanex.asset.AssetIdMap;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.content.services.AssetContentServices;
import com.eldanex.asset.metadata.services.AssetMetadataServices;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.links.Link;
import com.eldanex.links.LinkCollection;
import com.eldanex.metadata.MetadataCollection;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataUtils;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;
import com.eldanex.vocabulary.Term;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides utility methods that make working with assets
 * and their data, including meta-data, easier.
 */
public final class AssetUtil
{
	/**
	 * The Apache Commons Logging instance for this class.
	 */
	private static final Log log = LogFactory.getLog(AssetUtil.class);
	
	/**
	 * Private constructor to prevent instantiation.
	 */
	private AssetUtil()
	{}
	
	/**
	 * Loads the asset content information for all assets in the specified array if
	 * it is not already loaded.
	 * @param assets The assets for which to load the content information.
	 * @param forceContentReload If <code>true</code> the content information is loaded 
	 * for every asset; otherwise, the content information is only loaded if it is not already 
	 * loaded.
	 * @param session Security session that will be used to access the assets data.
	 * @throws BaseTeamsException If the content information for one or more assets could not
	 * be loaded.
	 */
	public static void loadAssetContentInfo(Asset[] assets, boolean forceContentReload, SecuritySession session)
		throws BaseTeamsException
	{
		// The array and each element must be non-null. An empty array makes no service call. Every
		// asset is mapped by id, but only those lacking content info, or all of them when forced,
		// are fetched.
		log.trace(">>loadAssetContentInfo()");
		
		// Build a mapping of asset ids to their asset objects.
		Map<AssetIdentifier, Asset> assetMap = new HashMap<AssetIdentifier, Asset>(assets.length, 1);		
		List<AssetIdentifier> idList = new ArrayList<AssetIdentifier>(assets.length);
		for (int i = 0; i < assets.length; i++)
		{
			// If two entries have equal ids, the later one replaces the earlier in the map. Both
			// ids are still queued, so the later asset is set twice and the earlier one not at
			// all.
			assetMap.put(assets[i].getAssetId(), assets[i]);
			if (assets[i].getAssetContentInfo() == null || forceContentReload)
			{
				idList.add(assets[i].getAssetId());
			}
		}
		
		// Retrieve the asset content information.
		if (!idList.isEmpty())
		{
			log.debug("Loading asset content...");
			AssetIdentifier[] ids = idList.toArray(new AssetIdentifier[idList.size()]); 
			// One batched service call covers all ids that need content.
			AssetIdMap ids2Content = AssetContentServices.getInstance().retrieveAssetContentInfo(ids, session); 
			for (int i = 0; i < ids.length; i++)
			{
				// Load the asset content info back into the asset objects.
				Asset asset = assetMap.get(ids[i]);
				// Each fetched id is mapped back to its asset through assetMap, so the order of
				// the returned map does not matter.
				asset.setAssetContentInfo((AssetContentInfo) ids2Content.getAssociatedObjectForAssetId(ids[i]));
			}
		}
		
		log.trace("<<loadAssetContentInfo()");
	}
	
	/**
	 * Loads the specified meta-data fields for the specified asset, merging them into
	 * any meta-data already on the asset.
	 * @param asset The asset for which to load the meta-data.
	 * @param fieldIds The identifiers of the fields to load.
	 * @param session Security session that will be used to access the asset data.
	 * @throws BaseTeamsException If the meta-data for the asset could not be loaded.
	 */
	public static void loadAssetMetadata(Asset asset, TeamsIdentifier[] fieldIds, SecuritySession session)
		throws BaseTeamsException
	{
		log.trace(">>loadAssetMetadata()");
		
		// The service result becomes the asset's metadata as is when the asset has none yet.
		MetadataCollection mc = AssetMetadataServices.getInstance().retrieveMetadataForAsset(asset.getAssetId(), fieldIds, session);
		
		if (asset.getMetadata() == null)
		{
			asset.setMetadata(mc);
		}
		else
		{
			// - If there is a metadata collection on the asset, then need to merge the new field data
			//   into the old metadata collection.  In this way, the object references for the fields
			//   that have already been loaded will be kept intact so that code does not need to be 
			//   updated and so that this method can be called as many times as needed.
			MetadataCollection existingCol = asset.getMetadata(); 
			// Replacement is tried first so a field already on the asset stays in the existing
			// collection. The field is appended only when replaceElement returns false.
			MetadataField[] fields = mc.getAllMetadataFields();
			for (int i = 0; i < fields.length; i++)
			{
				if (!existingCol.replaceElement(fields[i], true))
				{
					existingCol.addMetadataElement(fields[i]);
				}
			}
		}
		
		log.trace("<<loadAssetMetadata()");
	}
	
	/**
	 * Determines whether the specified asset is locked by the specified user.
	 * @param asset The asset for which to determine lock ownership.
	 * @param userId The identifier of the user to whom the asset 
	 * may be locked.
	 * @return <code>true</code> if the asset is locked and locked 
	 * by the specified user; otherwise, <code>false</code>.
	 */
	public static boolean isAssetLockedByUser(Asset asset, UserIdentifier userId)
	{
		// The null check comes before equals, so an asset flagged locked with no state user
		// returns false instead of throwing.
		return (asset.isLocked() 
				&& asset.getAssetStateUserId() != null
				&& asset.getAssetStateUserId().equals(userId));
	}
		
	/**
	 * Determines whether the specified asset is checked out to  
	 * the specified user.
	 * @param asset The asset for which to determine check out ownership.
	 * @param userId The identifier of the user to whom the asset 
	 * may be checked out.
	 * @return <code>true</code> if the asset is checked out and checked 
	 * out to the specified user; otherwise, <code>false</code>.
	 */
	public static boolean isAssetCheckedOutByUser(Asset asset, UserIdentifier userId)
	{
		// This uses the content-state user, not the asset-state user that the lock check uses.
		return (asset.isCheckedOut()
				&& asset.getContentStateUserId() != null
				&& asset.getContentStateUserId().equals(userId));
	}
	
	/**
	 * Builds and returns an array of assets containing all of the non-null
	 * asset objects in the specified array.
	 * @param arrayWithNulls Array from which to build a non-null array.
	 * @return A non-null array containing only the non-null asset objects 
	 * from the specified array; returns <code>null</code> if the array is 
	 * <code>null</code>
	 */
	public static Asset[] buildAssetArrayWithoutNulls(Asset[] arrayWithNulls)
	{
		if (arrayWithNulls == null)
		{
			// A null input returns null, not an empty array, so callers must check for it.
			return null;
		}
		
		// The capacity is the input length, which is the upper bound for the result. For example,
		// [a, null, b] yields [a, b].
		List<Asset> assetList = new ArrayList<Asset>(arrayWithNulls.length);
		for (int i = 0; i < arrayWithNulls.length; i++)
		{
			if (arrayWithNulls[i] != null)
			{
				assetList.add(arrayWithNulls[i]);
			}
		}
		return assetList.toArray(new Asset[assetList.size()]);
	}
	
	/**
	 * Returns an array of asset identifiers as retrieved from the specified array
	 * of asset objects.
	 * @param assets The array of asset objects from which to retrieve the asset 
	 * identifiers.
	 * @return An array of asset identifiers that matches the list of asset objects.
	 */
	public final static AssetIdentifier[] getAssetIdsFromAssetArray(Asset[] assets)
	{
		// Slot i holds the id of assets[i]. A null array or null element throws
		// NullPointerException.
		AssetIdentifier[] ids = new AssetIdentifier[assets.length];
		for (int i = 0; i < ids.length; i++) 
		{
			ids[i] = assets[i].getAssetId();
		}
		return ids;
	}
	
	/**
	 * Returns an array of asset identifiers as retrieved from the specified collection
	 * of asset objects.
	 * @param assetCol The collection of asset objects from which to retrieve the asset 
	 * identifiers.
	 * @return An array of asset identifiers that matches the list of asset objects.
	 */
	public final static AssetIdentifier[] getAssetIdsFromAssetCollection(Collection<Asset> assetCol)
	{
		// Ids follow the collection's iteration order. size() fixes the array length, so the
		// collection must not change while this runs.
		AssetIdentifier[] ids = new AssetIdentifier[assetCol.size()];
		int idx = 0;
		for (Asset asset : assetCol) 
		{
			ids[idx++] = asset.getAssetId();
		}
		return ids;
	}
	
	/**
	 * Builds an array of asset identifiers using the specified array of
	 * asset identifier strings.
	 * @param assetIds The array of asset identifier strings to use to build
	 * the asset identifier objects.
	 * @return An array of asset identifier objects built from the
	 * specified array of asset identifier strings.
	 */
	public final static AssetIdentifier[] buildAssetIdArray(String[] assetIds)
	{
		// Each string is wrapped as given. A null array throws NullPointerException.
		AssetIdentifier[] ids = new AssetIdentifier[assetIds.length];
		for (int i = 0; i < ids.length; i++) 
		{
			ids[i] = new AssetIdentifier(assetIds[i]);
		}
		return ids;
	}
	
	/**
	 * Builds an array of asset identifiers using the specified list of
	 * identifiers.
	 * @param teamsIds The list of identifiers to use to build
	 * the asset identifier objects.
	 * @return An array of asset identifier objects built from the
	 * specified list of identifiers.
	 */
	public final static AssetIdentifier[] buildAssetIdArray(List<TeamsIdentifier> teamsIds)
	{
		AssetIdentifier[] ids = new AssetIdentifier[teamsIds.size()];
		int i = 0;
		for (TeamsIdentifier teamsId : teamsIds) 
		{
			// Only the raw value from getTeamsId is carried over, not the input's identifier type.
			ids[i] = new AssetIdentifier(teamsId.getTeamsId());
			i++;
		}
		return ids;
	}
	
	/**
	 * Copies asset data (meta-data, security policies, etc.) from the source asset, to the dest 
	 * asset.  This method does not alter the source asset in anyway, only the destination asset is 
	 * potentially altered.
	 * @param sourceAsset the source asset whose data is to be copied into the dest asset's data.
	 * @param destAsset the destination asset who will receive the copied source asset's data.
	 */
	public static void copyAssetData(Asset sourceAsset, Asset destAsset)
	{
		// - copy the meta-data fields if needed, and copy any vocab terms as needed also.
		if (sourceAsset.getMetadata() != null)
		{
			// - since we don't want to alter the source asset's metadata, we build a new collection
			//   holding only the fields that will work for the destination asset, leaving out fields
			//   marked as not editable.
			MetadataCollection sourceMeta = new MetadataCollection(); 
			
			// The source collection is only read. Fields go into a fresh collection, so removing
			// empty fields below leaves the source's collection as it was.
			MetadataField[] sourceFields = sourceAsset.getMetadata().getAllMetadataFields();
			if (sourceFields != null)
			{
				// - include all the fields that are not marked as uneditable (that is, fields that are
				//   read only), and also leave out the name of the asset)
				for (int i = 0; i < sourceFields.length; i++)
				{
					// Excluding the asset name field keeps the destination's own name from being
					// overwritten.
					if (sourceFields[i].isEditable()
						&& !sourceFields[i].getId().equals(new TeamsIdentifier("ELDANEX.FIELD.ASSET NAME")))
					{
						sourceMeta.addMetadataElement(sourceFields[i]);
					}
				}
			}
			
			// - now also make sure that we only have fields with actual values, so get rid of
			//   any empty fields...
			MetadataUtils.removeFieldsWithNullValuesFromCollection(sourceMeta);
			
			// If the destination has no metadata, it receives sourceMeta even when every field was
			// filtered out, leaving it an empty collection.
			if (destAsset.getMetadata() != null)
			{
				// - destAsset already has metadata so merge the meta-data.
				MetadataUtils.mergeMetadataCollections(destAsset.getMetadata(), sourceMeta, false);
			}
			else
			{
				// - metadata is not on the destAsset, so simply use the source fields list.
				destAsset.setMetadata(sourceMeta);
			}
		}
		
		// - check for vocab terms last, to combine with any thing already on the dest asset.
		copyVocabTerms(sourceAsset, destAsset);
		
		// - check for security policies to copy
		if (sourceAsset.getSecurityPolicyList() != null && sourceAsset.getSecurityPolicyList() != null)
		{
			// Policies are matched by id. An empty destination list is treated like a missing one
			// and replaced by a new ArrayList holding the source's policies, so later additions to
			// either list do not change the other.
			if (destAsset.getSecurityPolicyList() != null && !destAsset.getSecurityPolicyList().isEmpty())
			{
				// - scan though the list and ensure we do not have any duplicates
				for (SecurityPolicy srcPolicy : sourceAsset.getSecurityPolicyList())
				{
					boolean foundDup = false;
					for (SecurityPolicy destPolicy : destAsset.getSecurityPolicyList())
					{
						// - if we already have the security policy then set our dup flag
						if (srcPolicy.getId().equals(destPolicy.getId()))
						{
							foundDup = true;
							break;
						}
					}
					
					// - only add the source security policy if it was not found on the dest asset
					if (!foundDup)
					{
						destAsset.addSecurityPolicy(srcPolicy);
					}
				}
			}
			else
			{
				// - dest asset has no security policies already, so simply set it to use the source's policy list
				destAsset.setSecurityPolicyList(new ArrayList<SecurityPolicy>(sourceAsset.getSecurityPolicyList()));
			}
		}
		
		// - copy any links, but only if we don't already have any links
		if ((destAsset.getLinks() == null || !destAsset.getLinks().containsLinksFromSource()) 	
			 && sourceAsset.getLinks() != null && sourceAsset.getLinks().containsLinksFromSource())
		{
			// Links are copied only when the destination has no outgoing links, so existing
			// destination links are never mixed with the source's links.
			LinkCollection destLinks = destAsset.getLinks();
			if (destLinks == null)
			{
				// A new collection is created for the destination's asset id.
				destLinks = new LinkCollection(destAsset.getAssetId());
				destAsset.setLinks(destLinks);
			}
			
			Link[] links = sourceAsset.getLinks().getAllLinksFromSource();
			for (int i = 0; i < links.length; i++)
			{
				// Each link is rebuilt with the destination collection's source id, keeping the
				// target, type, follow-latest flag and sequence, so the copy starts from the
				// destination asset.
				Link newLink = new Link(destLinks.getSourceId(), links[i].getLinkDestinationId(), links[i].getLinkTypeId());
				newLink.setFollowLatestVersionOfDestination(links[i].getFollowLatestVersionOfDestination());
				newLink.setSequence(links[i].getSequence());
				destLinks.addLink(newLink);
			}
		}
	}
	
	/**
	 * Copy any vocab terms from the source asset if they do not already exist in the
	 * dest asset.  Vocab terms are term ids that are assigned directly to the asset.
	 * @param sourceAsset
	 * @param destAsset
	 */
	public static void copyVocabTerms(Asset sourceAsset, Asset destAsset)
	{
		log.trace(">>copyVocabTerms()");
		
		// Nothing happens when the source has no terms. A null or empty destination list is
		// replaced by the source's list.
		if (sourceAsset.getVocabTermList() != null && !sourceAsset.getVocabTermList().isEmpty())
		{
			// - check for any assigned vocab terms on the dest asset
			if (destAsset.getVocabTermList() != null && !destAsset.getVocabTermList().isEmpty())
			{
				// - scan thru the list and compare term ids so that no term already on the
				//   dest asset is added again
				Iterator<Term> coTerms = sourceAsset.getVocabTermList().iterator();
				while (coTerms.hasNext())
				{
					Term coTerm = coTerms.next();
					// Terms are matched by term id, not object identity. termId must be non-null
					// because equals is called on it.
					TeamsNumberIdentifier termId = coTerm.getTermId();
					boolean foundDup = false;
					
					Iterator<Term> ciTerms = destAsset.getVocabTermList().iterator();
					while (ciTerms.hasNext())
					{
						// - if we already have the vocab term then set our dup flag
						if (termId.equals(ciTerms.next().getTermId()))
						{
							foundDup = true;
							break;
						}
					}
					
					// - only add the source term if it was not found on the dest asset
					if (!foundDup)
						destAsset.addVocabTerm(coTerm);
				}
			}
			else 
			{
				// - dest asset has no vocab terms, so simply set it to use a copy of the source's term list.
				destAsset.setVocabTermList(new ArrayList<Term>(sourceAsset.getVocabTermList()));
			}
		}
		
		log.trace("<<copyVocabTerms()");
	}
	
	/**
	 * Removes all of the core asset metadata fields from the specified metadata collection.
	 * @param metadataCollection The metadata collection to remove the fields from.
	 */
	public static void removeCoreAssetMetadataFields(MetadataCollection metadataCollection)
	{
		log.trace(">>removeCoreAssetMetadataFields()");
		
		if (metadataCollection != null)
		{
			// The field array is read once, and removal happens on the collection. An array's
			// length cannot change, so the loop still visits every field.
			MetadataField[] fields = metadataCollection.getAllMetadataFields();
			if (fields != null)
			{
				// The debug flag is read once, so the per-field message string is built only when
				// debug logging is on.
				boolean debug = log.isDebugEnabled();
				for (int i = 0; i < fields.length; i++)
				{
					// A field is core only when its table is UOIS (case-insensitive) and a
					// case-sensitive String.contains finds its column name in the comma-joined
					// list. A null column name throws NullPointerException here.
					if ("UOIS".equalsIgnoreCase(fields[i].getTableName())
						&& ("UOI_ID,LOGICAL_UOI_ID,VERSION,CONTENT_TYPE,MODEL_ID,META_MODEL_ID,NAME,MASTER_OBJ_ID," +
							"MASTER_OBJ_NAME,IMPORT_DT,IMPORT_USER_ID,THUMB_NAIL_OBJ_ID,SCREEN_RES_OBJ_ID," +
							"METADATA_STATE,METADATA_STATE_USER_ID,METADATA_STATE_DT,CONTENT_STATE," +
							"CONTENT_STATE_USER_ID,CONTENT_STATE_DT").contains(fields[i].getColumnName()))
					{
						metadataCollection.removeMetadataElement(fields[i], true);
						if (debug)
							log.debug("Removed core metadata field with id " + fields[i].getId());
					}
				}
			}
		}
		
		log.trace("<<removeCoreAssetMetadataFields()");
	}
	
}
