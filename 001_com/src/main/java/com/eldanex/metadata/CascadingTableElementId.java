package com.eldanex.metadata;

import java.io.Serializable;

/**
 * The id of a level of a cascading group's table.
 */
public class CascadingTableElementId implements Serializable
{
	private static final long serialVersionUID = 1L;
}
