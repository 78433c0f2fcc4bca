package com.eldanex.user;

import java.io.Serializable;

/**
 * A user department, as the user bean lists them. Nothing in this code base reads one.
 */
public class UserDepartment implements Serializable
{
	private static final long serialVersionUID = 1L;
}
