/*
 * Builds a minimal AppleSingle file in memory and checks that MacResourceUtil recognises it by its
 * magic number and splits it into a data file and a resource file, and that a plain text file is
 * rejected.
 */
package com.eldanex.common.mac;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MacResourceUtilTest
{
    @TempDir
    Path dir;

    @Test
    void splitsAnAppleSingleFileIntoItsResourceAndDataForks() throws IOException
    {
        // header (magic, version, 16 filler bytes, one entry), the resource fork entry, then the data
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0x00051600);
        out.writeInt(0x00020000);
        out.write(new byte[16]);
        out.writeShort(1);
        // Entry id 2 marks the resource fork in AppleSingle.
        out.writeInt(2);
        // The fork starts at offset 38: 4 magic, 4 version, 16 filler and 2 count bytes make 26,
        // plus 12 for this single entry descriptor.
        out.writeInt(38);
        out.writeInt(4);
        out.writeBytes("RSRC");
        // The bytes after the resource fork, from offset 42 on, become the data fork.
        out.writeBytes("the data fork");
        File appleSingle = dir.resolve("file.as").toFile();
        Files.write(appleSingle.toPath(), bytes.toByteArray());
        File data = dir.resolve("file.data").toFile();
        File resource = dir.resolve("file.rsrc").toFile();

        assertTrue(MacResourceUtil.isAppleSingleFile(appleSingle));
        MacResourceUtil.splitAppleSingleFile(appleSingle, data, resource);

        assertEquals("the data fork", new String(Files.readAllBytes(data.toPath()), StandardCharsets.US_ASCII));
        // The resource file receives the first 42 bytes, header included, up to the end of the
        // fork.
        assertArrayEquals(Arrays.copyOf(bytes.toByteArray(), 42), Files.readAllBytes(resource.toPath()));
    }

    @Test
    void refusesAFileWithoutTheAppleSingleMagicNumber() throws IOException
    {
        File plain = dir.resolve("plain.txt").toFile();
        Files.write(plain.toPath(), "just some text".getBytes(StandardCharsets.US_ASCII));
        assertFalse(MacResourceUtil.isAppleSingleFile(plain));
        assertThrows(IOException.class, () -> MacResourceUtil.splitAppleSingleFile(plain, dir.resolve("d").toFile(), dir.resolve("r").toFile()));
    }
}
