/*
 * Clears caches in two ways: three methods broadcast clear requests for named cache categories on
 * the server or client topics from CacheConstants, and two methods remove specific keys from the
 * local CacheManager's metadata category. The remote server and client methods build a
 * CacheManagerBroadcastHelper for each group of categories and call clearRemoteCacheCategories on
 * it. The legacy method hands the client topic to TeamsClientLegacyCacheCleaner instead. There is
 * no shared state between methods, so they can be called in any order. Within a method, the steps
 * run in sequence, and an exception from one step stops the steps after it.
 */
package com.eldanex.cache;

import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.exception.BaseTeamsException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import evsara.common.common.TeamsException;

public class ClearCacheHelper
{
    private static final Log log = LogFactory.getLog(ClearCacheHelper.class);

    /**
     * Sends eleven broadcasts on the server topic covering twelve categories, with search and
     * metadata paired in the first. If one broadcast throws, every category after it in this
     * method stays uncleared.
     */
    public static void clearRemoteAppServerCaches() throws BaseTeamsException
    {
    	// clear search cache
        String serverTopic;
        CacheManagerBroadcastHelper helper;
        
        serverTopic = CacheConstants.CACHE_TOPIC_SERVER;
        // Each helper binds one topic to a fixed array of categories; grouping categories in one
        // array clears them through a single helper call.
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_SEARCH,
            CacheConstants.CACHE_CATEGORY_METADATA_INFO
            });
        // A helper does nothing until this is called, so a new assignment without the call would
        // leave that category uncleared.
        helper.clearRemoteCacheCategories();

        // Clear the transformer info
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_TRANSFORMER_INFO
            });
        helper.clearRemoteCacheCategories();

        // Clear the content info
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_CONTENT_INFO
            });
        helper.clearRemoteCacheCategories();

        // Clear link info
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_LINK_INFO
            });
        helper.clearRemoteCacheCategories();

        // Clear event info
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_EVENT_INFO
            });
        helper.clearRemoteCacheCategories();

        // Clear security info
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_SECURITY_INFO
            });
        helper.clearRemoteCacheCategories();
        
        // Clear Preference info
        helper = new CacheManagerBroadcastHelper(serverTopic, new String[]
        {   
            CacheConstants.CACHE_CATEGORY_PREFERENCES
            });
        helper.clearRemoteCacheCategories();
        
        helper = new CacheManagerBroadcastHelper(serverTopic, 
            new String[] {   CacheConstants.CACHE_CATEGORY_EXPORT_TEMPLATES });        
        helper.clearRemoteCacheCategories();        
        
        helper = new CacheManagerBroadcastHelper(serverTopic, 
                    new String[] {   CacheConstants.CACHE_CATEGORY_PROCESS_RULES });        
        helper.clearRemoteCacheCategories();        
        
        // Clear Domain values
        helper = new CacheManagerBroadcastHelper(serverTopic, 
                                                 new String[] { CacheConstants.CACHE_CATEGORY_DOMAIN_VALUES } );
        helper.clearRemoteCacheCategories();

        // Clear partition cache
        helper = new CacheManagerBroadcastHelper(serverTopic, 
            new String[] { CacheConstants.CACHE_CATEGORY_OTDS_USER_PARTITIONS });
        helper.clearRemoteCacheCategories();
        // Reached only if every broadcast above succeeded, so this debug line marks a complete
        // pass.
        log.debug("clearRemoteAppServerCaches");
    }

    /**
     * Broadcasts the clearing of cache categories to the clients topic.
     * 
     * @throws BaseTeamsException
     */
    public static void clearRemoteClientCaches() throws BaseTeamsException
    {
        // Despite its name, this variable is given the clients topic, not the server topic.
        String serverTopic;
        CacheManagerBroadcastHelper helper;
        
        // clear search cache
        serverTopic = CacheConstants.CACHE_TOPIC_CLIENTS;
        // The client topic receives only search, metadata and the three administration categories,
        // none of the other server-side categories cleared above.
        helper = new CacheManagerBroadcastHelper(serverTopic,
            new String[]
            { 
                CacheConstants.CACHE_CATEGORY_SEARCH, 
                CacheConstants.CACHE_CATEGORY_METADATA_INFO
            });
        helper.clearRemoteCacheCategories();

        // clear security policy, role and user group caches
        helper = new CacheManagerBroadcastHelper(serverTopic,
            new String[]
            { 
                CacheConstants.CACHE_CATEGORY_SECURITY_POLICY_ADMINISTRATOR,
                CacheConstants.CACHE_CATEGORY_ROLE,
                CacheConstants.CACHE_CATEGORY_USER_GROUP_ADMINISTRATOR
            });
        // The security policy, role and user group categories go out together in one helper, so
        // they are cleared by a single call.
        helper.clearRemoteCacheCategories();
        log.debug("clearRemoteClientCaches()");
    }

    /**
     * Clears the remote caches of the legacy style TEAMS cache clearing
     * mechanism
     */
    public static void clearRemoteTeamsClientLegacyCaches() throws TeamsException, BaseTeamsException
    {
        // This class broadcasts the clear message to all active clients
        TeamsClientLegacyCacheCleaner helper = new TeamsClientLegacyCacheCleaner(CacheConstants.CACHE_TOPIC_CLIENTS);
        // Uses the legacy mechanism instead of category names, which is why TeamsException can
        // also be thrown here.
        helper.broadcastClearRemoteLegacyCaches();
        log.debug("clearRemoteTeamsClientLegacyCaches");
    }

    /**
     * Removes the domain and domain value entries from the local metadata
     * cache.
     * 
     * @throws BaseTeamsException
     */
    public static void clearServerMetadataCache() throws BaseTeamsException
    {
        // flush the metadata cache
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.DOMAINS_CACHE_KEY);
        // Only the domain and domain-value keys are removed; other entries in the metadata
        // category remain. The removal is local to this CacheManager and is not broadcast.
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.DOMAIN_VALUES_CACHE_KEY);
        log.debug("clearServerMetadataCache");
    }
    
    /**
     * Removes six metadata-model map keys from the local metadata category. It does not touch the
     * domain keys that clearServerMetadataCache removes, so clearing both needs both calls.
     */
    public static void clearLocalCache() throws BaseTeamsException
    {
        // flush the metadata cache
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.MODEL_MAP_KEY);
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.FIELD_MAP_KEY);
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.CATEGORY_MAP_KEY);
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.TABLE_MAP_KEY);
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.RESTRICTED_FIELD_MAP_KEY);
        CacheManager.getInstance().removeCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, CacheConstants.RESTRICTED_KEYWORD_FIELD_MAP_KEY);
        // Logged only after all six removals have returned without an exception.
        log.debug("clearLocalCache");
    }
}
