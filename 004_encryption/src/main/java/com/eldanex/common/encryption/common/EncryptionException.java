package com.eldanex.common.encryption.common;

/**
 * Thrown when a value or a file cannot be encrypted or decrypted.
 */
public class EncryptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
