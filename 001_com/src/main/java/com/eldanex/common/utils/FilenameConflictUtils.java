package com.eldanex.common.utils;

import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.config.ConfigurationUtil;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Utility functions for handling filename conflicts between existing files and files added through import or export.
 *
 */
public class FilenameConflictUtils
{

    /**
     * These substrings are rejected anywhere in a path or name: relative segments with either
     * separator, and their URL-encoded forms (%5C is a backslash, %2F is a slash). Because "./" is
     * on the list, a name such as "v1./x" is also rejected.
     */
    private static final String[] invalidDirectoryPath = new String[]{"..\\", "../", ".\\", "./", "..%5C", "..%2F", ".%5C", ".%2F"};
    /**
     * Both values are read once at class load, so later preference changes do not affect them
     * until the class is reloaded.
     */
    private static String namedAreaString = Preferences.getPreference("CONTENT", "CONFIG", "NAMED_AREA_NAMES", "IMPORT_WORKING_AREA");
    /**
     * If this is null, isAccessToPathAllowed returns true for every path.
     */
    private static String accessiblePaths = Preferences.getPreference("CONTENT", "CONFIG", "ACCESSIBLE_PATHS", null);
    /**
     * Utility method to collect in a Set all the filenames in the passed-in directory.
     * @param dir the directory whose filenames you want, for e.g, check for conflicts
     * @return a Set of filenames as Strings
     */
    public static Set<String> collectFilenames(File dir)
    {
        HashSet<String> nameSet = new HashSet<String>();
        // dir.list() returns null when dir is not a readable directory, and that case yields an
        // empty set.
        String[] names = dir.list();
        if (names != null)
        {
            nameSet.addAll(Arrays.asList(names));
        }
        return nameSet;
    }

    /**
     * Generates a filename that is not used in the passed-in Set of existing filenames.
     * @param filename the file name whose name we need to add to
     * @param existingFilenames a Set of filenames that exist
     * @return a filename that is guaranteed to not exist in the existingFilenames Set
     */
    public static String generateUniqueFilename(String filename,
    	                                            Set<String> existingFilenames)
    {
        // construct the string builder with a reasonable default length
        StringBuilder nameBuilder = new StringBuilder(filename.length());
        String nameSuffix = null;
        String namePrefix;
        // The check is "> 0", so a leading dot, as in ".profile", stays part of the name. With
        // "report.tar.gz", the split happens at the last dot and the result is "report.tar[1].gz".
        if (filename.lastIndexOf('.') > 0)
            {
            int dotPos = filename.lastIndexOf('.');
            namePrefix = filename.substring(0, dotPos);
            nameSuffix = filename.substring(dotPos);
        }
        else
        {
            namePrefix = filename;
        }

        // we have now split the file into a prefix and a suffix and
        // will add bracket numerics to the prefix and reattach the suffix
        nameBuilder.append(namePrefix);
        // Numbering starts at 1 and counts up until a name is unused: if "a.txt" and "a[1].txt"
        // exist, the result is "a[2].txt". The unchanged name is never returned.
        int conflictNum = 1;
        int startOverLen = nameBuilder.length();
        do
        {
            // chop the string builder back to the prefix length and start over
            nameBuilder.delete(startOverLen, nameBuilder.length());
            nameBuilder.append('[').append(conflictNum++).append(']');
            if (nameSuffix != null)
            {
                nameBuilder.append(nameSuffix);
            }
        }
        while (existingFilenames.contains(nameBuilder.toString()));

        return nameBuilder.toString();
    }

    /** This method checks whether the given filePath string has any directorey traversing local file system.
     * If it has traversing string in it, then it throws an exception.
     * @param filePath the file path string
     * @return returns the file path string 
     * @throws BaseTeamsException - throw if the file path has traversing string in it,
     * or if the path is not within the accessible paths.
     * "../" :-  local file system has traversal which is not acceptible.
     */
    public static String verifyFilePathForDataTraversal(String filePath) throws BaseTeamsException
    {
    	boolean isInValid=true;
    	if(filePath==null)
    		return filePath;
    	//To check anyone goes for malicious operation
    	String canonicalPath=filePath;
    	try {
    		File af=new File(filePath);
			canonicalPath=af.getCanonicalPath();
		} catch (IOException ie) {
			throw new BaseTeamsException("Not able to resolve the path provided"+ie.getMessage(),"The given file path ("+filePath+") is invalid.");
		}
		if (!isAccessToPathAllowed(canonicalPath)){		   	
			 throw new BaseTeamsException("Invalid file path. Permission denied.",
	           "You do not have permission to access the path ("+canonicalPath+") .");
		}
    	for (String path : invalidDirectoryPath)
    	{
    		if((filePath ==null)||(filePath.toUpperCase(Locale.ROOT).contains(path)) || endsInParentReference(filePath))
    		{
                throw new BaseTeamsException("Invalid file path. It has data traversal issue.",
                "The given file path ("+filePath+") is invalid. Data traversal characters are in it.");
    			
     		}
        }	
    	return filePath;
    }
    
    /** This method checks whether the given filePath string has any directory traversing local file system in it.
     * If it has traversing string in it, then it throws an exception.
     * @param file - File type , the file  whose path string needs to be check and verify
     * @return returns the given file
     * @throws BaseTeamsException - throw if the file path has traversing string in it.
     * "../" :-  local file system has traversal which is not acceptible.
     */
    public static File verifyFilePathForDataTraversal(File file) throws BaseTeamsException
    {
    	boolean isInValid=true;
    	if(file==null)
    		return file;
    	// An absolute path keeps any ".." segments, so the substring check still sees them.
    	String filePath=file.getAbsolutePath();
    	verifyFilePathForDataTraversal(filePath);
    	return file;
    	
    }    
    private static boolean isAccessToPathAllowed(String path) {
    	 
    	// The named-area map is read from and stored under this key in the CONTENT_INFO cache, so
    	// any other user of the same key sees the same map.
    	String cacheKey = "com.eldanex.server.content.task.GetNamedContentAreasMapTask-NAMED_AREAS_CACHE_KEY";
    	if(accessiblePaths != null) {
	    	Map<String, String> contentAreaMap = null;
	    	//Load the named content areas from cache if available.
	    	contentAreaMap = (Map<String, String>) CacheManager.getInstance().
	        	getCachedObject("CONTENT_INFO", cacheKey);
	    	 
	    	// On a cache miss, the map is rebuilt from the comma-separated NAMED_AREA_NAMES. Names
	    	// with no configured directory are skipped, and config variables in each directory are
	    	// expanded.
	    	if (contentAreaMap == null){
		    	contentAreaMap = new HashMap<String, String>();
		    	String[] names = StringUtils.split(namedAreaString, ',');
		    	for (int i = 0; i < names.length; i++) {
		    		String name = names[i].trim();
		    		String dir = Preferences.getPreference("CONTENT", "CONFIG",
		    				name,true);
		    		if (dir != null)
		    		{
		    			dir = ConfigurationUtil.expandConfigVariables(dir);
		    			contentAreaMap.put(name, dir);
		    		}
		        }
		    	CacheManager.getInstance().setCachedObject("CONTENT_INFO", cacheKey, contentAreaMap);
	        }   	
	    	//Check if the path is part of the accessible paths
	    	String[] accessiblePathsArray = accessiblePaths.split(",");
	    	for (String accessiblePath : accessiblePathsArray) {
    			 if (isInDirectory(path, accessiblePath)) {
    				 return true;
    			 }
	    	}
	    	//Check if the path is part of the named content areas defined in system config
	    	if(contentAreaMap != null && contentAreaMap.size() > 0) {
	    		for (String accessiblePath : contentAreaMap.values()) {
	    			 if (isInDirectory(path, accessiblePath)) {
	    				 return true;
	    			 }
	    		}
	    	}
	    	return false;
    	}
		return true;
	}

    /** The path is the directory itself or lies below it; a sibling whose name only begins alike is not. */
    private static boolean isInDirectory(String path, String directory)
    {
        return path.equals(directory) || path.startsWith(directory.endsWith(File.separator) ? directory : directory + File.separator);
    }
    /** This method validates whether the given file name have any directorey traversing local file system.
     * If it has traversing string in it, then it throws an exception.
     * @param fileName the file name string
     * @return returns the file name string  
     * @throws BaseTeamsException - throw if the file name has traversing string in it.
     * "../" :-  local file system has traversal which is not acceptible.
     */
    public static String validateFilenameForPathTraversal(String fileName) throws BaseTeamsException
    {
        // Null passes through unchanged. Only the listed substrings are checked, so "a/b" is
        // accepted.
        if(fileName == null)return fileName;
        for (String path : invalidDirectoryPath)
        {
            if((fileName == null) || fileName.toUpperCase(Locale.ROOT).contains(path) || endsInParentReference(fileName))
            {
                throw new BaseTeamsException("Invalid file name.",
                                "Given file name ("+fileName+") is invalid. Path traversal characters are in it.");
            }
        }
        return fileName;
    }

    /** A bare ".." at the end of a path, which none of the invalidDirectoryPath parts match. */
    private static boolean endsInParentReference(String path)
    {
        return path.equals("..") || path.endsWith("/..") || path.endsWith("\\..");
    }
    
   
}
