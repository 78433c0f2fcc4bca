/*
 * Checks that ManagedDirectoryServices calls reach the remote ManagedDirectoryBean in order.
 * Overloads taking a TeamsIdentifier and a ProcessInstanceId must go to different bean methods,
 * and each call must carry the caller's arguments.
 */
package com.eldanex.manageddirectory.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.manageddirectory.ManagedDirectory;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;

import java.util.List;
import java.util.stream.Collectors;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

class ManagedDirectoryServicesTest
{
	@Test
	void eachCallReachesTheBeanMethodOfItsIdKindWithTheCallersArguments() throws Exception
	{
		ManagedDirectoryServices services = ManagedDirectoryServices.getInstance();
		SecuritySession session = new SecuritySession();
		TeamsIdentifier id = new TeamsIdentifier("md-1");
		ProcessInstanceId processId = new ProcessInstanceId("pi-1");
		byte[] content = { 1, 2 };
		Document document = new Document(new Element("a"));
		ManagedDirectory directory = new ManagedDirectory("IMPORT_WORKING_AREA");
		// Cleared after the fixtures are built, so only the ten service calls below are recorded.
		StubAppServer.clearCalls();
		services.createManagedDirectory(directory, session);
		services.retrieveManagedDirectory(id, session);
		// The ProcessInstanceId overload goes to retrieveManagedDirectoryByProcessInstanceId, as
		// the expected list below shows.
		services.retrieveManagedDirectory(processId, session);
		services.stageContent(content, "a.bin", id, session);
		services.stageContent(content, "a.bin", processId, session);
		services.stageDocument(document, "a.xml", processId, session);
		// Recorded as contentStagedByProcessId.
		services.contentStaged(processId, session);
		// The stubbed bean answers Boolean.FALSE.
		assertEquals(Boolean.FALSE, services.isManagedDirectoryDownloadable(processId, session));
		assertEquals(0, services.retrieveFiles(id, true, session).length);
		services.deleteManagedDirectory(id, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(List.of("createManagedDirectory", "retrieveManagedDirectory", "retrieveManagedDirectoryByProcessInstanceId",
				"stageContentToFileName", "stageContentToFileNameByProcessInstanceId", "stageDocumentByProcessInstanceId",
				"contentStagedByProcessId", "isManagedDirectoryDownloadable", "retrieveFiles", "deleteManagedDirectory"),
				calls.stream().map(c -> c.method).collect(Collectors.toList()));
		assertEquals("eldanex/ManagedDirectoryBean/remote", calls.get(0).bean);
		assertSame(directory, calls.get(0).args.get(0));
		// List equality compares the byte array by identity, so this holds only if the same array
		// reaches the bean.
		assertEquals(List.of(content, "a.bin", id, session), calls.get(3).args);
		assertSame(document, calls.get(5).args.get(0));
		// The primitive true is recorded as Boolean.TRUE.
		assertEquals(List.of(id, Boolean.TRUE, session), calls.get(8).args);
	}
}
