package com.eldanex.entity;

/**
 * A unit of content with an id.
 */
public interface TeamsUnit
{
	TeamsIdentifier getTeamsId();
}
