package com.eldanex.entity;

import com.eldanex.xml.jaxb.TeamsIdentifierAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(value = TeamsIdentifierAdapter.class)
@XmlRootElement(name = "TeamsIdentifier")
public class TeamsIdentifier implements Serializable, Cloneable
{
	/**
	 * Mutable, yet equals and hashCode depend on it. Do not change it while the instance is a hash
	 * key or a shared constant.
	 */
	protected String _id;

	/**
	 * Creates a new id
	 */
	public TeamsIdentifier()
	{
	}

	/**
	 * Creates a new id
	 */
	public TeamsIdentifier(String id)
	{
		_id = id;
	}
	
	@XmlElement(required=true)
	public void setTeamsId(String id) {
		_id = id;
	}

	/** {@inheritDoc} */
	@Override
	public Object clone()
	{
		Object obj;
		try
		{
			// The class implements Cloneable, so the catch branch is not reached. The copy shares
			// the immutable id string.
			obj = super.clone();
		} catch (CloneNotSupportedException e)
		{
			// Should never happen.
			obj = null;
		}

		return obj;
	}

	/**
	 * Returns the teams id as a collection
	 * element of a list object.
	 * @return
	 */
	public List<TeamsIdentifier> asTeamsIdList()
	{
		List<TeamsIdentifier> idList = new ArrayList<TeamsIdentifier>();
		idList.add(this);

		return idList;
	}

	/**
	 * Returns the id as a string.
	 * @return
	 */
	public String getTeamsId()
	{
		return _id;
	}

	/**
	 * Returns the id as a string.
	 * @return
	 */
	public String asString()
	{
		return _id;
	}

	/** {@inheritDoc} */
	@Override
	public String toString()
	{
		return _id;
	}

	/**
	 * Returns the internal id as an array.
	 * @return
	 */
	public TeamsIdentifier[] asTeamsIdArray()
	{
		return new TeamsIdentifier[] { this };
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if ((o == null) || !(o instanceof TeamsIdentifier))
		{
			return false;
		}

		// A null id equals only the same instance. This matches hashCode's identity fallback.
		return _id != null
				&& _id.equals(((TeamsIdentifier) o)._id);
	}

	/**
	 * Returns true if the specified id has the same id value as this one.
	 */
	public boolean equalsId(TeamsIdentifier id)
	{
		if (id == null)
		{
			return false;
		}

		// Unlike equals, this takes only a TeamsIdentifier and skips the same-instance check, so
		// two null ids are never equal, even on one object.
		return _id != null && _id.equals(id._id);
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode()
	{
		if (_id != null)
		{
			return _id.hashCode();
		}
		// Identity hash keeps null-id instances distinct in hash collections, consistent with
		// equals.
		return super.hashCode();
	}

	/**
	 * Returns the id
	 * @return the id
	 */
	public String getId()
	{
		return _id;
	}

	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public void setId(String id)
	{
		_id = id;
	}
}
