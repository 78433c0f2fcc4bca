package com.eldanex.metadata;

import java.io.Serializable;

/**
 * A value of a lookup domain; its field value is what a field holding it shows.
 */
public class DomainValue implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String _fieldValue;

	public String getFieldValue()
	{
		return _fieldValue;
	}

	public void setFieldValue(String fieldValue)
	{
		_fieldValue = fieldValue;
	}
}
