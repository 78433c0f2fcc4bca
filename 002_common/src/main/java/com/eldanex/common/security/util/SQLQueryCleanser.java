/*
 * Checks a database object name one character at a time and accepts it only if each character is a
 * letter, digit, combining mark, or one of #, $ and _.
 */
package com.eldanex.common.security.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SQLQueryCleanser
{
    public static boolean isValidDatabaseObjectIdentifier(String doaName)
    {
        Set<Character> validDOAChars = new HashSet<Character>(Arrays.asList('#','$','_'));

        char[] chars = doaName.toCharArray();

        for (Character ch: chars)
        {
            // For example, "emp$1" passes, but "emp-1" fails at the hyphen.
            if (!Character.isLetter(ch) && !Character.isDigit(ch) && Character.getType(ch) != Character.COMBINING_SPACING_MARK && Character.getType(ch) != Character.NON_SPACING_MARK && !validDOAChars.contains(ch))
            {
                return false;
            }
        }

        // An empty name also reaches here and passes, because the loop never runs.
        return true;
    }
}
