package com.eldanex.search.facet;

import java.io.Serializable;

/**
 * A facet value the user picked to narrow a search.
 */
public class FacetFieldRestriction implements Serializable
{
	private static final long serialVersionUID = 1L;
}
