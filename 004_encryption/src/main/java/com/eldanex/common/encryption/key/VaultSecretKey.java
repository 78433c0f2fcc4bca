/*
 * Retrieves the encryption key characters from a Vault server's HTTP API. Each setting comes from
 * a system property of that name or, when the property is absent, the environment variable of the
 * same name. The access token is CLIENT_TOKEN or, failing that, the contents of a token file. It
 * is sent as the X-Vault-Token header on a GET to the configured path. The key is then cut out of
 * the response text by string search.
 */
package com.eldanex.common.encryption.key;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VaultSecretKey implements OTMMSecretKey {
	
	  private static final Log log = LogFactory.getLog(VaultSecretKey.class);
	  
	@Override
	public char[] getKey() throws Exception {		
		// System.getProperty returns its second argument when the property is unset, so a -D
		// option overrides the environment.
		String ENCRYPTION_KEY_VAULT_PATH =  System.getProperty("ENCRYPTION_KEY_VAULT_PATH", System.getenv("ENCRYPTION_KEY_VAULT_PATH"));
		String VAULT_NAMESPACE =  System.getProperty("VAULT_NAMESPACE", System.getenv("VAULT_NAMESPACE"));
		String CLIENT_TOKEN =  System.getProperty("CLIENT_TOKEN", System.getenv("CLIENT_TOKEN"));
		String KEY_VERSION =  System.getProperty("KEY_VERSION", System.getenv("KEY_VERSION"));
		
		String vaultTokenFile = "/vault/secrets/token"; //file holding the vault token, used when CLIENT_TOKEN is not set.
	
		// Only the path is mandatory; the token, namespace and version each have a fallback or are
		// optional.
		if(ENCRYPTION_KEY_VAULT_PATH == null) {
			log.error("Unable to load encryption key as the environment variable ENCRYPTION_KEY_VAULT_PATH is not configured.");
			throw new Exception("Unable to load encryption key as the environment variable ENCRYPTION_KEY_VAULT_PATH is not configured.");
		}
		
		StringBuilder tokenData = new StringBuilder(256);
		
		BufferedReader reader = null;
		String vaultToken = null;
		
		if(CLIENT_TOKEN == null) {
			log.info("the environment variable CLIENT_TOKEN is not configured.");
			try {
				reader = new BufferedReader(new FileReader(vaultTokenFile));
				String line = reader.readLine();
				 // Lines are joined with no separator, so a token split across lines becomes one
				 // string.
				 while (line != null && !line.equals("EOF")) { // Stop at an EOF marker line
			            tokenData.append(line);
			            line = reader.readLine();
			        }			
				 // An empty file, or one whose first line is EOF, gives an empty token and fails
				 // here; the finally block below still closes the reader.
				 if (tokenData.length() == 0) {
					log.error("Token is not available in the file - "+vaultTokenFile);
					throw new Exception("Token is not available in the file - "+vaultTokenFile);
				}
				vaultToken = tokenData.toString();
		} catch (FileNotFoundException ex) {
			final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
			log.error("Error occurred while reading vault token file."+ sw.toString());
			throw new Exception("Error occurred while reading vault token file.");
		} catch (IOException ex) {
			final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
			log.error("Error occurred while reading vault token file."+ sw.toString());
			throw new Exception("Error occurred while reading vault token file.");
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					log.error("Error occured while closing connection : " + e.getMessage());
				}
		}
		}else {
			vaultToken = CLIENT_TOKEN;
		}
		StringBuilder keyData = new StringBuilder(256);
		try {
			
			String requestUrl = null;
			if(KEY_VERSION==null)
			{
				requestUrl = ENCRYPTION_KEY_VAULT_PATH;
			}
			else
			{
				// For example, version 3 turns the configured path P into P?version=3.
				requestUrl = ENCRYPTION_KEY_VAULT_PATH +"?version=" + KEY_VERSION; // request the configured version of the key
			}
	
			// Decoding turns percent escapes into characters and '+' into a space, so an escaped
			// path such as a%2Fb becomes a/b before the URL is built.
			String sanitizedVaultKeyPath = requestUrl != null && !"".equals(requestUrl) ? URLDecoder.decode(requestUrl, "UTF-8") : "";
		    URL keyurl = new URL(sanitizedVaultKeyPath);
			HttpURLConnection keycon = (HttpURLConnection)keyurl.openConnection();
			keycon.setRequestMethod("GET");
			keycon.setRequestProperty("X-Vault-Token", vaultToken);
			if(VAULT_NAMESPACE != null && !VAULT_NAMESPACE.isEmpty()) {
				keycon.setRequestProperty("X-Vault-Namespace", VAULT_NAMESPACE);
			}

			keycon.setDoOutput(true);
			keycon.connect();
			
			String responseJson = "";			
			// Each response line is trimmed and appended with no separator, giving the body as one
			// compact string for the search below; the connection is disconnected whether or not
			// reading succeeds.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(keycon.getInputStream(), "utf-8"))) {
				int bufferCapacity = 2048;
				StringBuilder response = new StringBuilder(bufferCapacity);
				String responseLine = null;
				while ((responseLine = br.readLine()) != null) {
					response.append(responseLine.trim());
				}
				responseJson = response.toString();
		
			} catch (IOException ex) {
				final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
			log.error("Error occurred while reading properties file configured in environment variable ENCRYPTION_KEY_VAULT_PATH."+ sw.toString());
				throw new Exception("Error occurred while reading properties file configured in environment variable ENCRYPTION_KEY_VAULT_PATH.");
			} finally {
				if (keycon != null)
					keycon.disconnect();
			}
			
			if(responseJson.indexOf("key")>0)
			{
				// the value starts after: key":"
				int keyIndex = responseJson.indexOf("key") + 6;
				// The offset 6 covers the three letters plus the quote, colon and quote. For
				// example, in {"data":{"key":"abc"}} the value runs from just after key":" to the
				// next quote, giving abc. The search uses the first occurrence of key in the body.
				String outputJSONkey = responseJson.substring(keyIndex, responseJson.indexOf("\"", keyIndex));	        
				keyData.append(outputJSONkey);
			}
			
			// When no match is found, keyData stays empty, and that is treated as a failed lookup.
			if (keyData.length() == 0) {
				log.error("Could not retrieve the encryption key from the vault - "+ENCRYPTION_KEY_VAULT_PATH);
				throw new Exception("Could not retrieve the encryption key from the vault.");
			}
			
		
		} catch (IOException ex) {

			// A malformed URL also lands here, since MalformedURLException is an IOException.
			final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
			log.error("Error occurred while reading properties file configured in environment variable ENCRYPTION_KEY_VAULT_PATH."+ sw.toString());
			throw new Exception("Error occurred while reading properties file configured in environment variable ENCRYPTION_KEY_VAULT_PATH.");
		}
		
		return keyData.toString().toCharArray();
	}
	
	

}
