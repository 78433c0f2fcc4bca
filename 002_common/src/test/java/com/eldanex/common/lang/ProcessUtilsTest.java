/*
 * Runs real shell commands in a temporary folder through ProcessUtils.execCommand, checking output
 * capture, a pipe given as a separate argument, timeouts that end long-running commands, and that
 * rm is refused.
 */
package com.eldanex.common.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessUtilsTest
{
    @TempDir
    Path dir;

    @Test
    void runsAPipedCommandAndCapturesItsOutput() throws Exception
    {
        // The "|" token joins the two commands into a pipe, so HELLO comes from tr.
        ProcessResult result = ProcessUtils.execCommand(new String[] { "echo", "hello", "|", "tr", "a-z", "A-Z" }, dir.toFile(), true, true, 10000, 1024);
        assertEquals(0, result.getExitValue());
        assertFalse(result.isTimeoutOccurred());
        assertEquals("HELLO", result.getStandardOutContents().trim());

        // a line written in two parts is read as one line
        result = ProcessUtils.execCommand(new String[] { "sh", "-c", "printf a; sleep 0.3; echo b; printf end" }, dir.toFile(), true, true, 10000, 1024);
        // Each captured line is preceded by a line break, and the last line is kept even though it
        // has no line end.
        assertEquals("\nab\nend", result.getStandardOutContents());
    }

    @Test
    void stopsACommandThatRunsPastItsTimeout() throws Exception
    {
        long start = System.currentTimeMillis();
        // With a 300 ms timeout the 20 s sleep is ended, and the exit value is then -1.
        ProcessResult result = ProcessUtils.execCommand(new String[] { "sleep", "20" }, dir.toFile(), 300, 1024);
        assertTrue(result.isTimeoutOccurred());
        assertEquals(-1, result.getExitValue());
        // 10 s is a loose bound, far below the 20 s sleep.
        assertTrue(System.currentTimeMillis() - start < 10000);

        // a prompt without a line end does not hold the call past its timeout
        start = System.currentTimeMillis();
        result = ProcessUtils.execCommand(new String[] { "sh", "-c", "printf 'Password: '; sleep 20" }, dir.toFile(), true, true, 300, 1024);
        assertTrue(result.isTimeoutOccurred());
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    void refusesADeleteCommand() throws Exception
    {
        File file = dir.resolve("keep.txt").toFile();
        assertTrue(file.createNewFile());
        ProcessResult result = ProcessUtils.execCommand(new String[] { "rm", file.getAbsolutePath() }, dir.toFile(), true, true, 10000, 1024);
        assertNotEquals(0, result.getExitValue());
        assertTrue(file.exists());
        // The full path to rm is refused as well; only the file's survival is checked here.
        result = ProcessUtils.execCommand(new String[] { "/bin/rm", file.getAbsolutePath() }, dir.toFile(), true, true, 10000, 1024);
        assertTrue(file.exists());
    }
}
