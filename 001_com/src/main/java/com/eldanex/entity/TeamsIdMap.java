package com.eldanex.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Generic map that associates an object with a TeamsId.
 * @param <T> Associated object type
 */
public class TeamsIdMap<T>  implements Serializable
{
	/**
	 * Keys follow TeamsIdentifier equality, which compares id strings. Changing a key's id after
	 * insertion leaves its entry unreachable by lookup.
	 */
	protected HashMap<TeamsIdentifier, T> _idToObjectMap;
	
	/**
	 * Creates a new Id to object map.
	 */
	public TeamsIdMap() {
		_idToObjectMap = new HashMap<TeamsIdentifier,T>();
	}
	
	/**
	 * Creates a new Id to object map.
	 * @param initialCapacity The initial capacity for the internal map.
	 */
	public TeamsIdMap(int initialCapacity) {
		// With load factor 1.0 the table resizes only once it is full. For example, 100 rounds up
		// to 128 buckets, and the first resize comes after 128 entries.
		_idToObjectMap = new HashMap<TeamsIdentifier,T>(initialCapacity,1.0f);
	}
	
	/**
	 * Creates a new Id to object map with the 
	 * specified id map.
	 * @param idMap The map to initialize into this properties map
	 *        (Can be null).
	 */
	public TeamsIdMap(Map<TeamsIdentifier, T> idMap) {
		// A null map gives an empty map. Otherwise entries are copied, so later changes to idMap
		// are not seen here, though the value objects are shared.
		if(idMap != null) {
			_idToObjectMap = new HashMap<TeamsIdentifier,T>(idMap);
		} else {
			_idToObjectMap = new HashMap<TeamsIdentifier,T>();
		}
	}

	/**
	 * Sets the object associated with
	 * the specified Teams Id, replacing any current association.
	 * @param id
	 */
	public void putTeamsIdAndAssociatedObject(TeamsIdentifier id, T assocObj) {
		// HashMap accepts a null id and null values.
		_idToObjectMap.put(id,assocObj);
	}
	
	/**
	 * Returns the associated object for the 
	 * specified teams id or null.
	 * @param id
	 * @return
	 */
	public T getAssociatedObjectForTeamsId(TeamsIdentifier id) {
		// Null means either no entry or an entry mapped to null; containsTeamsId tells them apart.
		return _idToObjectMap.get(id);
	}
	
	/**
	 * Returns true if there is an association for the
	 * specified teams id or false if not.
	 * @param id
	 * @return
	 */
	public boolean containsTeamsId(TeamsIdentifier id) {
		return _idToObjectMap.containsKey(id);
	}

	/**
	 * Returns this map as a set of Teams Id's.
	 * @return
	 */
	public Set<TeamsIdentifier> getTeamsIdSet() {
		// A live view: removing from it removes entries from this map.
		return _idToObjectMap.keySet();
	}

	/**
	 * Returns these associated objects as a collection.
	 * @return
	 */
	public Collection<T> getAssociatedObjects() {
		// A live view backed by the map, like the key set.
		return _idToObjectMap.values();
	}

	/**
	 * Returns the size of this dictionary.
	 * @return
	 */
	public int size() {
		return _idToObjectMap.size();
	}

	/**
	 * Returns the set of associated Teams Ids as an array.
	 * @return
	 */
	public TeamsIdentifier[] getTeamsIds() {
		// Builds a new array each call, so changing it does not affect the map.
		return getTeamsIdSet().toArray(new TeamsIdentifier[size()]);
	}
	
	/**
	 * Returns true if there are no mappings for this map.
	 * @return
	 */
	public boolean isEmpty() {
		return _idToObjectMap.isEmpty();
	}

	/**
	 * Returns this dictionary's values as a map.
	 * This is basically a backdoor to the underlying map, 
	 * so modification will have side effects.
	 * @return
	 */
	public Map<TeamsIdentifier, T> asMap() {
		// Returns the internal map itself, not a copy.
		return _idToObjectMap;
	}

	/**
	 * Clear's the underlying map for this dictionary.
	 */
	public void clear() {
		_idToObjectMap.clear();
	}
}
