package com.eldanex.creativereview;

import java.io.Serializable;

/**
 * What the review tool needs to open a review's assets.
 */
public class CreativeReviewLaunchObject implements Serializable
{
	private static final long serialVersionUID = 1L;
}
