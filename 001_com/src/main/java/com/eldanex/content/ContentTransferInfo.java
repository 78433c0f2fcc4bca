package com.eldanex.content;

/**
 * One file to move with ContentTransferHelper: the local file, and where it lies on the server,
 * a path relative to a named content area.
 */
public class ContentTransferInfo
{
	private String _localFilePath;
	private String _remoteNamedArea;
	private String _remoteRelativePath;

	public String getLocalFilePath()
	{
		return _localFilePath;
	}

	public void setLocalFilePath(String localFilePath)
	{
		_localFilePath = localFilePath;
	}

	public String getRemoteNamedArea()
	{
		return _remoteNamedArea;
	}

	public void setRemoteNamedArea(String remoteNamedArea)
	{
		_remoteNamedArea = remoteNamedArea;
	}

	public String getRemoteRelativePath()
	{
		return _remoteRelativePath;
	}

	public void setRemoteRelativePath(String remoteRelativePath)
	{
		_remoteRelativePath = remoteRelativePath;
	}
}
