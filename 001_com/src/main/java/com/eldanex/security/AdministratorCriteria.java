package com.eldanex.security;

import java.io.Serializable;

/**
 * The criteria of an administrator search, passed to the user bean as the caller builds them.
 */
public class AdministratorCriteria implements Serializable
{
	private static final long serialVersionUID = 1L;
}
