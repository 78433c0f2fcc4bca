/*
 * Hands out a key as a new char array copied element by element from a shared static array.
 */
package com.eldanex.common.encryption.key;

import java.io.File;

public class DefaultEncryptDecrptKeyImpl implements EncryptDecryptKey {
	
	public static char[] m_key = {};
	
	@Override
	public char[] getKey(File privateKeyFile) {		
		// Returning a copy means callers that change or clear the result leave the shared array
		// untouched.
		char[] l_keyBytes = new char[m_key.length];
		for(int x=0; x < m_key.length; x++){
			l_keyBytes[x] = m_key[x];
		}		
		return l_keyBytes;
	}

}
