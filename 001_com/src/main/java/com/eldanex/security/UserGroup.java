package com.eldanex.security;

import java.io.Serializable;

/**
 * A user group, as the user bean lists them. Nothing in this code base reads one.
 */
public class UserGroup implements Serializable
{
	private static final long serialVersionUID = 1L;
}
