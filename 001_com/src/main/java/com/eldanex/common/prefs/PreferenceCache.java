package com.eldanex.common.prefs;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The preference values read so far, by id. TPrefJApi keeps one in the CacheManager.
 */
public class PreferenceCache implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Map<PrefDataId, PrefData> values = new ConcurrentHashMap<PrefDataId, PrefData>();

	public void insert(PrefData prefData)
	{
		values.put(prefData.getPrefDataId(), prefData);
	}

	/**
	 * Returns the cached value, or null when it is not cached.
	 */
	public PrefData find(String component, String key, String name)
	{
		return values.get(new PrefDataId(component, key, name));
	}

	/**
	 * Returns the cached values that are public settings; empty when there are none.
	 */
	public Map<PrefDataId, PrefData> findPublicValues()
	{
		Map<PrefDataId, PrefData> publicValues = new HashMap<PrefDataId, PrefData>();
		for (Map.Entry<PrefDataId, PrefData> entry : values.entrySet())
		{
			if (entry.getValue().getPublicSystemConfiguration())
				publicValues.put(entry.getKey(), entry.getValue());
		}
		return publicValues;
	}
}
