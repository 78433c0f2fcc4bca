/*
 * Holds one cascading group's definition as a mutable bean: identity, prompt and description,
 * domain table name, element count, implementation class name, elements keyed by integer, domain
 * values, a cacheable flag and string attributes. Each getter returns its field and each setter
 * overwrites it, with no validation or copying.
 */
package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serialization fails unless every object reachable from the map, list and identifier fields is
 * itself serializable.
 */
public class CascadingGroup implements Cloneable, Serializable
{

	private TeamsIdentifier id;
	private String prompt;
	private String descr;
	private String domainTableName;
	/**
	 * Stored apart from elementMap; nothing here keeps this count equal to the map's size.
	 */
	private int noOfElements;
	private String implementationClass;

	private Map<Integer, CascadingElement> elementMap;
	private List<CascadingDomainValue> cascadingDomainValues;
	/**
	 * Defaults to false until setCacheable is called.
	 */
	private boolean cacheable;
	private Map<String, String> attributes;

	public TeamsIdentifier getId()
	{
		return id;
	}

	public void setId(TeamsIdentifier id)
	{
		this.id = id;
	}

	public String getPrompt()
	{
		return prompt;
	}

	public void setPrompt(String prompt)
	{
		this.prompt = prompt;
	}

	public String getDescr()
	{
		return descr;
	}

	public void setDescr(String descr)
	{
		this.descr = descr;
	}

	public String getDomainTableName()
	{
		return domainTableName;
	}

	public void setDomainTableName(String domainTableName)
	{
		this.domainTableName = domainTableName;
	}

	public int getNoOfElements()
	{
		return noOfElements;
	}

	public void setNoOfElements(int noOfElements)
	{
		this.noOfElements = noOfElements;
	}

	public String getImplementationClass()
	{
		return implementationClass;
	}

	public void setImplementationClass(String implementationClass)
	{
		this.implementationClass = implementationClass;
	}

	public Map<Integer, CascadingElement> getElementMap()
	{
		return elementMap;
	}

	public void setElementMap(Map<Integer, CascadingElement> elementMap)
	{
		// Stores the caller's map itself, so the caller's later changes show through
		// getElementMap.
		this.elementMap = elementMap;
	}

	public List<CascadingDomainValue> getCascadingDomainValues()
	{
		return cascadingDomainValues;
	}

	public void setCascadingDomainValues(List<CascadingDomainValue> cascadingDomainValues)
	{
		this.cascadingDomainValues = cascadingDomainValues;
	}

	public boolean isCacheable()
	{
		return cacheable;
	}

	public void setCacheable(boolean cacheable)
	{
		this.cacheable = cacheable;
	}

	public Map<String, String> getAttributes()
	{
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes)
	{
		this.attributes = attributes;
	}

}
