/*
 * Checks that encodeURL escapes only the last path segment, that decodeURL undoes it, and what
 * isURLEncoded answers for three inputs.
 */
package com.eldanex.common.encode;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class URLEncodedUtilsTest
{
    @Test
    void encodesDecodesAndRecognisesTheLastPathSegment() throws Exception
    {
        // Only the file name is escaped: its space becomes %20 and its plus %2B.
        String encoded = URLEncodedUtils.encodeURL("http://host/my videos/My Clip+1.mp4");
        assertEquals("http://host/my videos/My%20Clip%2B1.mp4", encoded);
        assertEquals("http://host/my videos/My Clip+1.mp4", URLEncodedUtils.decodeURL(encoded));

        assertTrue(URLEncodedUtils.isURLEncoded(encoded, "My Clip+1"));
        assertFalse(URLEncodedUtils.isURLEncoded("http://host/v/Clip.mp4", "Clip"));
        assertFalse(URLEncodedUtils.isURLEncoded("Clip%20A.mp4", "Clip A"));
    }
}
