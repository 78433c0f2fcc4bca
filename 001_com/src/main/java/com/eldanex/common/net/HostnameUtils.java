package com.eldanex.common.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The name of the host this JVM runs on.
 */
public final class HostnameUtils
{
	private HostnameUtils()
	{
	}

	/**
	 * Returns the local host name, or "localhost" when it can't be resolved.
	 */
	public static String getHostname()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			return "localhost";
		}
	}
}
