package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

/**
 * An element of a metadata tree: a field, or a collection (category, table, model) of elements.
 * Once made immutable, an element refuses every change; a clone starts out as the element was.
 */
public abstract class MetadataElement implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;

	protected boolean _objectImmutable = false;

	private TeamsIdentifier _id;
	private String _name;

	public TeamsIdentifier getId()
	{
		return _id;
	}

	public void setId(TeamsIdentifier id)
	{
		checkMutable();
		_id = id;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		checkMutable();
		_name = name;
	}

	public void makeElementImmutable()
	{
		_objectImmutable = true;
	}

	/**
	 * True for collections, whose elements are children of this one.
	 */
	public boolean isContainer()
	{
		return false;
	}

	public boolean isField()
	{
		return false;
	}

	/**
	 * True for the fields of a table, whose values are rows.
	 */
	public boolean isTabular()
	{
		return false;
	}

	/**
	 * A copy of this element alone; a collection's copy holds the same children.
	 */
	@Override
	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Throws IllegalStateException once the element is immutable.
	 */
	protected void checkMutable()
	{
		if (_objectImmutable)
			throw new IllegalStateException("Metadata element " + _id + " is immutable");
	}
}
