package com.eldanex.asset.imprt;

import java.io.Serializable;

/**
 * What an upload holds: one MasterFile for each asset to import.
 */
public class UploadManifest implements Serializable
{
	private static final long serialVersionUID = 1L;

	private MasterFile[] masterFiles;

	public MasterFile[] getMasterFiles()
	{
		return masterFiles;
	}

	public void setMasterFiles(MasterFile[] masterFiles)
	{
		this.masterFiles = masterFiles;
	}
}
