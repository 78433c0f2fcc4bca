package com.eldanex.user;

import java.io.Serializable;

/**
 * The properties of a user, as the user bean hands them out. Nothing in this code base reads them.
 */
public class UserProperties implements Serializable
{
	private static final long serialVersionUID = 1L;
}
