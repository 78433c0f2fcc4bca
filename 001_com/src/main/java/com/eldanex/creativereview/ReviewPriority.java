package com.eldanex.creativereview;

import java.io.Serializable;

/**
 * The priority of a creative review.
 */
public class ReviewPriority implements Serializable
{
	private static final long serialVersionUID = 1L;
}
