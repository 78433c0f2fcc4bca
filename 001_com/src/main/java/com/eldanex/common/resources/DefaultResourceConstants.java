package com.eldanex.common.resources;

import com.eldanex.common.SystemProperty;

import java.io.File;

/**
 * Where the message resources of this install lie.
 */
public final class DefaultResourceConstants
{
	/** The folder of the MessageResources*.properties files under TEAMS_HOME. */
	public static final String RESOURCE_BUNDLE_DIR = SystemProperty.getTeamsHome() + File.separator + "data"
			+ File.separator + "resources";

	private DefaultResourceConstants()
	{
	}
}
