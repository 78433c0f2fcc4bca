/*
 * Checks how AssetImportServices submits an import job and forwards its other calls, reading the
 * calls StubAppServer lists. submitImportJob creates the job unless it already has an id, then
 * looks up the job's managed directory and starts the Import process. Only after marking the
 * directory staged does it submit the job.
 */
package com.eldanex.asset.imprt.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.bpm.context.ImportJobProcessContext;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.workflow.ProjectIdentifier;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AssetImportServicesTest
{
	/**
	 * JUnit makes a new test instance for each test method, so each test gets a fresh session, and
	 * the login set in one test does not reach the others.
	 */
	private final SecuritySession session = new SecuritySession();
	private final AssetImportServices services = AssetImportServices.getInstance();

	@Test
	void submitCreatesTheJobStartsTheImportProcessMarksTheDirectoryStagedThenSubmits() throws Exception
	{
		session.setLoginName("jdoe");
		ImportJob job = new ImportJob();
		StubAppServer.clearCalls();
		services.submitImportJob(job, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("createImportJob", "retrieveManagedDirectory", "instantiateProcess", "updateManagedDirectory", "submitImportJob"),
				calls.stream().map(c -> c.method).collect(Collectors.toList()));
		StubAppServer.Call start = calls.get(2);
		assertEquals("eldanex/BusinessProcessBean/remote", start.bean);
		// The process starts under the name Import. Its context holds the same job, the session's
		// login name as user name, and the web services URL, and the fourth argument is true.
		assertEquals("Import", start.args.get(1));
		ImportJobProcessContext context = (ImportJobProcessContext) start.args.get(2);
		assertSame(job, context.getImportJob());
		assertEquals("jdoe", context.getUserName());
		assertEquals("http://localhost:8080/eldanex/services", context.getEldanexWebServicesURL());
		assertEquals(Boolean.TRUE, start.args.get(3));
		// The directory is marked staged before submitImportJob runs, and that call gets the
		// caller's own job and session.
		assertTrue(((ManagedDirectory) calls.get(3).args.get(0)).isContentStaged());
		assertSame(job, calls.get(4).args.get(0));
		assertSame(session, calls.get(4).args.get(1));
	}

	@Test
	void jobWithAnIdIsNotCreatedAgainAndItsDirectoryIsLookedUpByThatId() throws Exception
	{
		ImportJob job = new ImportJob();
		// A job that already has id 42 skips createImportJob. The directory lookup is therefore
		// the first call, and it uses a TeamsIdentifier made from the id's text, 42.
		job.setImportJobId(new TeamsNumberIdentifier(42L));
		StubAppServer.clearCalls();
		services.submitImportJob(job, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals("retrieveManagedDirectory", calls.get(0).method);
		assertEquals(new TeamsIdentifier("42"), calls.get(0).args.get(0));
	}

	@Test
	void theOtherImportCallsReachTheImportBeanWithTheCallersArguments() throws Exception
	{
		ImportJob job = new ImportJob();
		TeamsNumberIdentifier jobId = new TeamsNumberIdentifier(7L);
		AssetIdentifier folder = new AssetIdentifier("folder-1");
		ProjectIdentifier project = new ProjectIdentifier("p-1");
		ImportTemplateDataLoadRequest request = new ImportTemplateDataLoadRequest();
		StubAppServer.clearCalls();
		services.importIntoFolder(job, folder, session);
		services.importIntoProject(job, project, session);
		services.performLegacyImportJob(job, session);
		services.retrieveImportJobStatus(jobId, session);
		assertTrue(services.retrieveImportTemplates(request, session).isEmpty());
		services.retrieveAssetsFromImportJob(jobId, null, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("importIntoFolder", "importIntoProject", "performLegacyImportJob", "retrieveImportJobStatus",
				"retrieveImportTemplates", "retrieveAssetsFromImportJob"), calls.stream().map(c -> c.method).collect(Collectors.toList()));
		// Every one of these calls reaches the import bean directly, with no directory or process
		// calls between them.
		assertTrue(calls.stream().allMatch(c -> c.bean.equals("eldanex/AssetImportBean/remote")));
		assertEquals(List.of(job, folder, session), calls.get(0).args);
		assertSame(project, calls.get(1).args.get(1));
		assertSame(jobId, calls.get(3).args.get(0));
		assertSame(request, calls.get(4).args.get(0));
	}
}
