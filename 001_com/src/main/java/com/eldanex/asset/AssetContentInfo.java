package com.eldanex.asset;

import com.eldanex.content.ContentInfo;

import java.io.Serializable;

/**
 * The content of an asset: its master file and the supporting files that come with it.
 */
public class AssetContentInfo implements Serializable
{
	private ContentInfo _masterContent;
	private ContentInfo[] _supportingContent;

	public ContentInfo getMasterContent()
	{
		return _masterContent;
	}

	public void setMasterContent(ContentInfo masterContent)
	{
		_masterContent = masterContent;
	}

	public ContentInfo[] getSupportingContent()
	{
		return _supportingContent;
	}
}
