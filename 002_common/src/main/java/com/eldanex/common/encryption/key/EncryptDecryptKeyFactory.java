/*
 * Builds OTMMSecretKey objects by reflection from a class name chosen at call time. One factory
 * instance is created when the class loads and is handed out by getInstance. Each
 * getEncryptionKeyImplClass call then creates a new key object through that class's no-argument
 * constructor. Any failure is logged with its full stack trace and rethrown as a new plain
 * Exception that carries only a message.
 */
package com.eldanex.common.encryption.key;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to load the implementation of <code>OTMMSecretKey</code>.
 * The class name is taken from the ENCRYPTION_KEY_IMPLEMENTATION_CLASS system
 * property or environment variable. If neither is set, DefaultSecretKey is used.
 *
 */
public class EncryptDecryptKeyFactory
{
    private static final Log log = LogFactory.getLog(EncryptDecryptKeyFactory.class);

    /**
     * Set in the static block below, so getInstance never returns null.
     */
    private static EncryptDecryptKeyFactory singletonInstance; 

    /**
     * Public and mutable, so changing it alters the fallback class for every later call that finds
     * no configured name.
     */
    public static String defaultClass = "com.eldanex.common.encryption.key.DefaultSecretKey";

    static{
    	singletonInstance = new EncryptDecryptKeyFactory();
    }
    /**
     * Method to return instance of the singleton <code>EncryptDecryptKeyFactory</code>
     * @return the singleton instance
     */
    public static synchronized EncryptDecryptKeyFactory getInstance()
    {
        return singletonInstance;
    }

    /**
     * Method to load the implementation class of OTMMSecretKey
     * @return a new instance of the configured key implementation
     * @throws Exception if the implementation class cannot be loaded
     */
    public OTMMSecretKey getEncryptionKeyImplClass() throws Exception
    {
        OTMMSecretKey keyInstance = null;
        try
        {   
        	// The system property wins, and the environment variable is only its default. For
        	// example, with the property unset and the variable set to a.B the name is a.B, and
        	// with both unset it is null.
        	String encryptionKeyClassName= System.getProperty("ENCRYPTION_KEY_IMPLEMENTATION_CLASS",System.getenv("ENCRYPTION_KEY_IMPLEMENTATION_CLASS"));

            if(encryptionKeyClassName ==null){
                log.debug("Environment variable ENCRYPTION_KEY_IMPLEMENTATION_CLASS is not defined." +
                "Using default implemenation class for Encryption/Decryption");
                // Class.newInstance needs an accessible no-argument constructor. A class that does
                // not implement OTMMSecretKey fails the cast with ClassCastException, which the
                // last catch handles.
                keyInstance = (OTMMSecretKey)Class.forName(defaultClass).newInstance();
            }else{
                log.debug("Using key loaded from class [" + encryptionKeyClassName + "] defined in ENCRYPTION_KEY_IMPLEMENTATION_CLASS environment variable.");
                keyInstance = (OTMMSecretKey)Class.forName(encryptionKeyClassName).newInstance();
            }
        }
        catch (InstantiationException e){
            // The stack trace goes only to the log, and the thrown Exception keeps neither the
            // trace nor the original exception as its cause.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log.error("An error occured while loading encryption impementation class. " + sw.toString());
            throw new Exception("An error occured while loading encryption impementation class.");
        }
        catch (IllegalAccessException e){
        	StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log.error("An error occured while loading encryption impementation class. " + sw.toString());
            throw new Exception("An error occured while loading encryption impementation class. ");
        }
        catch (ClassNotFoundException e){
        	StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log.error("An error occured while loading encryption impementation class. " + sw.toString());
            throw new Exception("An error occured while loading encryption impementation class.");
        }
        catch (Exception e){
        	StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            log.error("An error occured while loading encryption impementation class. " + sw.toString());
            throw new Exception("Error occurred while reading properties file configured in environment variable ENCRYPTION_KEY_FILE_PATH.");
        }
        // Reached only after a successful newInstance, which never yields null, so the result is
        // never null.
        return keyInstance;
    }
}
