package com.eldanex.cache;

/**
 * Several cache constants macro.
 */
public final class CacheConstants
{
    // CACHE CATEGORIES (Use the below categories as key types for cache
    // entries)

    /** Metadata info cacheList key type */
    public static final String CACHE_CATEGORY_METADATA_INFO = "METADATA_INFO";

    /** Content info cacheList key type */
    public static final String CACHE_CATEGORY_CONTENT_INFO = "CONTENT_INFO";

    /** link info cacheList key type */
    public static final String CACHE_CATEGORY_LINK_INFO = "LINK_INFO";

    /** Connection info cacheList key type */
    public static final String CACHE_CATEGORY_CONNECTION_INFO = "CONNECTION_INFO";

    /** Search cache category */
    public static final String CACHE_CATEGORY_SEARCH = "SEARCH";

    /** Role cache category */
    public static final String CACHE_CATEGORY_ROLE = "ROLE";

    /** Security Policy Administrator cache category */
    public static final String CACHE_CATEGORY_SECURITY_POLICY_ADMINISTRATOR = "SECURITY_POLICY_ADMINISTRATOR";

    /** User Group Administrator cache category */
    public static final String CACHE_CATEGORY_USER_GROUP_ADMINISTRATOR = "USER_GROUP_ADMINISTRATOR";

    /** Preferences cache category **/
    public static final String CACHE_CATEGORY_PREFERENCES = "PREFERENCES";

    /** transformer info cacheList key type */
    public static final String CACHE_CATEGORY_TRANSFORMER_INFO = "TRANSFORMER_INFO";

    /** event info cacheList key type */
    public static final String CACHE_CATEGORY_EVENT_INFO = "EVENT_INFO";

    /** security info cacheList key type */
    public static final String CACHE_CATEGORY_SECURITY_INFO = "SECURITY_INFO";

    /** UX client Templates info cacheList key type */
    public static final String CACHE_CATEGORY_UX_CLIENT_TEMPLATES_INFO = "client.templates";

    /**
     * Terms Object cache category
     */
    public static final String CACHE_CATEGORY_TERMS = "ALL_TERMS_IN_DATABASE";

    /**
     * Security policies cache category
     */
    public static final String CACHE_CATEGORY_SECURITY_POLICIES = "ALL_SECURITY_POLICIES_IN_DATABASE";

    /**
     * DOMAIN_VALUES is a whole category, cleared by broadcast. DOMAIN_VALUES_CACHE_KEY is a single
     * entry inside METADATA_INFO.
     */
    public static final String CACHE_CATEGORY_DOMAIN_VALUES = "DOMAIN_VALUES";

    public static final String CACHE_CATEGORY_EXPORT_TEMPLATES = "EXPORT_TEMPLATES";

    public static final String CACHE_CATEGORY_PROCESS_RULES = "PROCESS_RULES";    
    
    public static final String CACHE_CATEGORY_JAXB_CONTEXT = "JAXB_CONTEXT";

    public static final String CACHE_CATEGORY_OTDS_USER_PARTITIONS = "OTDS_USER_PARTITIONS"; 
    
    /**
     * The stored value has no OTDS prefix. Lookups match the value, not the constant name.
     */
    public static final String CACHE_CATEGORY_OTDS_ALL_USER_DOMAINS = "ALL_USER_DOMAINS";
    /**
     * ClearCacheHelper broadcasts none of EMBEDDED_METADATA, JAXB_CONTEXT or ALL_USER_DOMAINS, so
     * a category stays uncleared until it is added there.
     */
    public static final String CACHE_CATEGORY_EMBEDDED_METADATA = "EMBEDDED_METADATA";
    

    // CACHE MESSAGE TYPES

    /** Cache broadcast message type <code>String</code> */
    public static final String CLEAR_CLIENT_LEGACY_CACHE_MESSAGE_TYPE = "Clear client legacy cache";

    /** Clear legacy cache message type <code>String</code> */
    public static final String CLEAR_WEB_CLIENT_LEGACY_CACHE_MESSAGE_TYPE = "Clear web client legacy cache";

    /** Clear legacy cache message type "CacheObjectName" <code>String</code> */
    public static final String CLEAR_CACHE_OBJECT_ENTRY_KEY = "clearCacheObjectEntry";

    /** Clear legacy cache message type "CacheObjectName" value <code>String</code> */
    public static final String CLEAR_CACHE_OBJECT_ENTRY_VALUE = "y";

    public static final String OTMM_ALL_NODES = "OTMM_ALL_NODES";


    // CACHE ENTRIES KEYS
    /** Domains cache entry key <code>String</code> */
    public static final String DOMAINS_CACHE_KEY = "Clear domains cache";

    /**
     * Despite the wording of its value, this is an entry key, not a message.
     * clearServerMetadataCache removes it from METADATA_INFO.
     */
    public static final String DOMAIN_VALUES_CACHE_KEY = "Clear domain values cache";

	/**
	 * These map keys are the storage manager's class name plus a suffix. clearLocalCache removes
	 * all six from METADATA_INFO, so a new map key needs adding there too.
	 */
	public static final String MODEL_MAP_KEY = "com.eldanex.server.metadata.entity.MetadataEntityStorageManager-MODEL_CACHE";

	public static final String FIELD_MAP_KEY = "com.eldanex.server.metadata.entity.MetadataEntityStorageManager-FIELD_MAP";

	public static final String CATEGORY_MAP_KEY = "com.eldanex.server.metadata.entity.MetadataEntityStorageManager-CATEGORY_MAP";

	public static final String TABLE_MAP_KEY = "com.eldanex.server.metadata.entity.MetadataEntityStorageManager-TABLE_MAP";

	public static final String RESTRICTED_FIELD_MAP_KEY = "com.eldanex.server.metadata.entity.MetadataEntityStorageManager-RESTRICTED_FIELD_MAP";

	public static final String RESTRICTED_KEYWORD_FIELD_MAP_KEY = "com.eldanex.server.metadata.entity.MetadataEntityStorageManager-RESTRICTED_KEYWORD_FIELD_MAP";
    /**
     * These are entry keys, not categories. No shown helper clears them.
     */
    public static final String CACHE_KEY_USER_PREFERENCES = "USER_PREFERENCES"; 
    public static final String CACHE_KEY_USER_PREFERENCES_BY_MODEL = "USER_PREFERENCES_BY_MODEL"; 


    public CacheConstants() {
    }

    // JMS topics
    public static final String CACHE_TOPIC_SERVER = "TEAMS/cache";
    /**
     * Client-side clears and the legacy cleaner publish here. Server categories go to TEAMS/cache.
     */
    public static final String CACHE_TOPIC_CLIENTS = "TEAMS/web";
}
