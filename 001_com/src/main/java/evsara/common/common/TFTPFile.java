package evsara.common.common;

import java.io.File;

/**
 * One file queued for FTP: its name, the local folder it is read from (always ending with a
 * separator, so that folder + name is its path) and the remote folder it goes to (null for the
 * default one).
 */
public class TFTPFile
{
	private final String filename;
	private final String localDir;
	private final String remoteDir;
	private final int fileType;

	public TFTPFile(String filename, String localDir, String remoteDir, int type)
	{
		this.filename = filename;
		this.localDir = localDir == null || localDir.endsWith(File.separator) ? localDir : localDir + File.separator;
		this.remoteDir = remoteDir;
		this.fileType = type;
	}

	public String getFilename()
	{
		return filename;
	}

	public String getLocalDir()
	{
		return localDir;
	}

	public String getRemoteDir()
	{
		return remoteDir;
	}

	public int getFileType()
	{
		return fileType;
	}
}
