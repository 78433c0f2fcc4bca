/*
 * Checks how ContentShareHelper maps files under its local share root to remote share paths.
 */
package com.eldanex.app.content;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

class ContentShareHelperTest
{
	@Test
	void mapsALocalSharePathToTheRemoteShareWithTheConfiguredSeparator()
	{
		File root = ContentShareHelper.getRootShareDirectoryLocal();
		assertEquals(new File("/tmp/eldanex/content_share"), root);
		// A file under the root becomes the remote share path plus its relative parts, joined by
		// backslashes. The root alone maps to the bare share, and a file outside it maps to null.
		assertEquals("\\\\localhost\\content_share\\jobs\\a b.jpg",
				ContentShareHelper.convertLocalPathToRemotePath(new File(root, "jobs/a b.jpg")));
		assertEquals("\\\\localhost\\content_share", ContentShareHelper.convertLocalPathToRemotePath(root));
		assertNull(ContentShareHelper.convertLocalPathToRemotePath(new File("/tmp/elsewhere/a.jpg")));
	}
}
