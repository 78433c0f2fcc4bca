package com.eldanex.entity;

/**
 * An object that carries an id.
 */
public interface TeamsIdentifiable
{
	TeamsIdentifier getId();
}
