/*
 * Runs AsyncImportSubmitter against the calls StubAppServer lists and polls until the submitter
 * reports completion. When the submitter is built with true, a success is followed by a logout. A
 * failure, checked or unchecked, comes back from getImportException. Two tests rebind a remote
 * bean to a proxy and restore the original in finally, so later tests see the usual bean.
 */
package com.eldanex.asset.imprt.util;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.interfaces.AssetImportService;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.manageddirectory.interfaces.ManagedDirectoryService;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.workflow.ProjectIdentifier;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

class AsyncImportSubmitterTest
{
	private static final String IMPORT_BEAN = "eldanex/AssetImportBean/remote";
	private static final String DIRECTORY_BEAN = "eldanex/ManagedDirectoryBean/remote";

	@Test
	void theImportRunsOnItsThreadAndTheSessionIsLoggedOutAfterwards() throws Exception
	{
		ImportJob job = new ImportJob();
		job.setImportJobId(new TeamsNumberIdentifier(5L));
		SecuritySession session = new SecuritySession();
		StubAppServer.clearCalls();
		// With true as the third argument, a logout call is expected to follow the import.
		AsyncImportSubmitter<?> submitter = new AsyncImportSubmitter<>(job, session, true);
		submitter.submitImportIntoProject(new ProjectIdentifier("p-1"));
		awaitComplete(submitter);
		// Completion can be flagged before the logout call lands. This loop therefore waits up to
		// another 5 s (500 × 10 ms) for the second call.
		for (int i = 0; i < 500 && StubAppServer.calls().size() < 2; i++)
			Thread.sleep(10);
		List<String> methods = StubAppServer.calls().stream().map(c -> c.method).collect(Collectors.toList());
		assertEquals(List.of("importIntoProject", "logout"), methods);
		assertNull(submitter.getImportException());
	}

	@Test
	void aFailedImportIsReportedAndTheSessionStaysLoggedIn() throws Exception
	{
		Object importBean = lookup(IMPORT_BEAN);
		BaseTeamsException failure = new BaseTeamsException("message.error.import.import-failed", "refused");
		// Every method of the bound proxy throws the same BaseTeamsException, and
		// getImportException must return that very object. Built with false, the submitter makes
		// no logout call.
		StubAppServer.bind(IMPORT_BEAN, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AssetImportService.class },
				(proxy, method, args) -> { throw failure; }));
		try
		{
			ImportJob job = new ImportJob();
			job.setImportJobId(new TeamsNumberIdentifier(5L));
			StubAppServer.clearCalls();
			AsyncImportSubmitter<?> submitter = new AsyncImportSubmitter<>(job, new SecuritySession(), false);
			submitter.submitImport();
			awaitComplete(submitter);
			assertSame(failure, submitter.getImportException());
			assertTrue(StubAppServer.calls().stream().noneMatch(c -> c.method.equals("logout")));
		}
		finally
		{
			StubAppServer.bind(IMPORT_BEAN, importBean);
		}
	}

	@Test
	void anUncheckedFailureIsReportedTooAndNotShownAsASuccess() throws Exception
	{
		Object directoryBean = lookup(DIRECTORY_BEAN);
		// the server holds no managed directory for the job
		StubAppServer.bind(DIRECTORY_BEAN, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ManagedDirectoryService.class },
				(proxy, method, args) -> null));
		try
		{
			ImportJob job = new ImportJob();
			job.setImportJobId(new TeamsNumberIdentifier(6L));
			AsyncImportSubmitter<?> submitter = new AsyncImportSubmitter<>(job, new SecuritySession(), false);
			submitter.submitImport();
			awaitComplete(submitter);
			// A null managed directory makes the import fail with an unchecked
			// NullPointerException. The submitter reports it wrapped as the cause of its import
			// exception, not as a success.
			assertInstanceOf(NullPointerException.class, submitter.getImportException().getCause());
		}
		finally
		{
			StubAppServer.bind(DIRECTORY_BEAN, directoryBean);
		}
	}

	private static Object lookup(String name) throws Exception
	{
		Hashtable<String, String> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.eldanex.stubs.appserver.StubInitialContextFactory");
		// Looks up the bean currently bound under the name, so the test can bind it again
		// afterwards.
		return new InitialContext(env).lookup(name);
	}

	private static void awaitComplete(AsyncImportSubmitter<?> submitter) throws InterruptedException
	{
		// Polls every 10 ms for at most 5 s, then fails if the import has still not completed.
		for (int i = 0; i < 500 && !submitter.isImportComplete(); i++)
			Thread.sleep(10);
		assertTrue(submitter.isImportComplete());
	}
}
