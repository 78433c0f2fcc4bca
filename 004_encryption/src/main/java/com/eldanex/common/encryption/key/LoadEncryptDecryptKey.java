package com.eldanex.common.encryption.key;

import java.security.SecureRandom;

/**
 * The secret and the salt that EncryptDecrypt derives its cipher key from.
 */
public class LoadEncryptDecryptKey {

    /**
     * The salt of the next encryption: 16 random bytes, written at the start of every encrypted
     * value. Decryption reads the stored salt back into this array.
     */
    public static byte[] salt = new byte[16];

    static {
        new SecureRandom().nextBytes(salt);
    }

    /**
     * @return the secret of the key source that EncryptDecryptKeyFactory names
     * @throws Exception if the key source cannot give it
     */
    public static char[] getKeyBytes() throws Exception {
        return EncryptDecryptKeyFactory.getInstance().getEncryptionKeyImplClass().getKey();
    }
}
