/*
 * Key for one preference value. Equality and hash use all three parts, so PreferenceCache.find can
 * build a fresh PrefDataId to look up a stored one.
 */
package com.eldanex.common.prefs;

import java.io.Serializable;
import java.util.Objects;

/**
 * The id of one Tresource value: its component, key and value name.
 */
public class PrefDataId implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String component;
	private final String key;
	private final String name;

	public PrefDataId(String component, String key, String name)
	{
		this.component = component;
		this.key = key;
		this.name = name;
	}

	public String getComponent()
	{
		return component;
	}

	public String getKey()
	{
		return key;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (!(o instanceof PrefDataId))
			return false;
		PrefDataId other = (PrefDataId) o;
		// Objects.equals counts two nulls as equal, so two ids with a null key match.
		return Objects.equals(component, other.component) && Objects.equals(key, other.key)
				&& Objects.equals(name, other.name);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(component, key, name);
	}

	@Override
	public String toString()
	{
		// The literal is one backslash: component "app", key "x" and name "y" print as [app\x] y.
		return "[" + component + "\\" + key + "] " + name;
	}
}
