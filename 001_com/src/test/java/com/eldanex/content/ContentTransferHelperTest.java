/*
 * Drives ContentTransferHelper against a ContentTransferServer started on the configured port,
 * whose files live in a temp folder. The test uploads two files, is refused an upload to a path
 * that is taken, and downloads with and without overwrite. It then checks failed downloads and
 * fetches of a whole remote folder into local folders with different settings.
 */
package com.eldanex.content;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.prefs.Preferences;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.transfer.ContentTransferServer;
import com.eldanex.user.UserIdentifier;

import java.io.File;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContentTransferHelperTest
{
	/**
	 * Named remote area that every remote path in this test belongs to.
	 */
	private static final String AREA = "IMPORT_WORKING_AREA";

	@TempDir
	Path tmp;

	@Test
	void putGetAndFetchADirectoryThroughTheTransferApplication() throws Exception
	{
		SecuritySession session = new SecuritySession();
		session.setUserId(new UserIdentifier("42"));
		Path local = Files.createDirectories(tmp.resolve("local"));
		Files.writeString(local.resolve("a.txt"), "alpha");
		Files.writeString(local.resolve("b.txt"), "beta");
		Path back = Files.createDirectories(tmp.resolve("back"));
		ContentTransferHelper helper = new ContentTransferHelper();
		try (ContentTransferServer server = start(tmp.resolve("server")))
		{
			// The two uploads put b.txt one level deeper, under job/sub, so the folder fetches
			// below can show whether subfolders come along.
			helper.putContent(List.of(info(local, "a.txt", "job/a.txt"), info(local, "b.txt", "job/sub/b.txt")), session);
			BaseTeamsException conflict = assertThrows(BaseTeamsException.class,
					() -> helper.putContent(List.of(info(local, "b.txt", "job/a.txt")), session));
			assertTrue(conflict.getDebugMessage().contains("already exists"));

			helper.getContent(List.of(info(back, "a.txt", "job/a.txt")), false, session);
			assertEquals("alpha", Files.readString(back.resolve("a.txt")));
			Files.writeString(back.resolve("a.txt"), "mine");
			// With overwrite false and a local a.txt present, the download is refused and the
			// local content stays "mine".
			assertThrows(BaseTeamsException.class, () -> helper.getContent(List.of(info(back, "a.txt", "job/a.txt")), false, session));
			assertEquals("mine", Files.readString(back.resolve("a.txt")));
			helper.getContent(List.of(info(back, "a.txt", "job/a.txt")), true, session);
			assertEquals("alpha", Files.readString(back.resolve("a.txt")));
			// job/c.txt was never uploaded, so even with overwrite the download fails.
			assertThrows(BaseTeamsException.class, () -> helper.getContent(List.of(info(back, "c.txt", "job/c.txt")), true, session));
			// a failed download leaves the file it would replace as it was, and no file of its own
			assertThrows(BaseTeamsException.class, () -> helper.getContent(List.of(info(back, "a.txt", "job/c.txt")), true, session));
			assertEquals("alpha", Files.readString(back.resolve("a.txt")));
			// The sorted listing shows that the failed download left no partial file beside a.txt.
			assertArrayEquals(new String[] { "a.txt" }, sorted(back.toFile()));

			File deflated = Files.createDirectories(tmp.resolve("deflated")).toFile();
			// This call brings the whole tree, sub/b.txt included, while the call below with other
			// settings yields only the top-level a.txt.
			helper.getContentDirectory(deflated, AREA, "job", false, 9, null, true, session);
			assertEquals("beta", Files.readString(deflated.toPath().resolve("sub/b.txt")));
			assertArrayEquals(new String[] { "a.txt", "sub" }, sorted(deflated));
			File stored = Files.createDirectories(tmp.resolve("stored")).toFile();
			helper.getContentDirectory(stored, AREA, "job", false, null, "0", false, session);
			assertArrayEquals(new String[] { "a.txt" }, sorted(stored));
			// A remote folder that was never created makes the fetch fail.
			assertThrows(BaseTeamsException.class, () -> helper.getContentDirectory(stored, AREA, "none", false, null, null, true, session));
		}
	}

	/**
	 * Describes one transfer: a local file in the given folder paired with a remote path in AREA.
	 */
	private static ContentTransferInfo info(Path dir, String name, String remotePath)
	{
		ContentTransferInfo info = new ContentTransferInfo();
		info.setLocalFilePath(dir.resolve(name).toString());
		info.setRemoteNamedArea(AREA);
		info.setRemoteRelativePath(remotePath);
		return info;
	}

	private static String[] sorted(File dir)
	{
		// File.list gives no fixed order, so the names are sorted before they are compared.
		return List.of(dir.list()).stream().sorted().toArray(String[]::new);
	}

	/** The transfer application at the Tresource port; another build's test may hold it a while. */
	private static ContentTransferServer start(Path folder) throws Exception
	{
		// The port comes from the configured base URL, which the helper is expected to reach.
		int port = URI.create(Preferences.getPreference("CONTENT_TRANSFER", "CONFIG", "BASE_URL")).getPort();
		for (int i = 0;; i++)
		{
			try
			{
				return new ContentTransferServer(port, folder);
			}
			catch (BindException e)
			{
				// If the port stays busy, binding is tried 101 times with 300 ms pauses, about 30
				// seconds in all, before the BindException is rethrown.
				if (i == 100)
					throw e;
				Thread.sleep(300);
			}
		}
	}
}
