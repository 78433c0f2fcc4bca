/*
 * Checks, through the calls StubAppServer lists, that ImportHelper imports a file in two ways.
 * Into a folder, it creates a job and starts the import process. Into a project, it makes a single
 * importIntoProject call. Each test clears the list first, so indexes count only its own calls.
 */
package com.eldanex.app.imprt.helper;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.container.Container;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.workflow.ProjectIdentifier;
import com.privoza.workflow.Project;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class ImportHelperTest
{
	private final SecuritySession session = new SecuritySession();

	@Test
	void aFileGoesIntoAFolderThroughTheImportProcessWithTheFoldersDefaultsLookedUp() throws Exception
	{
		Container folder = new Container(new AssetIdentifier("folder-1"));
		StubAppServer.clearCalls();
		ImportHelper.importFileIntoFolder("/data/in/photo.jpg", folder, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("createImportJob", "retrieveAllFileExtensions", "getContainer", "retrieveAllModels",
				"retrieveMemberEditableSecurityPolicies", "retrieveProcessDefinitionByName", "retrieveManagedDirectory", "instantiateProcess",
				"updateManagedDirectory"), calls.stream().map(c -> c.method).collect(Collectors.toList()));
		// The third call looks up the target folder by its asset id, and the sixth finds the
		// process definition named Import.
		assertEquals(folder.getAssetId(), calls.get(2).args.get(0));
		assertEquals("Import", calls.get(5).args.get(0));
		// The job in the process context names the folder as its only container and the file path
		// as its master content. The directory is then updated as staged and set for cleanup.
		ImportJob job = ((ImportJobProcessContext) calls.get(7).args.get(2)).getImportJob();
		assertEquals(List.of(folder.getAssetId()), job.getContainerIds());
		assertEquals("/data/in/photo.jpg", job.getImportAssetList().get(0).getAsset().getMasterContentInfo().getContentPath());
		ManagedDirectory directory = (ManagedDirectory) calls.get(8).args.get(0);
		assertTrue(directory.isContentStaged() && directory.isContentCleanup());
	}

	@Test
	void aFileGoesIntoAProjectAndAMissingProjectIsRefused() throws Exception
	{
		StubAppServer.clearCalls();
		ImportHelper.importFileIntoProject("/data/in/photo.jpg", new Project("p-9", "Spring"), session);

		StubAppServer.Call call = StubAppServer.calls().get(0);
		assertEquals("importIntoProject", call.method);
		assertEquals(new ProjectIdentifier("p-9"), call.args.get(1));
		// The job sent to the project carries the fixed local reference id importhelper. A null
		// project is refused with BaseTeamsException before anything is sent.
		assertEquals("importhelper", ((ImportJob) call.args.get(0)).getImportAssetList().get(0).getLocalReferenceId());
		assertThrows(BaseTeamsException.class, () -> ImportHelper.importFileIntoProject("/data/in/photo.jpg", null, session));
	}
}
