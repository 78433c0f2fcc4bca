package com.eldanex.app.content;

import com.eldanex.common.prefs.Preferences;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maps paths under the local content share root to the form a remote application uses. All
 * settings are read once from preferences when the class loads and never change afterwards.
 */
public final class ContentShareHelper
{
	private static final Log log = LogFactory.getLog(ContentShareHelper.class);
	private static final File _rootDirLocal;
	private static final String _rootDirRemote;
	private static final char _remoteFileSeparatorChar;
	
	private static boolean _remoteConversionNeeded;
	
    static
    {
		// Load local and remote path, separator details.  These need to
		// exist in Tresource for operation.
		String localPath = Preferences.getPreference(
			"APPLICATION", "CONTENT_SHARE", "LOCAL_PATH");
		
		String remotePath = Preferences.getPreference(
			"APPLICATION", "CONTENT_SHARE", "REMOTE_PATH");
		
		String sep = Preferences.getPreference(
			"APPLICATION", "CONTENT_SHARE", "REMOTE_FILE_SEPARATOR_CHAR");
		
		// If any one of the three settings is missing, all three fall back together. The empty
		// paths then compare equal, so no conversion is done, and the local root resolves to the
		// working directory.
		if (localPath == null || remotePath == null || sep == null)
		{
			log.error("One or more content share parameters are not set - please verify the Tresource settings in the APPLICATION\\CONTENT_SHARE section");		
			localPath = "";
			remotePath = "";
			sep = "/";
		}
    	
		// This is a plain string comparison, so "/share" and "/share/" count as different roots
		// and turn conversion on.
		_remoteConversionNeeded = !localPath.equals(remotePath);
		
		if (log.isDebugEnabled())
		{
			log.debug("Local path: " + localPath);
			log.debug("Remote path: " + remotePath);
			log.debug("Separator char: " + sep);
			log.debug("Needs conversion: " + _remoteConversionNeeded);
		}		
    	
    	_rootDirLocal = new File(localPath);
    	_rootDirRemote = remotePath;
    	_remoteFileSeparatorChar = sep.charAt(0);
    	
    	// A missing root directory is only logged; the class still loads and conversions still
    	// run.
    	if (!_rootDirLocal.exists())
    	{
    		log.warn("Application share local root directory was not found: " + _rootDirLocal.getAbsolutePath() + " - please verify the Tresource settings in the APPLICATION\\CONTENT_SHARE section");
    	}
    }
	
	private ContentShareHelper()
	{
		// Prevent instances of this object being created.
	}
	
	/**
	 * @return the local root directory
	 */
	public static File getRootShareDirectoryLocal()
	{
		return _rootDirLocal;
	}
	
	/**
	 * @return the remote root directory
	 */
	public static String getRootShareDirectoryRemote()
	{
		return _rootDirRemote;
	}
	
	/**
	 * @return the remote file system's character used as the file separator
	 */
	public static char getRemoteFileSeparatorChar()
	{
		return _remoteFileSeparatorChar;
	}
	
	/**
	 * Convert a local file path within the content share area into a path
	 * representation for a remote application.  No conversion is done if
	 * the local and remote root paths are the same.
	 * 
	 * @param fileInSharedArea is a reference to the local path
	 * @return a String representing the remote file path
	 */
	public static String convertLocalPathToRemotePath(File fileInSharedArea)
	{
		return convertLocalPathToRemotePath(fileInSharedArea.getAbsolutePath());
	}
	
	/**
	 * Convert a local file path within the content share area into a path
	 * representation for a remote application.  No conversion is done if
	 * the local and remote root paths are the same.
	 * 
	 * @param fileInSharedAreaPath is the local path
	 * @return a String representing the remote file path
	 */
	public static String convertLocalPathToRemotePath(String fileInSharedAreaPath)
	{
		
		if (log.isDebugEnabled())
		{
			log.debug("Converting local path " + fileInSharedAreaPath);
		}
		
		// Check for a String prefix match that ends at a path separator boundary.
		String localRoot = _rootDirLocal.getAbsolutePath();
		
		// Check that this local representation is indeed in the content share area.
		if (!fileInSharedAreaPath.startsWith(localRoot)
				|| (fileInSharedAreaPath.length() > localRoot.length()
					&& !localRoot.endsWith(File.separator)
					&& fileInSharedAreaPath.charAt(localRoot.length()) != File.separatorChar))
		{
			if (log.isWarnEnabled())
			{
				log.warn("Local file path " + fileInSharedAreaPath + " is not within the content share area of " + _rootDirLocal.getAbsolutePath());
			}
			
			// Instead of failing we just return null to allow file converters to continue working.
			return null;
		}
		
		// Is conversion not needed?  If so short-circuit and just return
		// the value passed in.
		if (!_remoteConversionNeeded)
		{
			// With equal roots the input comes back exactly as given, with no separator rewriting.
			return fileInSharedAreaPath;
		}
		
		// A path equal to the root maps to the remote root, with no trailing separator added.
		if (fileInSharedAreaPath.length() == localRoot.length())
		{
			return _rootDirRemote; // Return remote share itself
		}
		
		// Form the segment of the file path that lies within the asset structure.
		// Need to add 1 for the local separator character.  We already know the
		// file path is larger than the root path.  Have at least 1 character as
		// a part of the filename.
		String relPath = fileInSharedAreaPath.substring(localRoot.length() + 1);
		
		// Capacity is the exact result length. Example: local root /data/share, file
		// /data/share/a/b.jpg, remote root S: with separator '\' gives relPath a/b.jpg and result
		// S:\a\b.jpg.
		StringBuilder pathBuilder = new StringBuilder(_rootDirRemote.length() + 1 + relPath.length());
		
		pathBuilder.append(_rootDirRemote)
				   .append(_remoteFileSeparatorChar);
		
		// If the local path is using a different separator character, then we
        // need to replace instances of the local separator char before appending
		// the value.
		if (File.separatorChar != _remoteFileSeparatorChar)
		{
			pathBuilder.append(relPath.replace(File.separatorChar, _remoteFileSeparatorChar));
		}
		else
		{
			pathBuilder.append(relPath);
		}
		
		if (log.isDebugEnabled())
		{
			log.debug("Remote path: " + pathBuilder.toString());
		}
		
		return pathBuilder.toString();
	}
}
