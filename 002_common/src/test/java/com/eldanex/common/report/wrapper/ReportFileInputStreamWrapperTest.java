/*
 * Checks what closing a ReportFileInputStreamWrapper does to its file: with 0 as the second
 * argument the report is deleted, and its folder too once empty; with 10 the file is kept.
 */
package com.eldanex.common.report.wrapper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReportFileInputStreamWrapperTest
{
    @TempDir
    Path dir;

    @Test
    void deletesTheReportAndItsEmptyFolderOnCloseOnlyWithoutCaching() throws Exception
    {
        File report = write("once", "report.csv");
        try (ReportFileInputStreamWrapper in = new ReportFileInputStreamWrapper(report, 0))
        {
            assertEquals("a,b", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertFalse(report.exists());
        // The folder held only this report, so it goes as well.
        assertFalse(report.getParentFile().exists());

        File cached = write("cached", "report.csv");
        new ReportFileInputStreamWrapper(cached, 10).close();
        assertTrue(cached.exists());

        // the folder stays while it holds other files
        File first = write("shared", "one.csv");
        File second = write("shared", "two.csv");
        new ReportFileInputStreamWrapper(first, 0).close();
        assertFalse(first.exists());
        // Only the closed file is deleted; its sibling and the folder remain.
        assertTrue(second.exists());
    }

    /**
     * Creates folder/name under the temporary folder with the content a,b and returns the file.
     */
    private File write(String folder, String name) throws Exception
    {
        Path file = dir.resolve(folder).resolve(name);
        Files.createDirectories(file.getParent());
        return Files.write(file, "a,b".getBytes(StandardCharsets.UTF_8)).toFile();
    }
}
