package com.eldanex.user;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders users by last name, ignoring case; a user without a last name comes first.
 */
public class LastNameComparator implements Comparator<TeamsUser>, Serializable
{
	private static final long serialVersionUID = 1L;

	public int compare(TeamsUser u1, TeamsUser u2)
	{
		String n1 = u1.getLastName();
		String n2 = u2.getLastName();
		if (n1 == null || n2 == null)
			return n1 == null ? (n2 == null ? 0 : -1) : 1;
		return n1.compareToIgnoreCase(n2);
	}
}
