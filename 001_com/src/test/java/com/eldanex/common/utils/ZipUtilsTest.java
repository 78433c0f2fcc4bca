/*
 * Tests zipping a folder, unzipping an archive into a folder, and adding files to an archive. It
 * checks that the tree is kept or only top-level files are taken, that existing files are kept or
 * overwritten, and that same-name entries are replaced. It also checks that a failed add leaves
 * the archive unchanged and that an entry climbing out of the target is refused.
 */
package com.eldanex.common.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipUtilsTest
{
	@TempDir
	Path tmp;

	@Test
	void aFolderZipsAndUnzipsWithItsTree() throws Exception
	{
		Path in = Files.createDirectories(tmp.resolve("in/sub"));
		Files.writeString(in.resolve("deep.txt"), "deep");
		Files.writeString(tmp.resolve("in/top.txt"), "top");
		File zip = tmp.resolve("a.zip").toFile();
		// With the third argument true the subfolder goes into the archive along with top.txt.
		ZipUtils.zipDirectory(tmp.resolve("in").toFile(), zip, true, ZipUtils.STORAGE_METHOD__COMPRESS, ZipUtils.COMPRESSION_LEVEL__SPEED);

		File out = tmp.resolve("out").toFile();
		Files.createDirectories(out.toPath());
		// A file already in the target lets the two unzips below show the difference made by the
		// overwrite flag.
		Files.writeString(out.toPath().resolve("top.txt"), "kept");
		// With the flag false the existing top.txt keeps "kept", while the missing sub/deep.txt is
		// still written.
		ZipUtils.unzipRelativeDirectory(out, zip, false);
		assertEquals("deep", Files.readString(out.toPath().resolve("sub/deep.txt")));
		assertEquals("kept", Files.readString(out.toPath().resolve("top.txt")));
		// With the flag true the same entry now replaces the local file.
		ZipUtils.unzipRelativeDirectory(out, zip, true);
		assertEquals("top", Files.readString(out.toPath().resolve("top.txt")));

		// With false only top-level files are taken, and null storage method and level are
		// accepted.
		ZipUtils.zipDirectory(tmp.resolve("in").toFile(), zip, false, null, null);
		try (ZipFile z = new ZipFile(zip))
		{
			assertEquals(1, z.size());
			// Entry names are relative to the zipped folder, with no "in/" prefix.
			assertNotNull(z.getEntry("top.txt"));
		}
	}

	@Test
	void addedFilesReplaceEntriesOfTheSameNameAndKeepTheOthers() throws Exception
	{
		File zip = tmp.resolve("b.zip").toFile();
		File a = Files.writeString(tmp.resolve("a.txt"), "old a").toFile();
		File b = Files.writeString(tmp.resolve("b.txt"), "b").toFile();
		// The first add creates the archive.
		assertTrue(ZipUtils.addFilesToZip(Arrays.asList(a, b), zip, null, ZipUtils.COMPRESSION_LEVEL__MAXIMUM));
		Files.writeString(a.toPath(), "new a");
		// Adding a.txt again replaces its entry and leaves b.txt in place, so the archive still
		// has two entries.
		assertTrue(ZipUtils.addFilesToZip(Arrays.asList(a), zip, null, null));

		try (ZipFile z = new ZipFile(zip))
		{
			assertEquals(2, z.size());
			assertEquals("new a", new String(z.getInputStream(z.getEntry("a.txt")).readAllBytes()));
			assertEquals("b", new String(z.getInputStream(z.getEntry("b.txt")).readAllBytes()));
		}
		// Only the archive itself may remain; no work file named after it is left beside it.
		assertEquals(1, tmp.toFile().list((d, n) -> n.startsWith("b.zip")).length);
	}

	@Test
	void folderEntriesUnzipAsFoldersAndAFailedAddKeepsTheArchive() throws Exception
	{
		File zip = tmp.resolve("tool.zip").toFile();
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip)))
		{
			// An explicit folder entry comes before its file, and unzipping must create docs as a
			// folder, not as a file.
			z.putNextEntry(new ZipEntry("docs/"));
			z.putNextEntry(new ZipEntry("docs/a.txt"));
			z.write('a');
		}
		File out = Files.createDirectories(tmp.resolve("unzipped")).toFile();
		ZipUtils.unzipRelativeDirectory(out, zip, false);
		assertEquals("a", Files.readString(out.toPath().resolve("docs/a.txt")));

		// an add that fails on a missing file leaves the archive as it was
		File one = Files.writeString(Files.createDirectories(tmp.resolve("one")).resolve("a.txt"), "1").toFile();
		File two = Files.writeString(Files.createDirectories(tmp.resolve("two")).resolve("a.txt"), "2").toFile();
		File archive = tmp.resolve("c.zip").toFile();
		assertTrue(ZipUtils.addFilesToZip(Arrays.asList(one), archive, null, null));
		// The list fails on its missing second file; although two/a.txt comes first, the archive
		// must still hold the content "1".
		assertThrows(IOException.class, () -> ZipUtils.addFilesToZip(Arrays.asList(two, tmp.resolve("gone.txt").toFile()), archive, null, null));
		try (ZipFile z = new ZipFile(archive))
		{
			assertEquals("1", new String(z.getInputStream(z.getEntry("a.txt")).readAllBytes()));
		}
	}

	@Test
	void anEntryThatClimbsOutOfTheFolderIsRefused() throws Exception
	{
		File zip = tmp.resolve("evil.zip").toFile();
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip)))
		{
			// The entry name points one level above the folder it is unzipped into.
			z.putNextEntry(new ZipEntry("../escaped.txt"));
			z.write('x');
		}
		File out = Files.createDirectories(tmp.resolve("safe")).toFile();
		assertThrows(IOException.class, () -> ZipUtils.unzipRelativeDirectory(out, zip, true));
		// The refusal comes before any byte is written outside the target folder.
		assertFalse(tmp.resolve("escaped.txt").toFile().exists());
	}
}
