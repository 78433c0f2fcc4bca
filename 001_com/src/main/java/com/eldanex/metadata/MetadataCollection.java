package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered collection of metadata elements, which may be collections themselves.
 */
public class MetadataCollection extends MetadataElement
{
	private static final long serialVersionUID = 1L;

	private List<MetadataElement> _elements = new ArrayList<MetadataElement>();

	@Override
	public boolean isContainer()
	{
		return true;
	}

	/**
	 * The children, read-only once the collection is immutable.
	 */
	public List<MetadataElement> getMetadataElementList()
	{
		return _objectImmutable ? Collections.unmodifiableList(_elements) : _elements;
	}

	public Iterator<MetadataElement> getMetadataElementIterator()
	{
		return getMetadataElementList().iterator();
	}

	public MetadataElement[] getMetadataElements()
	{
		return _elements.toArray(new MetadataElement[_elements.size()]);
	}

	public void setMetadataElements(List<MetadataElement> elements)
	{
		checkMutable();
		_elements = elements;
	}

	public boolean isEmpty()
	{
		return _elements.isEmpty();
	}

	public void addMetadataElement(MetadataElement element)
	{
		checkMutable();
		_elements.add(element);
	}

	/**
	 * Removes the element from the children of this collection.
	 */
	public void removeMetadataElement(MetadataElement element)
	{
		removeMetadataElement(element, false);
	}

	/**
	 * Removes the element from the children of this collection, and with recursive also from the
	 * collections below it.
	 */
	public void removeMetadataElement(MetadataElement element, boolean recursive)
	{
		checkMutable();
		if (!_elements.remove(element) && recursive)
		{
			for (MetadataElement child : _elements)
			{
				if (child.isContainer())
					((MetadataCollection) child).removeMetadataElement(element, true);
			}
		}
	}

	/**
	 * Puts the element in the place of the child with the same id, searching the collections below
	 * too with recursive; false when there is none.
	 */
	public boolean replaceElement(MetadataElement element, boolean recursive)
	{
		checkMutable();
		for (int i = 0; i < _elements.size(); i++)
		{
			MetadataElement child = _elements.get(i);
			if (element.getId() != null && element.getId().equals(child.getId()))
			{
				_elements.set(i, element);
				return true;
			}
			if (recursive && child.isContainer() && ((MetadataCollection) child).replaceElement(element, true))
				return true;
		}
		return false;
	}

	/**
	 * The element with that id among the children or below them, else null.
	 */
	public MetadataElement findElementById(TeamsIdentifier id)
	{
		for (MetadataElement child : _elements)
		{
			if (child.getId() != null && child.getId().equals(id))
				return child;
			if (child.isContainer())
			{
				MetadataElement found = ((MetadataCollection) child).findElementById(id);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Every field of this collection and of the collections below it, in order.
	 */
	public MetadataField[] getAllMetadataFields()
	{
		List<MetadataField> fields = new ArrayList<MetadataField>();
		collectFields(fields);
		return fields.toArray(new MetadataField[fields.size()]);
	}

	private void collectFields(List<MetadataField> fields)
	{
		for (MetadataElement child : _elements)
		{
			if (child.isContainer())
				((MetadataCollection) child).collectFields(fields);
			else
				fields.add((MetadataField) child);
		}
	}

	/**
	 * A copy with its own list of the same children.
	 */
	@Override
	public Object clone()
	{
		MetadataCollection clone = (MetadataCollection) super.clone();
		clone._elements = new ArrayList<MetadataElement>(_elements);
		return clone;
	}
}
