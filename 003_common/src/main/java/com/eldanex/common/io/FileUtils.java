package com.eldanex.common.io;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUtils {

	private static final Log log = LogFactory.getLog(FileUtils.class);
	
	/**
	 * List of directory path characters that can be used to traverse to the root directory or to the parent of the current directory.
	 */
	private static final String[] invalidDirectoryPath = {
		"..\\",
		"../",
		".\\",
		"./",
		"..%5C",	// URL encoded directory-related characters
		"..%2F",	// URL encoded directory-related characters
		".%5C",		// URL encoded directory-related characters
		".%2F",		// URL encoded directory-related characters
	};

	/**
	 * @param path The <b>full</b> file path of the file to check.
	 * @return <code>true</code> if the file exists, <code>false</code> otherwise.
	 */
	public static boolean verifyPath(String path){
		log.trace(">>verifyPath()");
		
		try {
			FileUtils.verifyFilePathForDataTraversal(path);			
		} catch (IOException ie) {
			log.error(ie.getMessage());
			ie.printStackTrace();
			return false;
		}
		
		boolean exists = new File(path).exists();
		
		log.trace("<<verifyPath()");
		return exists;
	}

	/**
	 * Create a set of directories, based on the parameters provided.
	 * @param newPath The full path to create.
	 * @param trimFile <code>true</code> if you want to trim off everything after
	 * the last "/" or "\" character in the new path.  Trimming the file is useful if you want to create a path for a new file.
	 */
	public static void createPath(String newPath, boolean trimFile) throws IOException {
		log.trace(">>createPath()");
		
		// Trim off the file part of the new path
		String path = newPath;
        if (trimFile) {
	        int lastDelim = newPath.lastIndexOf("/");
	        int lastDelim2 = newPath.lastIndexOf("\\");
	        if (lastDelim < lastDelim2) {
	            lastDelim = lastDelim2;
	        }
	        path = newPath.substring(0, lastDelim);
        }
        new File(verifyFilePathForDataTraversal(path)).mkdirs();
        
        log.trace("<<createPath()");
    }

	/**
	 * Store the contents of a file from an input stream.  The <code>OutputStream</code> is closed after
	 * the file is stored.
	 * @param in The InputStream to read from.
	 * @param filePath The full file path to store the data.
	 */
	public static void storeFileFromStream(InputStream in, String filePath) throws IOException {
        
    	log.trace(">>storeFileFromStream()");
		    	
        FileOutputStream out = null;
        try {
        	// Make sure the directories all exist in the given path
		    createPath(filePath, true);
        	
		    out = new FileOutputStream(verifyFilePathForDataTraversal(filePath));
			IOUtils.copy(in, out);
            // Ensure all is written
            out.flush();

        } finally {
            // Close the streams
            if (in != null) {
            	IOUtils.closeQuietly(in);
            }
            if (out != null) {
            	IOUtils.closeQuietly(out);
            }
            
        }
        
        log.trace("<<storeFileFromStream()");
    }

	/**
	 * Write the contents of the specified file to the specified output stream.
	 * @param out The OutputStream to write to.  After the contents are written, this stream is closed.
	 * @param filePath The absolute file path of the file you want to write.
	 */
	public static void writeFileToStream(OutputStream out, String filePath) throws IOException {
    	log.trace(">>writeFileToStream()");
    	
        FileInputStream in = null;
        try {
            in = new FileInputStream(verifyFilePathForDataTraversal(filePath));
            IOUtils.copy(in, out);
            
        } finally {
            // Close the streams
            if (in != null) {
            	IOUtils.closeQuietly(in);
            }
            if (out != null) {
            	IOUtils.closeQuietly(out);
            }
            
        }
        
        log.trace("<<writeFileToStream()");
    }

    /**
     * Move the file to the given directory.
     * @param fileToMove The <code>File</code> to move
     * @param newDirectory The <code>File</code> for the destination directory
     * @throws IOException if something goes wrong
     */
    public static File moveFile(File fileToMove, File newDirectory) throws IOException {
    	log.trace(">>renameFile()");
    	log.debug("Renaming file:\n" +
    			"Source: " + fileToMove.getAbsolutePath() + "\n" +
    			"Destination: " + newDirectory.getAbsolutePath());
        
    	File newFile = new File(verifyFilePathForDataTraversal(newDirectory), verifyFilePathForDataTraversal(fileToMove.getName()));
    	
    	if (!verifyPath(fileToMove.getAbsolutePath()))
    		throw new FileNotFoundException("The source file does not exist.");
    	else if (verifyPath(newFile.getAbsolutePath()))
        	throw new IOException("The destination file already exists.");
    	else if (!fileToMove.renameTo(newFile))
        	throw new IOException("The file rename failed.");

    	log.trace("<<renameFile()");
    	return newFile;
    }

    public static void renameFile(String basePath, String srcFileName, String destFileName) throws IOException {
    	log.trace(">>renameFile()");
        
    	String oldFilePath = basePath + File.separator + srcFileName;
    	String newFilePath = basePath + File.separator + destFileName;
    	
    	log.debug("Renaming file:\n" +
    			"Source: " + oldFilePath + "\n" +
    			"Destination: " + newFilePath);
        
    	if (!verifyPath(oldFilePath))
    		throw new FileNotFoundException("The source file does not exist.");
    	else if (verifyPath(newFilePath))
        	throw new IOException("The destination file already exists.");
    	
    	File oldFile = new File(verifyFilePathForDataTraversal(oldFilePath));
        File newFile = new File(verifyFilePathForDataTraversal(newFilePath));
    	
        if (!oldFile.renameTo(newFile))
        	throw new IOException("The file rename failed.");

    	log.trace("<<renameFile()");
    }
    
    /**
     * Delete the specified file path.
     * @param filePath The full path to the file to delete.
     * @return <code>true</code> if the file is deleted, <code>false</code> otherwise.
     */
    public static boolean deleteFile(String filePath) {
    	log.trace(">>deleteFile()");
    	log.debug("Attempting to delete file: " + filePath);
    	
    	
    	if (verifyPath(filePath)) {
    		try {
				verifyFilePathForDataTraversal(filePath);				
			} catch (IOException ie) {
				log.error(ie.getMessage());
				ie.printStackTrace();
				return false;
			}
    		
            return new File(filePath).delete();
    	}
    	
    	log.trace("<<deleteFile()");
        return false;
    }
    
    /**
     * Read the contents of a text file.
     * @param filePath The absolute path to the file you want to read.
     * @return A String representation of the file contents.
     */ 
    public static String readTextFileContents(String filePath) throws IOException {
    	
    	StringBuilder contents = new StringBuilder();
    	
    	BufferedReader input = new BufferedReader(new FileReader(verifyFilePathForDataTraversal(filePath)));
    	try {
    		
    		//use buffering, reading one line at a time
    		//FileReader always assumes default encoding is OK!
    		String line = null; //not declared within while loop
    		while ((line = input.readLine()) != null){
    			contents.append(line);
    			contents.append(System.getProperty("line.separator"));
    		}
    		
    	}
    	finally {
    		input.close();
    	}
    	
    	return contents.toString();
    }
    
    /**
     * Write the specified text to a text file.
     * @param filePath The full file path of the text file to write to.
     * @param contents The text you want to write to the text file.
     * @throws IOException
     */
    public static void writeStringToTextFile(String filePath, 
    		String contents) throws IOException {
    	
    	FileOutputStream output = new FileOutputStream(verifyFilePathForDataTraversal(filePath));
    	try {
    		//FileOutput always assumes default encoding is OK!
    		output.write( contents.getBytes() );
    	}
    	finally {
    		output.close();
    	}
    }
    
    /**
     * Copies the text file to the writer, replacing control characters with spaces.
     * Only non-whitespace control chars are stripped.
     * You need 33 for the space for instance, 0 is NUL, etc...
     * <p>
     * Note that this method is just for sanitizing text that is guaranteed to be encoded using some
     * minimal subset of UTF-8.
     * 
     * @param textFile file to read in
     * @param writer the writer to which to output.  This will not be closed by this method.
     * @throws IOException if there's an error with the read or the write
     */
    public static void readTextFileAndStripControlChars(File textFile, Writer writer) throws IOException {
        FileReader reader = null;
        try {
	        reader = new FileReader(textFile);
	        char[] buf = new char[4192];
	        int numRead;
	        while ((numRead = reader.read(buf)) != -1) {
	            // Read the entire file and at the same time strip each control character.
	            for (int i = 0; i < numRead; i++) {
	            	char c = buf[i];
	                if (c < 33 && c != 9 && c != 13 && c != 10) {
	                	buf[i] = ' ';
	                }
	            }
	            writer.write(buf, 0, numRead);
	        }
        } finally {
        	IOUtils.closeQuietly(reader);
        }
    }

	public static int getHighestNumberedSubdirectory(File dir) {
		log.trace(">>>GetHighestNumberedSubdirectory");
		
		int subDirNumber = 0;
		
		for (File file : dir.listFiles()) {
	    	if (file.isDirectory()) {	    		
	    		String fileName = file.getName();
	    		try {
	    			int filenumber = Integer.parseInt(fileName);
	    			if (filenumber > subDirNumber)
	    				subDirNumber = filenumber;
	    		} catch (NumberFormatException e) {
	    			// do nothing, directory is not named with a number
	    		}
	    	}
	    }
		
		log.trace("<<<GetHighestNumberedSubdirectory");
		return subDirNumber;
	}

	public static byte[] getByteArrayFromFilePath(String filePath) throws IOException {
    	log.trace(">>getByteArrayFromFilePath()");
		
    	DataInputStream in = null;
    	byte[] buffer = null;
    	try {
    		File file = new File(verifyFilePathForDataTraversal(filePath));
    		in = new DataInputStream(new FileInputStream(file));
    		buffer = new byte[in.available()];
    		in.readFully(buffer);
    	} finally {
    		if (in != null)
    			in.close();
    	}

    	log.trace("<<getByteArrayFromFilePath()");
    	return buffer;
    }
	
	public static void convertUTF16toUTF8(File sourceFile, File destFile) throws IOException {
		log.trace(">>convertUTF16toUTF8()");
		
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		BufferedReader bufReader = null;
		
		String sourceFileEncoding = "UTF16";
		String destFileEncoding = "UTF8";

		try {
			outputStream = new FileOutputStream(destFile);
			inputStream = new FileInputStream(sourceFile);
			bufReader = new BufferedReader(new InputStreamReader(inputStream, sourceFileEncoding));
			String line;

			while ((line = bufReader.readLine()) != null) {
				byte[] newBytes = line.getBytes(destFileEncoding);
				outputStream.write(newBytes);
				byte[] newLineBytes = {0xD, 0xA};
				outputStream.write(newLineBytes);
			}

		} finally {
			if (outputStream != null)
				outputStream.close();
			if (inputStream != null)
				inputStream.close();
			if (bufReader != null)
				bufReader.close();
		}
	}

	/**
	 * This method converts the UTF8 file contents to UTF16, based on the formatted databaseType.
	 * @param sourceFile
	 * @param destFile
	 * @param dbType
	 * @throws IOException
	 */
	public static void convertUTF8toUTF16(File sourceFile, File destFile, String dbType) throws IOException {
		log.trace(">>convertUTF16toUTF8()");
		
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		BufferedReader bufReader = null;
		
		String sourceFileEncoding = "UTF8";
		String destFileEncoding;
		byte[] newLineBytes;
		byte[] bomBytes;
		
		if (dbType.equals("ORACLE")) { //oracle uses big-endian byte order
			destFileEncoding = "UTF-16BE";
			newLineBytes = new byte[] {0x0, 0xD, 0x0, 0xA};
			bomBytes = new byte[] {(byte) 0xFE, (byte) 0xFF};
		} 
		else { //sqlserver uses little-endian byt order
			destFileEncoding = "UTF-16LE";
			newLineBytes = new byte[] {0xD, 0x0, 0xA, 0x0};
			bomBytes = new byte[] {(byte) 0xFF, (byte) 0xFE};
		}

		try {
			outputStream = new FileOutputStream(destFile);
			inputStream = new FileInputStream(sourceFile);
			
			//write the UTF-16 byte order mark (BOM)
			outputStream.write(bomBytes);
			
			bufReader = new BufferedReader(new InputStreamReader(inputStream, sourceFileEncoding));
			String line;

			while ((line = bufReader.readLine()) != null) {
				byte[] newBytes = line.getBytes(destFileEncoding);
				outputStream.write(newBytes);
				outputStream.write(newLineBytes);
			}

		} finally {
			if (outputStream != null)
				outputStream.close();
			if (inputStream != null)
				inputStream.close();
			if (bufReader != null)
				bufReader.close();
		}
	}
	
	public static String verifyFilePathForDataTraversal(String filePath) throws IOException {
		
		boolean isInValid = true;
		for (String path : invalidDirectoryPath) {
			if (filePath != null) {
				isInValid = filePath.toUpperCase(Locale.ROOT).contains(path) || endsInParentReference(filePath);
			} else {
				isInValid = true;
			}
			
			if (isInValid) {
				throw new IOException("The given file path (" + filePath + ") is invalid. Data traversal characters are in it.");
			}
		}
		
		return filePath;

	}
	
	public static File verifyFilePathForDataTraversal(File file) throws IOException {
		
		boolean isInValid = true;
		for (String path : invalidDirectoryPath) {
			if (file != null) {
				String filePath = file.getAbsolutePath();
				isInValid = filePath.toUpperCase(Locale.ROOT).contains(path) || endsInParentReference(filePath);
			} else {
				isInValid = true;
			}
			
			if (isInValid) {
				throw new IOException("The given file path (" + (file != null ? file.getAbsolutePath() : null) + ") is invalid. Data traversal characters are in it.");
			}
		}
		
		return file;
	}

	/** A bare ".." at the end of a path, which none of the invalidDirectoryPath parts match. */
	private static boolean endsInParentReference(String path) {
		return path.equals("..") || path.endsWith("/..") || path.endsWith("\\..");
	}

	/**
	 * 
	 * Rename the file. If rename fails make a copy of the file with the destination filename
	 * supplied in basePath.
	 * 
	 * @param basePath
	 * 			base directory path where both file exist
	 * @param srcFilename
	 * 			source file name
	 * @param destFilename
	 * 			destination file name
	 * 
	 * @return fileRenamedOrCopied
	 * 			true for success. false if the source file doesnt exist or destination
	 * 			file exist. Or Rename and Copy failed
	 * 
	 */
	public static boolean renameOrCopyFile(String basePath, String srcFilename, String destFilename) {
		
		File srcFile;
		File destFile;
		
		boolean fileRenamedOrCopied = false;
		try {
			srcFile = new File(verifyFilePathForDataTraversal(basePath + File.separator + srcFilename));
			destFile = new File(verifyFilePathForDataTraversal(basePath + File.separator + destFilename));
			
			if (!srcFile.exists()) {
				log.info("The source file does not exist. File path: " + srcFile.getAbsolutePath());
			} else if (destFile.exists()) {
				log.info("The destination file already exist. File path: " + destFile.getAbsolutePath());
			} else {
				// rename the file
				fileRenamedOrCopied = srcFile.renameTo(destFile);
		        
				if (!fileRenamedOrCopied) {
					log.info("Not able to rename file, making another copy of file");
					// Create a copy of the srcFile in destFile
					org.apache.commons.io.FileUtils.copyFile(srcFile, destFile);
					fileRenamedOrCopied = true;
				}
			}
		} catch (IOException e) {
			log.error("Unable to make a copy of the file");
		}
		
		return fileRenamedOrCopied;		
	}
	

}
