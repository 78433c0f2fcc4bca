package com.eldanex.creativereview;

import java.io.Serializable;

/**
 * The type of a creative review.
 */
public class ReviewType implements Serializable
{
	private static final long serialVersionUID = 1L;
}
