package com.eldanex.common.io;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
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
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.file.CopyOption;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUtils
{

    private static final Log log = LogFactory.getLog(com.eldanex.common.io.FileUtils.class);
    /**
     * These fragments are rejected anywhere in a path: a parent or current directory marker
     * followed by either separator, raw or percent-encoded ("%5C" is backslash, "%2F" is slash).
     * "./" also matches after any name ending in a dot, so "a./b" is rejected.
     */
    private static final String[] invalidDirectoryPath = {"..\\", "../", ".\\", "./", "..%5C", "..%2F", ".%5C", ".%2F"};


    /**
     * The purpose of this method is to determine if the specified path exists or not.
     *
     * @param path The path to be checked
     * @return Returns false if the path specified does not exist.
     */
    public static boolean verifyPath(String path)
    {
        log.trace(">>verifyPath()");
        
        try {
			// A null path, or one holding a rejected fragment, makes this return false rather than
			// throw. The error is logged.
			verifyFilePathForDataTraversal(path);
		} catch (IOException ie) {
			log.error(ie.getMessage());
			ie.printStackTrace();
			return false;
		}

        File verifyfile = new File(path);

                
        boolean exists = verifyfile.exists();

        log.trace("<<verifyPath()");

        return exists;
    }

    /**
     * The purpose of this method is to create folders for the specified paths.  If removeFilename is true
     * the last part of the path string is assumed to be a file and will be trimmed off before the path is created.
     *
     * @param newPath The new path to attempt to create.
     * @param removeFilename Specifies whether or not to remove the last part of the path string as a file.
     *
     */
    public static void createPath(String newPath, boolean removeFilename) throws IOException
    {
        log.trace(">>createPath()");

        String path = newPath;

        if (removeFilename)
        {
            // The path is cut at whichever separator comes last, so "a/b\\c.txt" gives "a/b". With
            // neither separator present, lastDelim stays -1 and substring throws.
            int lastDelim = newPath.lastIndexOf("/");
            int lastDelim2 = newPath.lastIndexOf("\\");

            if (lastDelim < lastDelim2)
            {
                lastDelim = lastDelim2;
            }

            path = newPath.substring(0, lastDelim);
        }

        File createPath = new File(verifyFilePathForDataTraversal(path));

        // The mkdirs result is not checked, so an already existing directory passes silently.
        createPath.mkdirs();

        log.trace("<<createPath()");
    }

    /**
     * Retrieves the stream from the specified InputStream and writes it to the file at the
     * resultFile path.
     *
     * @param in InputStream to get file from.
     * @param resultFile Path of the file that is written to.
     *
     */
    public static void storeFileFromStream(InputStream in, String resultFile) throws IOException
    {
        log.trace(">>storeFileFromStream()");
        
        // Parent directories are created before the file is written. The file is always
        // overwritten.
        FileUtils.createPath(resultFile, true);
        File outputFile = new File(FileUtils.verifyFilePathForDataTraversal(resultFile));
        
        FileUtils.storeFileFromStream(in, outputFile, true);

        log.trace("<<storeFileFromStream()");
    }

    /**
     * If overWrite is not true, an exception is thrown if the specified file already exists.
     *
     * @param in InputStream to get file from.
     * @param resultFile File that file is written to.
     * @param overWrite Flag that specifies whether to overwrite the file if it exists.
     *
     */
    public static void storeFileFromStream(InputStream in, File resultFile, boolean overWrite) throws IOException
    {
        log.trace(">>storeFileFromStream()");

        // If the target is an existing directory (links are not followed), nothing is written and
        // no error is raised.
        if (!Files.isDirectory(resultFile.toPath(), LinkOption.NOFOLLOW_LINKS))
        {        	
        	resultFile.getParentFile().mkdirs();
        	
			// Without REPLACE_EXISTING, an existing target makes Files.copy throw
			// FileAlreadyExistsException.
			CopyOption[] copyOptions = overWrite ? new StandardCopyOption[] { StandardCopyOption.REPLACE_EXISTING }
					: new StandardCopyOption[0];
			// Files.copy reads the stream to its end but does not close it, so the caller still
			// owns it.
			Files.copy(in, resultFile.toPath(), copyOptions);
        }
        
        log.trace("<<storeFileFromStream()");
    }

    /**
     * This function writes a file to an output stream.
     *
     * @param newOs OutputStream that the file will be written to.
     * @param filePath The path and name to the file
     *
     */
    public static void writeFileToStream(OutputStream newOs, String filePath) throws IOException
    {
        // The string is checked in the File overload, against its absolute form.
        File inputFile = new File(filePath);
        FileUtils.writeFileToStream(newOs, inputFile);
    }

    /**
     * This function writes a file to an output stream.
     *
     * @param newOs OutputStream that the file will be written to.
     * @param filePath The File that will be written to the OutputStream
     *
     */
    public static void writeFileToStream(OutputStream newOs, File filePath) throws IOException
    {
        log.trace(">>writeFileToStream()");

        filePath = FileUtils.verifyFilePathForDataTraversal(filePath);
        // The output stream is neither flushed nor closed here, so the caller still owns it.
        Files.copy(filePath.toPath(), newOs);

        log.trace("<<writeFileToStream()");
    }

    /**
     * This method will copy the data from the provided InputStream to the provided OutputStream.
     *
     * @param in Stream to copy from
     * @param out Stream to copy to
     * @param bufferSize
     * @throws IOException
     */
    public static void copy(InputStream in, OutputStream out, int bufferSize) throws IOException
    {
        log.trace(">>copyFromStreamToStream");

        // The channels wrap the caller's streams and are never closed here, so both streams stay
        // open afterwards.
        ReadableByteChannel inChannel = null;
        WritableByteChannel outChannel = null;

        try
        {
            inChannel = Channels.newChannel(in);
            // Sizes below 1024 fall back to 8192. For example, 0 or 512 become 8192, while 1024 is
            // used as given.
            bufferSize = bufferSize < 1024 ? 8192 : bufferSize;
            log.debug("Using buffer size to copy: " + bufferSize);
            outChannel = java.nio.channels.Channels.newChannel(out);
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(bufferSize);
            while (inChannel.read(byteBuffer) != -1) 
            {
            	  // flip prepares the read bytes for writing. The channel may take only part of
            	  // them, and compact moves the unwritten bytes to the front so the next read
            	  // appends after them.
            	  byteBuffer.flip();
            	  outChannel.write(byteBuffer);
            	  byteBuffer.compact();
            }

            // After the input ends, the buffer can still hold bytes left by a partial write. They
            // are drained here.
            byteBuffer.flip();
            while (byteBuffer.hasRemaining()) 
            {
            	outChannel.write(byteBuffer);
            }
            log.debug("Streaming complete");
        }
        catch (Throwable e)
        {
            throw e;
        }

        log.trace("<<copyFromStreamToStream");
    }

    /**
     * This method moves the file named in the path to the filename given in the newpath.
     *
     * @param fileToMove The path and name of the File to move.
     * @param newDirectory The path and name of the new File
     * 
     */
    public static File moveFile(File fileToMove, File newDirectory) throws IOException
    {
       // This overload always overwrites an existing target file.
       File newFile = FileUtils.moveFile(fileToMove, newDirectory, true);
       return newFile;
    }


    /**
     * This method moves the file named in the path to the filename given in the newpath.
     * If destFile is an existing folder, the file is moved into that folder.
     * If srcFile is a folder and destFile is not, an exception will be thrown.
     *
     * @param srcFile The path and name of the File to move.
     * @param destFile The path and name of the new File
     * @param overWrite  If true, destFile will be overwritten
     * 
     */
    public static  File moveFile(File srcFile, File destFile, boolean overWrite) throws IOException
    {
        log.trace(">>moveFile()");

        // Both paths are checked in absolute form before the disk is touched.
        srcFile = FileUtils.verifyFilePathForDataTraversal(srcFile);
        destFile = FileUtils.verifyFilePathForDataTraversal(destFile);
        
        if (!srcFile.exists())
            throw new FileNotFoundException(srcFile.getAbsolutePath());

        boolean isDestFileFolder = destFile.isDirectory();
        boolean isSrcFileFolder = srcFile.isDirectory();
                
        // Without overwrite, an existing file target fails early. A directory target is allowed
        // because the file goes inside it under its own name.
        if (!overWrite && !isDestFileFolder && destFile.exists())
        	throw new FileAlreadyExistsException(destFile.getAbsolutePath());
        
        log.trace("Moving the file '" + srcFile.getAbsolutePath() + "' to '" + destFile.getAbsolutePath() + "'" );

        Path newFile = null;
        CopyOption[] copyOptions = overWrite ? new StandardCopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new StandardCopyOption[0];

        if (isDestFileFolder) //folder
        {
            if (!isSrcFileFolder)
            	newFile = Files.move(srcFile.toPath(), destFile.toPath().resolve(srcFile.getName()), copyOptions);
            //else cannot move folder to folder
        }
        else //file
        {
        	if (isSrcFileFolder)
        		throw new UnsupportedOperationException("Can not move folder to a file");
        	newFile = Files.move(srcFile.toPath(), destFile.toPath(), copyOptions);
        }

        log.trace("<<moveFile()");

        return newFile.toFile();
    }
    
    /**
     * This method copies the file named in the path to the filename given in the newpath.
     * If destFile is an existing folder, the file is copied into that folder.
     * If srcFile is a folder and destFile is not, an exception will be thrown.
     *
     * @param srcFile The path and name of the File to copy.
     * @param destFile The path and name of the new File
     * @param overWrite  If true, destFile will be overwritten
     * 
     */
    public static File copyFile(File srcFile, File destFile, boolean overWrite) throws IOException
    {
        log.trace(">>copyFile()");

        srcFile = FileUtils.verifyFilePathForDataTraversal(srcFile);
        destFile = FileUtils.verifyFilePathForDataTraversal(destFile);
        
        if (!srcFile.exists())
            throw new FileNotFoundException(srcFile.getAbsolutePath());

        boolean isDestFileFolder = destFile.isDirectory();
        boolean isSrcFileFolder = srcFile.isDirectory();
              
        if (!overWrite && !isDestFileFolder && destFile.exists())
        	throw new FileAlreadyExistsException(destFile.getAbsolutePath());	
        
        log.trace("Copying the file '" + srcFile.getAbsolutePath() + "' to '" + destFile.getAbsolutePath() + "'" );

        Path newFile = null;
        // Attributes such as the last-modified time are always copied. Only replacement depends on
        // overWrite.
        CopyOption[] copyOptions =  overWrite ? new StandardCopyOption[] { StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES } 
        	: new StandardCopyOption[] {StandardCopyOption.COPY_ATTRIBUTES};               

        if (isDestFileFolder) //folder
        {
            if (!isSrcFileFolder)
            	newFile = Files.copy(srcFile.toPath(), destFile.toPath().resolve(srcFile.getName()), copyOptions);
            //else cannot copy folder to folder
        }
        else //file
        {
        	if (isSrcFileFolder)
        		throw new UnsupportedOperationException("Can not copy folder to a file");
        	newFile = Files.copy(srcFile.toPath(), destFile.toPath(), copyOptions);
        }

        log.trace("<<copyFile()");
        
        return newFile.toFile();
    }

    /**
     * This method renames the file named in the oldPath to match the newPath name.
     *
     * @param basePath The path in which to rename the file
     * @param oldPath The file name of the file to be renamed.
     * @param newPath The new name for the file.
     *
     */
    public static void renameFile(String basePath, String oldPath, String newPath) throws IOException
    {
        log.trace(">>renameFile()");

        // Both names are resolved under basePath with the platform separator.
        String oldFilePath = basePath + File.separator + oldPath;
        String newFilePath = basePath + File.separator + newPath;

        log.debug("Renaming file '" + oldFilePath + "' to '" + newFilePath + "'");

        // verifyPath is also false for paths holding rejected fragments, so such a source is
        // reported as missing.
        if (!verifyPath(oldFilePath))
            throw new FileNotFoundException("The source file does not exist.");

        if (verifyPath(newFilePath))
            throw new IOException("The destination file already exists.");

        File oldFile = new File(FileUtils.verifyFilePathForDataTraversal(oldFilePath));
        File newFile = new File(FileUtils.verifyFilePathForDataTraversal(newFilePath));

       // No options are given, so the move fails if the target appears after the check above.
       Files.move(oldFile.toPath(), newFile.toPath());

        log.trace("<<renameFile()");
    }



    /**
     * This method deletes the file in the path specified.
     *
     * @param filePath The path name of the file to be deleted.
     *
     */
    public static boolean deleteFile(String filePath)
    {
        log.trace(">>deleteFile()");

        boolean isDeleted = false;
        log.debug("Attempting to delete file: " + filePath);

        // A missing or rejected path returns false without any delete attempt.
        if (verifyPath(filePath))
        {
        	try
        	{
        		// Files.delete fails on a non-empty directory. That failure is only logged, and
        		// false is returned.
        		Files.delete(new File(filePath).toPath());
            	isDeleted = true;
            	log.trace("File deleted at path:" + filePath);
            } catch (IOException ie) {
    			log.error(ie.getMessage());
    		}
        }

        log.trace("<<deleteFile()");
        
        return isDeleted;
    }

    /**
     * Returns the contents of the text file contains in the specified file path parameter.
     *
     * @param filePath The path name of the file to be read.
     *
     */
    public static String readTextFileContents(String filePath) throws IOException
    {
        log.trace(">>readTextFileContents");

        StringBuilder contents = new StringBuilder();

        // FileReader decodes with the platform default charset.
        BufferedReader input = new BufferedReader(new FileReader(FileUtils.verifyFilePathForDataTraversal(filePath)));

        try
        {
            String line = null;

            while ((line = input.readLine()) != null)
            {
                contents.append(line);
                // Every line, including the last, ends with the platform separator, whatever line
                // endings the file had.
                contents.append(System.getProperty("line.separator"));
            }
        }
        finally
        {
            input.close();
        }

        log.trace("<<readTextFileContents");

        return contents.toString();
    }

    /**
     * Used to write the specified string to text file.  If the filePath is not found, it will be created.
     *
     * @param filePath The path name of the file to write to.
     * @param content The text to be written to the file
     *
     */
    public static void writeStringToTextFile(String filePath, String content) throws IOException
    {
        log.trace(">>writeStringToTextFile");

        File outputFile = new File(FileUtils.verifyFilePathForDataTraversal(filePath ));
        ByteArrayInputStream is = null;
        try
        {            
        	is = new ByteArrayInputStream(content.getBytes());
        	// The bytes use the platform default charset. An existing file is replaced, but
        	// missing parent directories are not created.
        	Files.copy(is, outputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);  	
        }
        finally
        {
            IOUtils.closeQuietly(is);
        }

        log.trace("<<writeStringToTextFile");
    }

    /**
     * Given a text file, reads its contents into an array and filters out any non-
     * printable ('control') characters, then writes the contents into the writer.
     *
     * @param textFile - the File to read
     * @param writer - used to write the processed contents
     *
     */
    public static void readTextFileAndStripControlChars(File textFile, Writer writer) throws IOException
    {
        log.trace(">>readTextFileAndStripControlChars");

        FileReader reader = null;
        try
        {
            reader = new FileReader( textFile );
            char[] buf = new char[ 4192 ];
            int numRead;
            while( ( numRead = reader.read( buf ) ) != -1 )
            {
                for( int i = 0; i < numRead; i++ )
                {
                    char c = buf[ i ];
                    // Everything below '!' (codes 0 to 32) counts as control, apart from tab, CR
                    // and LF. A space therefore stays a space, and characters from '!' upward pass
                    // unchanged.
                    if( c < '!' && c != '\t' && c != '\r' && c != '\n' )
                    {
                        //if c is not between valid printable character
                        //and is not a tab/carriage return/line feed, replace it with a space
                        buf[ i ] = ' ';
                    }
                }
                // Only the numRead characters filled by this read are written. The writer is not
                // closed, so the caller still owns it.
                writer.write( buf, 0, numRead );
            }
        }
        finally
        {
            IOUtils.closeQuietly(reader);
        }

        log.trace("<<readTextFileAndStripControlChars");
    }
    
    
    /**
     * Returns the largest subdirectory name that parses as an int. For example, "3", "10" and
     * "tmp" give 10. With no such directory the result is 0, and negative names never win.
     */
    public static int getHighestNumberedSubdirectory(File dir)
    {
        log.trace(">>>GetHighestNumberedSubdirectory");

        int subDirNumber = 0;

        for (File file: dir.listFiles())
        {
            if (file.isDirectory())
            {
                String fileName = file.getName();

                try
                {
                    int filenumber = Integer.parseInt(fileName);

                    if (filenumber > subDirNumber)
                    {
                        subDirNumber = filenumber;
                    }
                }

                // Ignore non-numeric directories.
                catch (NumberFormatException nfe) {}
            }
        }

        log.trace("<<<GetHighestNumberedSubdirectory");

        return subDirNumber;
    }

    /**
     * This method returns the byte array of the file located at the given filePath.
     *
     * @param filePath The path name of the file where the data will be retrieved.
     *
     */
    public static byte[] getByteArrayFromFilePath(String filePath) throws IOException
    {
        log.trace(">>getByteArrayFromFilePath()");
        DataInputStream in = null;
        byte[] buffer = null;
        
        try
        {	
        	
        	File file = new File(FileUtils.verifyFilePathForDataTraversal(filePath));        	
       
	        in = new DataInputStream(new FileInputStream(file));
	        // For a freshly opened regular file, available() gives its length, so the buffer holds
	        // the whole file. readFully throws EOFException if fewer bytes arrive.
	        buffer = new byte[in.available()];
	        in.readFully(buffer);
	    }
        finally
        {
            if (in != null)
                in.close();
        }
        
        log.trace("<<getByteArrayFromFilePath()");
        return buffer;
    }

    /**
     * Converts a UTF16 - BOM to a UTF8 - no BOM
     *
     * @param sourceFile File to convert from, which is UTF16Uncode
     * @param destFile File to write the UTF8 - no BOM to.
     */
    public static void convertUTF16toUTF8(File sourceFile, File destFile) throws IOException
    {
        log.trace(">>convertUTF16toUTF8()");

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        BufferedReader bufReader = null;
        // The "UTF16" decoder picks the byte order from a leading BOM and drops it. Without a BOM
        // it reads big-endian.
        String sourceFileEncoding = "UTF16";
        // The UTF-8 encoder writes no BOM, so the output starts directly with text.
        String destFileEncoding = "UTF8";

        try
        {
            outputStream = new FileOutputStream(destFile);
            inputStream = new FileInputStream(sourceFile);
            bufReader = new BufferedReader(new InputStreamReader(inputStream, sourceFileEncoding));
            String line = null;

            while ((line = bufReader.readLine()) != null)
            {
                byte[] newBytes = line.getBytes(destFileEncoding);
                outputStream.write(newBytes);
                // Each line, including the last, ends with CR LF (13, 10), whatever the source
                // used.
                byte[] newLineBytes = new byte[]{13, 10};
                outputStream.write(newLineBytes);
            }
        }
        finally
        {
            if (outputStream != null)
                outputStream.close();
            if (inputStream != null)
                inputStream.close();
            if (bufReader != null)
                bufReader.close();
        }
        log.trace("<<convertUTF16toUTF8()");
    }

    /**
     * Converts a UFT8-no BOM file to UTF16-BOM file format.
     * 
     * @param sourceFile File to convert from, which is UTF8 - no BOM
     * @param destFile File to write the UTF16-BOM
     * @param dbType Specifies whether the DB is ORACLE or SQL
     * @throws IOException
     */
    public static void convertUTF8toUTF16(File sourceFile, File destFile, String dbType) throws IOException
    {
        log.trace(">>convertUTF16toUTF8()");

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        BufferedReader bufReader = null;
        String sourceFileEncoding = "UTF8";
        String destFileEncoding;
        byte[] newLineBytes;
        byte[] bomBytes ;
        
        // The match is exact and case-sensitive. Any other value, such as "oracle", gives
        // little-endian output, and a null dbType throws.
        if (dbType.equals("ORACLE"))
        {
        	destFileEncoding = "UTF-16BE";
        	// CR LF as two-byte big-endian units: 0 13 0 10.
        	newLineBytes = new byte[]{0, 13, 0, 10};
        	// The signed bytes -2 and -1 are 0xFE 0xFF, the big-endian byte-order mark.
        	bomBytes = new byte[]{-2, -1};
        }
        else
        {
        	destFileEncoding = "UTF-16LE";
        	newLineBytes = new byte[]{13, 0, 10, 0};
        	// The signed bytes -1 and -2 are 0xFF 0xFE, the little-endian byte-order mark.
        	bomBytes = new byte[]{-1, -2};
        }

        try
        {
            outputStream = new FileOutputStream(destFile);
            inputStream = new FileInputStream(sourceFile);
            // The mark is written once, before any text. The explicit BE/LE charsets write none of
            // their own, so it never repeats per line.
            outputStream.write(bomBytes);
            // Java's UTF-8 decoder keeps a leading U+FEFF, so a source that starts with one
            // carries it into the first line.
            bufReader = new BufferedReader(new InputStreamReader(inputStream, sourceFileEncoding));
            String line = null;

            while ((line = bufReader.readLine()) != null)
            {
                byte[] newBytes = line.getBytes(destFileEncoding);
                outputStream.write(newBytes);
                outputStream.write(newLineBytes);
            }
        }
        finally
        {
            if (outputStream != null)
                outputStream.close();
            if (inputStream != null)
                inputStream.close();
            if (bufReader != null)
                bufReader.close();
        }
        log.trace("<<convertUTF16toUTF8()");
    }
    
    /**
     * This method checks if the given file path contains any data traversal characters, 
     * and throws an exception if it does
     * 
     * @param filePath Path of the file to be validated
     * @return The filePath that is valid (returns the same value as the parameter passed in if the file is valid)
     * @throws IOException if the given file path is invalid
     */
    public static String verifyFilePathForDataTraversal(String filePath) throws IOException
    {
    	// A null path throws on the first fragment, so null always fails with IOException.
    	boolean isInValid = true;
    	
    	for (String path : FileUtils.invalidDirectoryPath)
    	{
    		if (filePath!=null)
    			isInValid = filePath.toUpperCase(Locale.ROOT).contains(path) || endsInParentReference(filePath);
    		else 
    			isInValid = true;
		
		    if (isInValid)
		    	throw new IOException("The given file path ("+filePath+") is invalid. Data traversal characters are in it.");
    	}
    	
    	return filePath;
    }
      
    /**
     * This method checks if the given file path contains any data traversal characters, 
     * and throws an exception if it does
     * 
     * @param file File to be validated
     * @return The file that is valid (returns the same value as the parameter passed in if the file is valid)
     * @throws IOException if the given file path is invalid
     */
    public static File verifyFilePathForDataTraversal(File file) throws IOException
    {
    	boolean isInValid = true;
    	
    	for (String path : FileUtils.invalidDirectoryPath)
    	{
    		if (file!=null)
    		{
    			// Relative files are checked in absolute form. getAbsolutePath does not normalize,
    			// so "a/../b" is still caught.
    			String filePath = file.getAbsolutePath();
    			isInValid = filePath.toUpperCase(Locale.ROOT).contains(path) || endsInParentReference(filePath);
    		}
    		else 
    			isInValid = true;
		
		    if (isInValid)
		    	throw new IOException("The given file path ("+(file != null ? file.getAbsolutePath() : null)+") is invalid. Data traversal characters are in it.");
    	}
    	
    	return file;
    }

    /** A bare ".." at the end of a path, which none of the invalidDirectoryPath parts match. */
    private static boolean endsInParentReference(String path)
    {
    	return path.equals("..") || path.endsWith("/..") || path.endsWith("\\..");
    }
    
    /**
     * This method renames the given file, or makes a copy of it if the rename fails.
     * 
     * @param basePath Base path of the file to rename
     * @param srcFilename Source filename of the file to rename
     * @param destFilename Destination filename of the file.
     * @return boolean value if file was renamed or copied or not
     */    
    public static boolean renameOrCopyFile(String basePath, String srcFilename, String destFilename)
    {
    	log.trace(">>renameOrCopyFile()");

    	boolean fileRenamedOrCopied = false;
    	
    	File srcFile;
    	File destFile;

    	try 
    	{
    		srcFile = new File(FileUtils.verifyFilePathForDataTraversal(basePath + File.separator + srcFilename));
    		destFile = new File(FileUtils.verifyFilePathForDataTraversal(basePath + File.separator + destFilename));

    		// An existing destination or a missing source only logs and returns false.
    		if (!srcFile.exists())
    			log.info("The source file does not exist. File path: " +  srcFile.getAbsolutePath());
    		else if (destFile.exists())
    			log.info("The destination file already exist. File path: " +  destFile.getAbsolutePath());
    		else
    		{
    			try
    			{
    				// The move never overwrites. Any failure, not only an IOException, falls
    				// through to the copy below.
    				FileUtils.moveFile(srcFile, destFile, false);
    				
    				fileRenamedOrCopied = true;
    			}
    			catch (Exception e)
    			{
    				log.warn(e.getMessage());
    			}
    			// If 'fileRenamedOrCopied' was not set to true then the move failed and we need to copy it instead
    			if (!fileRenamedOrCopied)
    			{
    				log.info("Not able to rename file, making copy of file");
    				// The copy leaves the source in place. A copy failure ends in the catch below
    				// and returns false.
    				FileUtils.copyFile(srcFile, destFile, false);
    				
    				fileRenamedOrCopied = true;
    			}
    		}
    	} 
    	catch (IOException e) 
    	{
    		// Rejected paths also end here, with false and no exception.
    		log.error("Unable to make a copy of the file");
    	}
    	
    	log.trace("<<renameOrCopyFile()");
    	
		return fileRenamedOrCopied;
    }
}
