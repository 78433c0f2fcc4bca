/*
 * Holds one link as three ids fixed at construction: source, destination and link type. It also
 * holds two settable values: whether the link follows the latest version of its destination, and a
 * sequence number. The ids have no setters, so a link keeps the same endpoints and type for its
 * whole life.
 */
package com.eldanex.links;

import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

/**
 * A typed link from a source asset to a destination asset.
 */
public class Link implements Serializable
{
	private TeamsIdentifier _linkSourceId;
	private TeamsIdentifier _linkDestinationId;
	private TeamsIdentifier _linkTypeId;
	/**
	 * False until setFollowLatestVersionOfDestination is called, since a new link leaves it at the
	 * boolean default.
	 */
	private boolean _followLatestVersionOfDestination;
	/**
	 * Zero until setSequence is called.
	 */
	private long _sequence;

	public Link(TeamsIdentifier linkSourceId, TeamsIdentifier linkDestinationId, TeamsIdentifier linkTypeId)
	{
		_linkSourceId = linkSourceId;
		_linkDestinationId = linkDestinationId;
		_linkTypeId = linkTypeId;
	}

	public TeamsIdentifier getLinkSourceId()
	{
		return _linkSourceId;
	}

	public TeamsIdentifier getLinkDestinationId()
	{
		return _linkDestinationId;
	}

	public TeamsIdentifier getLinkTypeId()
	{
		return _linkTypeId;
	}

	public boolean getFollowLatestVersionOfDestination()
	{
		return _followLatestVersionOfDestination;
	}

	public void setFollowLatestVersionOfDestination(boolean followLatestVersionOfDestination)
	{
		_followLatestVersionOfDestination = followLatestVersionOfDestination;
	}

	public long getSequence()
	{
		return _sequence;
	}

	public void setSequence(long sequence)
	{
		_sequence = sequence;
	}
}
