package com.eldanex.common.encryption.encryption;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.encryption.common.EncryptionException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An object used to read AMD login data from the file system.
 */
public class AMDLoginDataReader 
{
  private static final Log log = LogFactory.getLog(AMDLoginDataReader.class);

  /**
   * Loads the AMD login data from the server cfg file. The method
   * SystemProperty.getTeamsHome is used to locate the server installation.
   * 
   * @return An object used to store the AMD login credentials.
   * 
   * @throws EncryptionException
   *           Thrown if the login data cannot be decrypted.
   * @throws FileNotFoundException
   *           Thrown if the configuration file cannot be located.
   */
  public AMDLoginCredentials getAMDLoginCredentials() throws EncryptionException, FileNotFoundException
  {    
      log.debug("Data not in the cache - loading it...");

      //Get the file system location of the configuration file that 
      //stores the login data.
      String fileLocation = SystemProperty.getTeamsHome() + "/servers/AMD_SEC_Srv.cfg";

      //Read the contents of the configuration file.
      AMDLoginCredentials amdLoginData = getAMDLoginCredentials(fileLocation);

      return amdLoginData;
  }

  /**
   * Loads the AMD login data from the file system.  The first line of the 
   * file holds the encrypted login data, which after decryption has the
   * following format:
   * <Username><LINE SEPARATOR><Password>
   * 
   * @param fileLocation
   *            The file system absolute location of the configuration file, 
   *            in the format as specified above.
   * 
   * @return An object used to store the AMD login credentials.
   * 
   * @throws FileNotFoundException
   *            Thrown if the configuration file cannot be located.
   * @throws EncryptionException 
   *            Unable to decrypt the login data.
   */
  public AMDLoginCredentials getAMDLoginCredentials(String fileLocation) throws FileNotFoundException, EncryptionException
  {
      AMDLoginCredentials amdLoginCreds = null;

      //Open the file for reading.
    File dbFile = new File(fileLocation);
      BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(dbFile)));

      //The encrypted login data read from the file.
      String fileData = null;

      try
      {
          //Read the encrypted login data from the file system.
          fileData = br.readLine();		
      
      }
      catch(IOException ioe){
        log.error("Error reading file: " + dbFile, ioe);
    }
      finally{
          try {
              br.close();
          } catch (IOException e) {
              log.error("Unable to close stream.", e);
          }
      }

      //Decrypt the login data.
      String loginData = EncryptDecrypt.decryptString(fileData);
      
      //Translate any "" into an "\n" if any exist.
      if (loginData.indexOf("") > 0)
      {
          loginData = loginData.replace("","\n");
      }

      //Parse the login data.
      String user;
      String password;
      if(loginData.equals("\n"))
      {
          user = "";
          password = "";
      }
      else
      {
          String[] tokens = loginData.split("\n", -1);
          user = tokens[0].trim();
          password = tokens[1].trim();
      }

      //Create the object used to store the credentials.
      amdLoginCreds = new AMDLoginCredentials(user, password);

      return amdLoginCreds;
    }
	
}
