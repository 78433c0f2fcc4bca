/*
 * Reads only the first line of servers/DB_SEC_Srv.cfg under the folder SystemProperty.getTeamsHome
 * returns. It decrypts that line with EncryptDecrypt and splits the plain text at line feeds into
 * user and password.
 */
package com.eldanex.common.encryption.encryption;

import com.eldanex.common.SystemProperty;
import com.eldanex.common.encryption.common.EncryptionException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the database login data from $TEAMS_HOME/servers/DB_SEC_Srv.cfg, whose first line holds
 * the encrypted text "user<LINE FEED>password" (see EncryptDecrypt.encryptString).
 */
public class DatabaseLoginDataReader
{
  private static final Log log = LogFactory.getLog(DatabaseLoginDataReader.class);

  public DatabaseLoginCredentials getDatabaseLoginData() throws FileNotFoundException, EncryptionException
  {
      String fileLocation = SystemProperty.getTeamsHome() + "/servers/DB_SEC_Srv.cfg";
      String fileData;
      try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(fileLocation), StandardCharsets.UTF_8)))
      {
          fileData = br.readLine();
      }
      catch (FileNotFoundException fnfe)
      {
          // A missing file is passed on unchanged, so callers can tell it apart from a read error,
          // which becomes an EncryptionException.
          throw fnfe;
      }
      catch (IOException ioe)
      {
          throw new EncryptionException("Error reading file: " + fileLocation, ioe);
      }
      log.debug("Read the database login data from " + fileLocation);

      // Limit -1 keeps empty parts: dbuser, line feed, pw gives dbuser and pw, while dbuser alone
      // gives an empty password; both are trimmed.
      String[] tokens = EncryptDecrypt.decryptString(fileData).split("\n", -1);
      return new DatabaseLoginCredentials(tokens[0].trim(), tokens.length > 1 ? tokens[1].trim() : "");
  }
}
