package com.eldanex.links;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The links of one asset, the source: those going out from it and those coming in to it.
 */
public class LinkCollection implements Serializable
{
	private TeamsIdentifier _sourceId;
	private List<Link> _links = new ArrayList<Link>();

	public LinkCollection(TeamsIdentifier sourceId)
	{
		_sourceId = sourceId;
	}

	public TeamsIdentifier getSourceId()
	{
		return _sourceId;
	}

	public void addLink(Link link)
	{
		_links.add(link);
	}

	public boolean containsLinksFromSource()
	{
		return getAllLinksFromSource().length > 0;
	}

	/**
	 * @return the links that go out from the source asset, in the order they were added
	 */
	public Link[] getAllLinksFromSource()
	{
		List<Link> fromSource = new ArrayList<Link>();
		for (Link link : _links)
		{
			if (_sourceId != null && _sourceId.equals(link.getLinkSourceId()))
			{
				fromSource.add(link);
			}
		}
		return fromSource.toArray(new Link[fromSource.size()]);
	}
}
