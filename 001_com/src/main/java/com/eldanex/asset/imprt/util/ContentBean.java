package com.eldanex.asset.imprt.util;

import com.eldanex.asset.imprt.MasterFile;

import java.io.File;
import java.util.List;

/**
 * The staged content of an import, as an upload manifest describes it: the directory the files
 * lie in and, for each asset, its master file with the files that come with it. File names are
 * relative to the asset directory.
 */
public class ContentBean
{
	private final File assetDirectory;
	private final List<MasterFile> masterFiles;

	public ContentBean(File assetDirectory, List<MasterFile> masterFiles)
	{
		this.assetDirectory = assetDirectory;
		this.masterFiles = masterFiles;
	}

	public File getAssetDirectory()
	{
		return assetDirectory;
	}

	public List<MasterFile> getMasterFiles()
	{
		return masterFiles;
	}
}
