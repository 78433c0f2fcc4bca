/*
 * Digests a configuration file whose DOCTYPE declares an external entity pointing at a local file.
 * It checks that the entity's text never becomes a rule, that values are trimmed and kept in
 * order, and that a folder path yields an empty rule.
 */
package com.eldanex.common.xsscleaner.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XssConfigDigesterTest
{
    @TempDir
    Path dir;

    @Test
    void readsTheRulesButNoExternalEntity() throws Exception
    {
        Path outside = Files.writeString(dir.resolve("outside.txt"), "script");
        Path config = Files.writeString(dir.resolve("xss-config.xml"), "<?xml version=\"1.0\"?>"
                + "<!DOCTYPE xss [<!ENTITY outside SYSTEM \"" + outside.toUri() + "\">]>"
                + "<xss><allowedtags><tag>b</tag><tag>&outside;</tag></allowedtags><maxparamsize> 20 </maxparamsize>"
                + "<replacepatterns><pattern><regexp>a</regexp><value>b</value></pattern><pattern><regexp>c</regexp><value></value></pattern></replacepatterns></xss>");

        FilterRule rule = new XssConfigDigester(config.toString()).digest();

        assertTrue(rule.getAllowedTags().contains("b"));
        // The entity file holds script, so its absence shows the entity was not expanded.
        assertFalse(rule.getAllowedTags().contains("script"));
        assertEquals(20, rule.getMaxValueSize());
        // The map keeps the file's order, and an empty value element gives an empty string.
        assertEquals("{a=b, c=}", rule.getRegExpReplacements().toString());
        assertTrue(new XssConfigDigester(dir.toString()).digest().getAllowedTags().isEmpty());
    }
}
