package com.eldanex.common.encryption.key;

import java.io.File;

/**
 * The older key source, which is given the private key file to read the key from.
 */
public interface EncryptDecryptKey {

	char[] getKey(File privateKeyFile);
}
