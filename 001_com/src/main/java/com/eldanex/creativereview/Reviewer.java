package com.eldanex.creativereview;

import java.io.Serializable;

/**
 * A user taking part in a creative review, with the role and due date the review gives them.
 */
public class Reviewer implements Serializable
{
	private static final long serialVersionUID = 1L;
}
