package com.eldanex.common.report.wrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Wrapper class for the FileInputStream
 * Used by reports to delete the file once the stream is closed. Deletes only when the cache expiry is zero
 * 
 *
 */
public class ReportFileInputStreamWrapper extends FileInputStream
{
    
    /** The file object*/
    private File file = null;
    
    /** File caching period time*/
    private int cacheExpiry = 0;

    /**
     * Constructor
     * 
     * @param file - The file object
     * @param cacheExpiry - File caching period time
     * @throws FileNotFoundException if the file cannot be opened
     */
    public ReportFileInputStreamWrapper(File file, int cacheExpiry) throws FileNotFoundException
    {
        super(file);
        this.file = file;        
        this.cacheExpiry = cacheExpiry;
    }

    /** 
     * Override close method of FileInputStream to ensure that the file gets deleted when close method is called
     * 
     * @see java.io.InputStream#close()
     */
    @Override
    public void close() throws IOException
    {
        super.close();
        
        if (cacheExpiry == 0)
        {
            // delete the file
            file.delete();
            
            // delete the directory if there are no files in it
            File dir = new File(file.getParent());
            
            String[] remaining = dir.list();
            if (remaining != null && remaining.length == 0)
            {
                dir.delete();
            }
        }
    }
}
