/*
 * Tests the filename helpers. It checks that a clashing name gets numbered against the names
 * already in a folder, that names and paths which climb out of a folder are refused, and that a
 * path which only shares its first letters with an accessible folder is refused.
 */
package com.eldanex.common.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.testsupport.Isolated;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.function.Function;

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
		// The collected set holds the three names written above, and the numbering below checks
		// against that set.
		Set<String> names = FilenameConflictUtils.collectFilenames(dir.toFile());

		// The number goes before the last extension, and [1] is already taken, so the first free
		// number is 2.
		assertEquals("report.tar[2].gz", FilenameConflictUtils.generateUniqueFilename("report.tar.gz", names));
		// A name whose only dot is its first character has no extension, so the number is appended
		// at its end.
		assertEquals(".profile[1]", FilenameConflictUtils.generateUniqueFilename(".profile", names));
		// A folder that does not exist yields an empty set rather than an exception.
		assertTrue(FilenameConflictUtils.collectFilenames(new File(dir.toFile(), "missing")).isEmpty());
	}

	@Test
	void pathTraversalIsRefusedInNamesAndPaths() throws Exception
	{
		assertEquals("sub/a.txt", FilenameConflictUtils.validateFilenameForPathTraversal("sub/a.txt"));
		// Each case holds a ".." step in some form or a "." segment, and each one must throw; the
		// third argument to assertThrows names the failing case in the report.
		for (String bad : new String[] {"../etc/passwd", "..\\boot.ini", "..%2Fetc", "x/./y", ".."})
		{
			assertThrows(BaseTeamsException.class, () -> FilenameConflictUtils.validateFilenameForPathTraversal(bad), bad);
		}
		File inside = dir.toFile();
		// An accepted path comes back as the very same File instance.
		assertSame(inside, FilenameConflictUtils.verifyFilePathForDataTraversal(inside));
		BaseTeamsException e = assertThrows(BaseTeamsException.class,
			() -> FilenameConflictUtils.verifyFilePathForDataTraversal(new File(inside, "../other")));
		assertTrue(e.getMessage().contains("Data traversal"), e.getMessage());
	}

	/** Runs in its own class loader, with ACCESSIBLE_PATHS set to the folder "allowed" of the given folder. */
	public static class AccessiblePaths implements Function<Object, Object>
	{
		@Override
		public Object apply(Object dir)
		{
			try
			{
				FilenameConflictUtils.verifyFilePathForDataTraversal(new File((File) dir, "allowed/a.txt"));
				// "allowed2" starts with the same letters as "allowed", so a bare string-prefix
				// check would let this path through; the refusal should come here.
				FilenameConflictUtils.verifyFilePathForDataTraversal(new File((File) dir, "allowed2/a.txt"));
				return "sibling allowed";
			}
			catch (BaseTeamsException e)
			{
				return e.getMessage();
			}
		}
	}

	@Test
	void aFolderBesideAnAccessiblePathIsRefusedThoughItsNameBeginsAlike() throws Exception
	{
		// The canonical folder is passed into the isolated run, so the paths built there and the
		// expected text below share the same form.
		File canonical = dir.toFile().getCanonicalFile();
		// The expected result is the refusal for allowed2, which also proves that the check on
		// allowed/a.txt passed.
		assertEquals("You do not have permission to access the path (" + new File(canonical, "allowed2/a.txt") + ") .", Isolated.run(AccessiblePaths.class, canonical,
			"[CONTENT\\CONFIG]", "\"ACCESSIBLE_PATHS\"=\"" + new File(canonical, "allowed") + "\""));
	}
}
