/*
 * Returns a fresh copy of the shared static m_key array on each getKey call, so edits to the
 * result never reach m_key.
 */
package com.eldanex.common.encryption.key;

public class DefaultSecretKey implements OTMMSecretKey
{
    public static char[] m_key = new char[]{};

    @Override
    public char[] getKey()
    {
        char[] l_keyBytes = new char[m_key.length];

        for (int x = 0; x < m_key.length; x++)
            l_keyBytes[x] = m_key[x];

        return l_keyBytes;
    }
}
