package com.eldanex.security;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The permissions the caller holds on one object.
 */
public class AccessControlDescriptor implements Serializable
{
	private Set<String> _permissions = new HashSet<String>();

	/**
	 * Whether the caller holds the permission of that name (such as
	 * "text.securityPolicy.permission.PreviewViewPermission").
	 */
	public boolean hasPermission(String permissionName)
	{
		return _permissions.contains(permissionName);
	}
}
