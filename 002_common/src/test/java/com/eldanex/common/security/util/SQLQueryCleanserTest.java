/*
 * Accepts a name made of letters, digits, underscore, dollar and hash, and refuses one that holds
 * spaces and a semicolon.
 */
package com.eldanex.common.security.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SQLQueryCleanserTest
{
    @Test
    void acceptsAPlainObjectNameAndRefusesOneCarryingSql()
    {
        assertTrue(SQLQueryCleanser.isValidDatabaseObjectIdentifier("UOIS_2$#x"));
        assertFalse(SQLQueryCleanser.isValidDatabaseObjectIdentifier("UOIS; DROP TABLE UOIS"));
    }
}
