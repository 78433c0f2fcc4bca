/*
 * Checks that ExportServices, ExportTemplateServices and ExportStatusTimerServices each forward
 * their calls to their own remote bean recorded by StubAppServer. The checks cover the bean name,
 * method name and arguments, compared by equality or by identity.
 */
package com.eldanex.export.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.selection.FolderSelectionContext;
import com.eldanex.bpm.ProcessInstanceId;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.export.AssetExportURLGeneratorImpl;
import com.eldanex.export.ExportJob;
import com.eldanex.export.ExportJobData;
import com.eldanex.export.ExportList;
import com.eldanex.export.ExportRequest;
import com.eldanex.export.ExportResult;
import com.eldanex.export.templates.DeliveryTemplate;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.user.UserIdentifier;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ExportServicesTest
{
	/**
	 * JUnit makes a new instance for each test method, so these fixtures are fresh in every test.
	 */
	private final SecuritySession session = new SecuritySession();
	private final ExportList list = new ExportList();
	private final ExportRequest request = new ExportRequest();

	@BeforeEach
	void clear()
	{
		// Runs before every test, so index 0 of the record is always the first call of that test.
		StubAppServer.clearCalls();
	}

	@Test
	void exportCallsReachTheExportBeanWithTheCallersArguments() throws Exception
	{
		ExportServices services = ExportServices.getInstance();
		assertNotNull(services.performExport(list, request, session));
		FolderSelectionContext folder = new FolderSelectionContext();
		// startExportProcess is recorded as the bean method startExportProcessWithContext, with
		// the selection context passed as the same instance.
		ProcessInstanceId processId = services.startExportProcess(folder, Collections.emptyList(), request, session);
		assertNotNull(processId);
		DeliveryTemplate template = new DeliveryTemplate();
		List<AssetIdentifier> assets = Arrays.asList(new AssetIdentifier("A1"));
		AssetExportURLGeneratorImpl generator = new AssetExportURLGeneratorImpl();
		services.exportAsURL(template, assets, true, generator, session);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(3, calls.size());
		assertEquals("eldanex/ExportBean/remote", calls.get(0).bean);
		assertEquals(Arrays.asList(list, request, session), calls.get(0).args);
		assertEquals("startExportProcessWithContext", calls.get(1).method);
		assertSame(folder, calls.get(1).args.get(0));
		// The primitive true is recorded as Boolean.TRUE.
		assertEquals(Arrays.asList(template, assets, Boolean.TRUE, generator, session), calls.get(2).args);
	}

	@Test
	void templateCallsReachTheExportTemplateBean() throws Exception
	{
		ExportTemplateServices services = ExportTemplateServices.getInstance();
		ExportJob job = new ExportJob();
		TeamsIdentifier templateId = new TeamsIdentifier("T1");
		assertNotNull(services.createExportRequest(job, session));
		services.deleteDeliveryTemplate(templateId, session);
		// The stubbed bean returns no template descriptors.
		assertTrue(services.retrieveDeliveryTemplateDescriptors(job, session).isEmpty());

		List<StubAppServer.Call> calls = StubAppServer.calls();
		// Three service calls above give three recorded calls; only the first two are checked in
		// detail.
		assertEquals(3, calls.size());
		assertEquals("eldanex/ExportTemplateBean/remote", calls.get(0).bean);
		assertEquals(Arrays.asList(job, session), calls.get(0).args);
		assertEquals("deleteDeliveryTemplate", calls.get(1).method);
		assertEquals(Arrays.asList(templateId, session), calls.get(1).args);
	}

	@Test
	void monitorExportContentReachesTheStatusTimerBean() throws Exception
	{
		ExportJobData data = new ExportJobData();
		UserIdentifier user = new UserIdentifier("jdoe");
		// This call takes no session, so four arguments are recorded.
		ExportStatusTimerServices.getInstance().monitorExportContent(request, data, list, user);

		// Index 0 is this test's call only because the record was cleared before the test.
		StubAppServer.Call call = StubAppServer.calls().get(0);
		assertEquals("eldanex/ExportStatusTimerBean/remote", call.bean);
		assertEquals("monitorExportContent", call.method);
		assertEquals(Arrays.asList(request, data, list, user), call.args);
	}
}
