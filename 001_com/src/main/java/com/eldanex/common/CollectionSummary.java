package com.eldanex.common;

import java.io.Serializable;

/**
 * The size and position of a page of a longer list.
 */
public class CollectionSummary implements Serializable
{
	private static final long serialVersionUID = 1L;
}
