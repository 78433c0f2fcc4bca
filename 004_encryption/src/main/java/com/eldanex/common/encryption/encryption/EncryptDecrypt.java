/*
 * Encrypts and decrypts strings and whole files with an AES key derived by PBKDF2 from the key
 * material and salt held by LoadEncryptDecryptKey. Encryption outputs Base64 of salt, IV and
 * ciphertext laid end to end. Decryption decodes that text, splits it in the same order, and uses
 * the recovered salt and IV to rebuild the key and cipher. The parts move between methods through
 * static fields, so encrypting and decrypting are synchronized on the class. The file methods read
 * a file, transform its whole text, and overwrite the same path only after the transform succeeds.
 */
package com.eldanex.common.encryption.encryption;

import com.eldanex.common.encryption.common.DelimitedFileParser;
import com.eldanex.common.encryption.common.EncryptionException;
import com.eldanex.common.encryption.common.PropertyManager;
import com.eldanex.common.encryption.key.LoadEncryptDecryptKey;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.Provider;
import java.security.Security;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EncryptDecrypt {
    private static final Log log = LogFactory.getLog(EncryptDecrypt.class);
    /**
     * One cached instance per direction, created on first use and re-initialized with a freshly
     * derived key on every call.
     */
    private static Cipher decryptCipher, encryptCipher;

    /**
     * This is the same array object as LoadEncryptDecryptKey.salt, so writing into it during
     * decryption also changes the salt that class holds.
     */
    static byte[] saltBytes = LoadEncryptDecryptKey.salt;
    static byte[] ivBytes;

    /**
     * Holds the ciphertext split off by loadSaltIvbytesEncyptedtxt for decrypting to consume;
     * encrypting uses a local array of the same name instead.
     */
    private static byte[] encryptedTextBytes;
    private static PropertyManager m_propManager = PropertyManager.getInstance();
    /**
     * Joins three properties into a Cipher transformation string once, when the class loads; for
     * example AES, CBC and PKCS5Padding become AES/CBC/PKCS5Padding.
     */
    private static String m_algorithm = new StringBuffer(
            m_propManager.getProperty("encryption.algorithm")).append('/').append(
                    m_propManager.getProperty("encryption.mode")).append('/').append(
                            m_propManager.getProperty("encryption.padding")).toString();

    private EncryptDecrypt() throws Exception {
    }

    /**
     * This function will set the preferred provider to be used
     * for the purpose of encryption/decryption of the data.
     * @throws Exception
     */
    private static void setPreferredProvider() throws Exception {
        log.trace(">>setProvider()");
        // See if a preferred provider is specified in the properties file
        String providerName = m_propManager.getProperty("encryption.provider");

        if (providerName != null && providerName.trim().length() > 0) {
            // If required move the provider at priority 1 with the security manager
            Provider provider = Security.getProvider(providerName);
            // Removal must come first because Security.insertProviderAt does nothing and returns
            // -1 for a provider that is already installed.
            Security.removeProvider(providerName);
            Security.insertProviderAt(provider, 1);
            log.debug("Raised the priority of the provider " + providerName + " to 1");
        }

        if (log.isDebugEnabled()) {
            log.debug("Using provider " + providerName);
        }

        log.trace("<<setProvider()");
    }

    private static Key getKey() throws Exception {
        // Runs on every key derivation, so the provider order is re-applied before each
        // SecretKeyFactory lookup.
        setPreferredProvider();

        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        // Derives 256 bits with 65556 PBKDF2 iterations over the current saltBytes; the raw bytes
        // are then rewrapped as an AES key spec so the AES cipher accepts them.
        PBEKeySpec spec = new PBEKeySpec(LoadEncryptDecryptKey.getKeyBytes(), saltBytes, 65556, 256);    //aes-256
        SecretKey secretKey = factory.generateSecret(spec);
        SecretKey secret = new SecretKeySpec(secretKey.getEncoded(), "AES");

        return secret;

    }

    public static byte[] getIvBytes(Cipher cipher) throws InvalidParameterSpecException {

        AlgorithmParameters params = cipher.getParameters();
        // Reads the IV the cipher chose during init and also stores it in the shared ivBytes
        // field.
        ivBytes = params.getParameterSpec(IvParameterSpec.class).getIV();

        return ivBytes;
    }

    private static Cipher getEncryptCipher() throws Exception {
        if (encryptCipher == null) {
            encryptCipher = Cipher.getInstance(m_algorithm);
        }
        // Initializing for encryption with no parameters lets the provider pick a new IV, which
        // getIvBytes then reads back.
        encryptCipher.init(Cipher.ENCRYPT_MODE, getKey());
        return encryptCipher;
    }

    private static Cipher getDecryptCipher(String p_encryptedData) throws Exception {
        if (decryptCipher == null) {
            decryptCipher = Cipher.getInstance(m_algorithm);
        }
        // Must run before init: it sets the salt used by getKey and the IV passed to init, both
        // taken from the encrypted text.
        loadSaltIvbytesEncyptedtxt(p_encryptedData, decryptCipher.getBlockSize());
        decryptCipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(ivBytes));
        return decryptCipher;
    }

    private static synchronized String encrypting(String p_plainData) throws Exception {

        byte[] stringBytes = p_plainData.getBytes("UTF8");
        Cipher cipher = getEncryptCipher();
        ivBytes = getIvBytes(cipher);

        byte[] encryptedTextBytes = cipher.doFinal(stringBytes);

        // The layout is salt, then IV, then ciphertext; with AES the IV is one 16-byte block, so
        // for a salt of length s the ciphertext starts at offset s + 16.
        byte[] buffer = new byte[saltBytes.length + ivBytes.length + encryptedTextBytes.length];
        System.arraycopy(saltBytes, 0, buffer, 0, saltBytes.length);
        System.arraycopy(ivBytes, 0, buffer, saltBytes.length, ivBytes.length);
        System.arraycopy(encryptedTextBytes, 0, buffer, saltBytes.length + ivBytes.length,
                encryptedTextBytes.length);

        return new Base64().encodeToString(buffer);
    }

    private static synchronized String decrypting(String p_encryptedData) throws Exception {
        // getDecryptCipher also fills the static encryptedTextBytes that doFinal reads below, so
        // both steps must stay in this order inside the same synchronized call.
        Cipher cipher = getDecryptCipher(p_encryptedData);

        // A wrong key or damaged data throws here, with the cipher's own exception.
        byte[] decryptedTextBytes = cipher.doFinal(encryptedTextBytes);
        return new String(decryptedTextBytes, "UTF8");

    }

    private static void loadSaltIvbytesEncyptedtxt(String p_encryptedData, int cipherBlockSize) {
        // The split is driven by the decoded length, since capacity is the whole decoded array;
        // for example 64 bytes with a 16-byte salt and a 16-byte block leave 32 ciphertext bytes.
        ByteBuffer buffer = ByteBuffer.wrap(new Base64().decode(p_encryptedData));
        // Overwrites the shared salt array in place rather than replacing it, so the salt length
        // stays whatever LoadEncryptDecryptKey supplied.
        buffer.get(saltBytes, 0, saltBytes.length);
        ivBytes = new byte[cipherBlockSize];
        buffer.get(ivBytes, 0, ivBytes.length);
        encryptedTextBytes = new byte[buffer.capacity() - saltBytes.length - ivBytes.length];
        buffer.get(encryptedTextBytes);
    }

    public static String encryptString(String p_data) throws EncryptionException {
        String l_strData = null;
        try {
            l_strData = encrypting(p_data);
            return l_strData;
        } catch (Exception e) {
            // Any failure from encrypting, checked or runtime, is rewrapped here with the cause
            // kept and its message appended.
            throw new EncryptionException("Unable to encrypt string. " + e.getMessage(), e);
        }
    }

    public static String decryptString(String p_data) throws EncryptionException {
        String l_enData = null;
        try {
            l_enData = decrypting(p_data);
            return l_enData;
        } catch (Exception e) {
            throw new EncryptionException("Unable to decrypt string. " + e.getMessage(), e);
        }

    }

    /**
     *
     * Function will encrypt the file.
     * @param p_fileForEncryption
     * @throws EncryptionException
     */
    public static void encryptFile(String p_fileForEncryption) throws EncryptionException {
        String l_data = null;
        String l_outData = null;
        try {
            //Instantiate a DelimitedFileParser to read the contents of the file
            DelimitedFileParser dfp = new DelimitedFileParser(p_fileForEncryption);
            //Read the contents of the file into a String. Fail if unable to read the file.
            l_data = dfp.readFile(true);
        } catch (java.io.IOException ie) {
            throw new EncryptionException(
                    "Error reading file for encryption. " + ie.getMessage(), ie);
        }

        try {
            //Now encrypt the contents
            l_outData = encrypting(l_data);

        } catch (Exception e) {
            // Reading, encrypting and writing each have their own catch, so the message tells
            // which step failed; a failure here comes before the file is opened for writing and
            // leaves it unchanged.
            throw new EncryptionException(
                    "Error encrypting the file. Check if it is present and not encoded. "
                            + e.getMessage(),
                    e);
        }

        try {
            // FileWriter with append false truncates the original file, and println adds a line
            // separator after the single Base64 line.
            PrintWriter l_out = new PrintWriter(
                    new BufferedWriter(
                            new FileWriter(p_fileForEncryption,
                                    false)),
                    true);
            l_out.println(l_outData);
            l_out.close();
        } catch (IOException ie) {
            throw new EncryptionException(
                    "Error writing out the encrypted file. " + ie.getMessage(), ie);
        }

    }

    /**
     *
     * Function will decrypt the file.
     * @param p_encryptedFile
     * @throws EncryptionException
     */
    public static void decryptFile(String p_encryptedFile) throws EncryptionException {
        String l_data = null;
        String l_outData = null;
        try {
            //Instantiate a DelimitedFileParser to read the contents of the file
            DelimitedFileParser l_dfp = new DelimitedFileParser(p_encryptedFile);
            //Read the contents of the file into a String. Fail if unable to read the file.
            l_data = l_dfp.readFile(false);
        } catch (java.io.IOException ie) {
            throw new EncryptionException(
                    "Error reading file for decrytion. " + ie.getMessage(), ie);
        }

        try {

            // The whole text read from the file is decoded as one Base64 value.
            l_outData = decrypting(l_data);
        } catch (Exception e) {
            throw new EncryptionException(
                    "Error decrypting the file. Check if it is present and encoded. "
                            + e.getMessage(),
                    e);
        }

        //Now re-write the file after decryption
        try {
            PrintWriter l_out = new PrintWriter(
                    new BufferedWriter(
                            new FileWriter(p_encryptedFile,
                                    false)),
                    true);
            // The plaintext is written back over the encrypted file, with a line separator
            // appended by println.
            l_out.println(l_outData);
            l_out.close();
        } catch (IOException ie) {
            throw new EncryptionException(
                    "Error writing out the decrypted file. " + ie.getMessage(), ie);
        }

    }
}
