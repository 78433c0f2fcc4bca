/*
 * Walks ImportHelper's staging path on disk: a staging directory in the job root, staged files, a
 * manifest written from an UploadManifest, and a content info set. The info set lists what was
 * staged and returns the names of what was not. The second test checks that starting the import
 * process also marks the job's managed directory staged.
 */
package com.eldanex.asset.imprt.staging;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.imprt.FileData;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.MasterFile;
import com.eldanex.asset.imprt.UploadManifest;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.user.UserIdentifier;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportHelperTest
{
	/**
	 * JUnit gives each test a new empty directory, used as the job's root content directory.
	 */
	@TempDir
	Path jobDir;

	@Test
	void stagedFilesGetAManifestAndAnInfoSetThatNamesTheStagedOnesAndReportsTheMissing() throws Exception
	{
		ImportJob job = new ImportJob();
		job.setImportJobId(new TeamsNumberIdentifier(42L));
		job.setRootContentDirectory(jobDir.toString());
		File staging = ImportHelper.setupAssetContentStagingDirectory(job, "content");
		// The '?' in the name is replaced, so the file is stored as photo_.jpg. A staging
		// directory name of ../out is refused.
		ImportHelper.stageFile(new ByteArrayInputStream("pic".getBytes()), staging, "photo?.jpg");
		assertEquals("pic", Files.readString(staging.toPath().resolve("photo_.jpg")));
		ImportHelper.stageFile(new ByteArrayInputStream("xmp".getBytes()), staging, "photo_.xmp");
		assertThrows(BaseTeamsException.class, () -> ImportHelper.setupAssetContentStagingDirectory(job, "../out"));

		MasterFile photo = new MasterFile();
		// The ampersand in the file attribute must survive the XML round trip and read back as
		// a&b.
		photo.setFile(new FileData("photo_.jpg", "image/jpeg", "a&b"));
		photo.setSubFiles(new FileData[] { new FileData("photo_.xmp", null, null), new FileData("gone.xmp", null, null) });
		photo.setPreview(new FileData("missing-preview.jpg", null, null));
		MasterFile lost = new MasterFile();
		lost.setFile(new FileData("lost.tif", null, null));
		UploadManifest manifest = new UploadManifest();
		manifest.setMasterFiles(new MasterFile[] { photo, lost });
		File manifestFile = ImportHelper.generateManifestFile(job, manifest);
		Element master = new SAXBuilder().build(manifestFile).getRootElement().getChild("ASSETDATA").getChild("MASTERFILE").getChild("FILEDATA");
		assertEquals("a&b", master.getAttributeValue("FILEATTR"));

		SecuritySession session = new SecuritySession();
		session.setUserId(new UserIdentifier("u-7"));
		// Missing names come back in order: the absent subfile, then the absent preview, then the
		// master of the second asset.
		List<?> bad = ImportHelper.generateContentInfo(job, manifestFile, staging, session);
		assertEquals(List.of("gone.xmp", "missing-preview.jpg", "lost.tif"), bad);
		// The info set is written to the job root as 42.xml, named after the job id, and carries
		// the session's user id. It holds only one ASSET, since the second master was never
		// staged. Its file paths are absolute paths into the staging directory.
		Element infoSet = new SAXBuilder().build(jobDir.resolve("42.xml").toFile()).getRootElement();
		assertEquals("u-7", infoSet.getAttributeValue("USER_ID"));
		assertEquals(1, infoSet.getChildren("ASSET").size());
		Element asset = (Element) infoSet.getChildren("ASSET").get(0);
		assertEquals(new File(staging, "photo_.jpg").getAbsolutePath(), asset.getChild("MASTER_CONTENT").getAttributeValue("FILEPATH"));
		assertEquals(new File(staging, "photo_.xmp").getAbsolutePath(), asset.getChild("SUPPORTING_CONTENT").getAttributeValue("FILEPATH"));
	}

	@Test
	void theImportProcessStartsAndTheJobsDirectoryIsMarkedStaged() throws Exception
	{
		ImportJob job = ImportHelper.retrieveImportJob("42", new SecuritySession());
		assertEquals("42.xml", job.getImportXmlFilePath());
		StubAppServer.clearCalls();
		ImportHelper.startImportProcess(job, new SecuritySession());

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("instantiateProcess", "retrieveManagedDirectory", "updateManagedDirectory", "contentStagedByProcessId"),
				calls.stream().map(c -> c.method).collect(Collectors.toList()));
		assertEquals("Import", calls.get(0).args.get(1));
		// The process starts as Import. The managed directory is then found by the job's number id
		// 42 before the update and the contentStagedByProcessId call.
		assertEquals(new TeamsNumberIdentifier(42L), calls.get(1).args.get(0));
	}
}
