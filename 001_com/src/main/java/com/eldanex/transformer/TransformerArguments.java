package com.eldanex.transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The argument values given to one transformation, in the order of the transformer's arguments.
 */
public class TransformerArguments implements Serializable
{
	private static final long serialVersionUID = 1L;

	private List<String> _arguments = new ArrayList<String>();

	public List<String> getArguments()
	{
		return _arguments;
	}

	public void setArguments(List<String> arguments)
	{
		_arguments = arguments;
	}
}
