package com.eldanex.security;

import java.io.Serializable;

/**
 * The criteria of a user search, passed to the user bean as the caller builds them.
 */
public class UserCriteria implements Serializable
{
	private static final long serialVersionUID = 1L;
}
