/*
 * Exercises FileUtils in a JUnit temporary folder: renaming within a base path, moving into a
 * folder, copying with and without overwrite, and refusing paths that climb out of the base with
 * ../ or are null.
 */
package com.eldanex.common.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest
{
    @TempDir
    Path dir;

    @Test
    void writesRenamesAndMovesFilesInsideTheBasePath() throws IOException
    {
        String base = dir.toString();
        FileUtils.writeStringToTextFile(base + File.separator + "a.txt", "hello");
        // Succeeds and removes the source, so a.txt is gone afterwards.
        assertTrue(FileUtils.renameOrCopyFile(base, "a.txt", "b.txt"));
        assertFalse(new File(base, "a.txt").exists());
        // trim ignores any line break that writing or reading adds around the text.
        assertEquals("hello", FileUtils.readTextFileContents(base + File.separator + "b.txt").trim());

        // the destination exists, so nothing is renamed
        FileUtils.writeStringToTextFile(base + File.separator + "c.txt", "other");
        assertFalse(FileUtils.renameOrCopyFile(base, "b.txt", "c.txt"));

        File sub = dir.resolve("sub").toFile();
        assertTrue(sub.mkdir());
        // The moved file keeps its name and lands in the target folder.
        File moved = FileUtils.moveFile(new File(base, "b.txt"), sub);
        assertEquals(new File(sub, "b.txt"), moved);
        assertTrue(moved.exists());
    }

    @Test
    void copiesOverAnExistingFileOnlyWhenAskedTo() throws IOException
    {
        File src = dir.resolve("src.txt").toFile();
        File dest = dir.resolve("dest.txt").toFile();
        FileUtils.writeStringToTextFile(src.getPath(), "new");
        FileUtils.writeStringToTextFile(dest.getPath(), "old");
        // Without overwrite, an existing target raises the exception and keeps its old content.
        assertThrows(FileAlreadyExistsException.class, () -> FileUtils.copyFile(src, dest, false));
        assertEquals("old", FileUtils.readTextFileContents(dest.getPath()).trim());
        FileUtils.copyFile(src, dest, true);
        assertEquals("new", FileUtils.readTextFileContents(dest.getPath()).trim());
    }

    @Test
    void refusesPathsThatTraverseOutOfTheBase()
    {
        String base = dir.toString();
        assertThrows(IOException.class, () -> FileUtils.verifyFilePathForDataTraversal(base + "/../etc/passwd"));
        assertThrows(IOException.class, () -> FileUtils.verifyFilePathForDataTraversal((String) null));
        // A name that leaves the base is answered with false rather than with an exception.
        assertFalse(FileUtils.renameOrCopyFile(base, "../x.txt", "y.txt"));
    }
}
