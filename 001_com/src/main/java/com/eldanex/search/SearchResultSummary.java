package com.eldanex.search;

import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

/**
 * What a search run returns: the id of its result set and the number of hits.
 */
public class SearchResultSummary implements Serializable
{
	private static final long serialVersionUID = 1L;

	private TeamsNumberIdentifier _id;
	private long _hitCount;

	public TeamsNumberIdentifier getId()
	{
		return _id;
	}

	public long getHitCount()
	{
		return _hitCount;
	}
}
