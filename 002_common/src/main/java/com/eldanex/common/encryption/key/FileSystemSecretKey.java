/*
 * Loads the key text from the file named by the ENCRYPTION_KEY_FILE_PATH environment variable and
 * rereads the file on every getKey call. Lines are joined with no separator until end of file or a
 * line exactly equal to EOF, and an empty result is rejected. Every failure is logged and thrown
 * as a plain Exception that carries only a message.
 */
package com.eldanex.common.encryption.key;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of the encryption key that reads the key from the file
 * named by the ENCRYPTION_KEY_FILE_PATH environment variable. Reading stops
 * at the end of the file or at a line containing "EOF".
 *
 */

public class FileSystemSecretKey implements OTMMSecretKey
{

	private static final Log log = LogFactory.getLog(FileSystemSecretKey.class);
	
    /**
     * Read once when the class is initialised, and null when the variable is unset, which getKey
     * checks first.
     */
    private static final String ENCRYPTION_KEY_FILE_PATH = System.getenv("ENCRYPTION_KEY_FILE_PATH");
    
    @Override
    public char[] getKey() throws Exception
    {
        if(ENCRYPTION_KEY_FILE_PATH==null){
            log.error("Unable to load encryption key as the environment variable " +
                    "ENCRYPTION_KEY_FILE_PATH is not configured.");
            throw new Exception("Unable to load encryption key as the " +
                    "environment variable ENCRYPTION_KEY_FILE_PATH is not configured.");
        }

        StringBuilder keyData = new StringBuilder();
        BufferedReader reader = null;
        try{
            reader = new BufferedReader(new FileReader(ENCRYPTION_KEY_FILE_PATH));

            // read the file and add to the string builder
            String line = reader.readLine();

            // readLine strips line ends, and the match is exact. For example, lines ab, cd, EOF,
            // ef give abcd, while a line of EOF with a trailing space does not stop reading.
            while(line != null && !line.equals("EOF") ){
                    keyData.append(line);
                    line = reader.readLine();
            }
            
            // An empty file, or one whose first line is EOF, ends here. This Exception is not an
            // IOException, so it passes the catches below unchanged after finally closes the
            // reader.
            if(keyData.length()==0){
                log.error("Key is not available in the file - " + ENCRYPTION_KEY_FILE_PATH);
                throw new Exception("Key is not available in the file - " + ENCRYPTION_KEY_FILE_PATH);
            }
            
        }catch(FileNotFoundException ex){  
        	StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            log.error("Error occurred while reading properties file configured in " +
                "environment variable ENCRYPTION_KEY_FILE_PATH." + sw.toString());
        	throw new Exception("Error occurred while reading properties file configured in " +
            "environment variable ENCRYPTION_KEY_FILE_PATH.");
        } catch (IOException e) {
        	StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log.error("Error occurred while reading properties file configured in " +
                "environment variable ENCRYPTION_KEY_FILE_PATH." + sw.toString());
        	throw new Exception("Error occurred while reading properties file configured in " +
            "environment variable ENCRYPTION_KEY_FILE_PATH.");
        }finally{
            // reader stays null when FileReader cannot open the file. A failed close is only
            // logged and does not replace the result or the exception.
            if(reader !=null){
                try {
                        reader.close();
                } catch (IOException e) {
                        log.error("Error occured while closing connection : " + e.getMessage());
                }
            }
        }
        return keyData.toString().toCharArray();
    }
}
