package com.eldanex.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The in-JVM cache: objects by category and key. A cached object that is a Map may also lose one
 * entry at a time (removeCachedEntry).
 */
public class CacheManager
{
	private static final Log log = LogFactory.getLog(CacheManager.class);

	private static final CacheManager INSTANCE = new CacheManager();

	private final Map<String, Map<String, Object>> categories = new ConcurrentHashMap<String, Map<String, Object>>();

	private CacheManager()
	{
	}

	public static CacheManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the object cached under the category and key, or null when there is none.
	 */
	public Object getCachedObject(String category, String key)
	{
		Map<String, Object> objects = categories.get(category);
		return objects == null ? null : objects.get(key);
	}

	/**
	 * Caches the object under the category and key; a null object removes the entry.
	 */
	public void setCachedObject(String category, String key, Object object)
	{
		if (object == null)
		{
			removeCachedObject(category, key);
			return;
		}
		categories.computeIfAbsent(category, c -> new ConcurrentHashMap<String, Object>()).put(key, object);
	}

	public void removeCachedObject(String category, String key)
	{
		Map<String, Object> objects = categories.get(category);
		if (objects != null && key != null)
			objects.remove(key);
	}

	public void removeCachedCategory(String category)
	{
		if (category != null && categories.remove(category) != null)
			log.debug("Removed cache category " + category);
	}

	/**
	 * Removes one entry from the Map cached under the category and key.
	 */
	public void removeCachedEntry(String category, String key, String entryId)
	{
		Object object = getCachedObject(category, key);
		if (object instanceof Map)
			((Map<?, ?>) object).remove(entryId);
	}
}
