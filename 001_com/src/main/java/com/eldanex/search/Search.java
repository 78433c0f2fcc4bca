package com.eldanex.search;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A search to run: its conditions, in order, and the search plug-in that runs it.
 */
public class Search implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean _isInternal;
	private TeamsIdentifier _pluginId;
	private List<SearchCondition> _conditions = new ArrayList<SearchCondition>();

	public void setIsInternal(boolean isInternal)
	{
		_isInternal = isInternal;
	}

	public void setPluginId(TeamsIdentifier pluginId)
	{
		_pluginId = pluginId;
	}

	/**
	 * Appends the conditions after those already added.
	 */
	public void addConditions(SearchCondition[] conditions)
	{
		_conditions.addAll(Arrays.asList(conditions));
	}
}
