package com.eldanex.common.encryption.key;

/**
 * A source of the encryption key. EncryptDecryptKeyFactory creates the implementation that the
 * ENCRYPTION_KEY_IMPLEMENTATION_CLASS setting names.
 */
public interface OTMMSecretKey
{
    char[] getKey() throws Exception;
}
