package com.eldanex.common.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilenameConflictUtilsTest
{
	@TempDir
	Path dir;

	@Test
	void aNewFileGetsTheFirstFreeNumberedName() throws Exception
	{
		Files.writeString(dir.resolve("report.tar.gz"), "a");
		Files.writeString(dir.resolve("report.tar[1].gz"), "b");
		Files.writeString(dir.resolve(".profile"), "c");
		Set<String> names = FilenameConflictUtils.collectFilenames(dir.toFile());

		assertEquals("report.tar[2].gz", FilenameConflictUtils.generateUniqueFilename("report.tar.gz", names));
		assertEquals(".profile[1]", FilenameConflictUtils.generateUniqueFilename(".profile", names));
		assertTrue(FilenameConflictUtils.collectFilenames(new File(dir.toFile(), "missing")).isEmpty());
	}

	@Test
	void pathTraversalIsRefusedInNamesAndPaths() throws Exception
	{
		assertEquals("sub/a.txt", FilenameConflictUtils.validateFilenameForPathTraversal("sub/a.txt"));
		for (String bad : new String[] {"../etc/passwd", "..\\boot.ini", "..%2Fetc", "x/./y"})
		{
			assertThrows(BaseTeamsException.class, () -> FilenameConflictUtils.validateFilenameForPathTraversal(bad), bad);
		}
		File inside = dir.toFile();
		assertSame(inside, FilenameConflictUtils.verifyFilePathForDataTraversal(inside));
		BaseTeamsException e = assertThrows(BaseTeamsException.class,
			() -> FilenameConflictUtils.verifyFilePathForDataTraversal(new File(inside, "../other")));
		assertTrue(e.getMessage().contains("Data traversal"), e.getMessage());
	}
}
