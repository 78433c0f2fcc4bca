/*
 * Drives ImportEngine against StubAppServer, which records each remote bean call with its bean
 * name, method and arguments. StubAppServer also lets a test rebind a name to its own proxy. The
 * tests check which calls reach the server, under which session, and how file paths become the
 * content directory of the job.
 */
package evsara.imprt.engine;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.asset.imprt.AssetImportResult;
import com.eldanex.asset.imprt.ImportJob;
import com.eldanex.asset.imprt.interfaces.AssetImportService;
import com.eldanex.asset.interfaces.AssetService;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.video.VideoClip;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

import evsara.admin.security.TSecCtx;
import evsara.imprt.data.ImportResult;

class ImportEngineTest
{
	private final ImportEngine engine;

	/**
	 * JUnit creates one instance per test method by default, so each test gets its own engine.
	 */
	ImportEngineTest() throws Exception
	{
		engine = new ImportEngine(new TSecCtx("jdoe", 7));
	}

	@Test
	void importConfigurationAndVideoClipGoToTheServerUnderTheEnginesSession() throws Exception
	{
		// Clears calls recorded by earlier tests, so that indexes 0 and 1 are this test's calls.
		StubAppServer.clearCalls();
		assertNotNull(engine.getImportConfig().getMimeTypes());
		VideoClip clip = new VideoClip();
		List<SecurityPolicy> policies = List.of(new SecurityPolicy(new TeamsNumberIdentifier(3L)));
		engine.importVideoClip(clip, policies);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals("eldanex/ContentBean/remote", calls.get(0).bean);
		assertEquals("retrieveAllMimeTypes", calls.get(0).method);
		// The engine's TSecCtx reaches the server as a SecuritySession carrying login jdoe and id
		// 7.
		assertEquals("jdoe", ((SecuritySession) calls.get(0).args.get(0)).getLoginName());
		assertEquals("createClip", calls.get(1).method);
		// The clip and the policy list are passed on as the very same objects.
		assertSame(clip, calls.get(1).args.get(0));
		assertSame(policies, calls.get(1).args.get(1));
		assertEquals(7, ((SecuritySession) calls.get(1).args.get(2)).getId());
	}

	@Test
	void anXmlImportIsSubmittedWithItsFolderRelativeToTheTeamsHome() throws Exception
	{
		StubAppServer.clearCalls();
		String home = System.getProperty("TEAMS_HOME");
		engine.performXMLImport(12, home + "/data/in/ingest.xml", home + File.separator + "data/in", false);
		// Waits for the submit call: up to 500 checks, 10 ms apart, about five seconds in all.
		for (int i = 0; i < 500 && submitCall() == null; i++)
			Thread.sleep(10);

		StubAppServer.Call submit = submitCall();
		ImportJob job = (ImportJob) submit.args.get(0);
		assertEquals(12L, job.getImportJobId().asLong());
		// The root folder is stored relative to the TEAMS home as "data/in", while the XML path
		// stays absolute.
		assertEquals("data/in", job.getRootContentDirectory());
		assertEquals(home + "/data/in/ingest.xml", job.getImportXmlFilePath());
	}

	private static StubAppServer.Call submitCall()
	{
		return StubAppServer.calls().stream().filter(c -> c.method.equals("submitImportJob")).findFirst().orElse(null);
	}

	@Test
	void aLocalImportGivesTheResultSetOfTheImportedAssets() throws Exception
	{
		String importName = "eldanex/AssetImportBean/remote", assetName = "eldanex/AssetBean/remote";
		Hashtable<String, String> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.eldanex.stubs.appserver.StubInitialContextFactory");
		// The stub beans are looked up first so that the finally block can bind them back.
		Object importBean = new InitialContext(env).lookup(importName), assetBean = new InitialContext(env).lookup(assetName);
		AssetImportResult imported = new AssetImportResult();
		imported.getSuccessfulAssetIdMap().put("a.jpg", new AssetIdentifier("A1"));
		imported.getSuccessfulAssetIdMap().put("b.jpg", new AssetIdentifier("B2"));
		Object[] submitted = new Object[1];
		StubAppServer.bind(importName, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AssetImportService.class },
				(proxy, method, args) -> { submitted[0] = args[0]; return imported; }));
		StubAppServer.bind(assetName, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { AssetService.class },
				(proxy, method, args) -> new TeamsNumberIdentifier((long) ((AssetIdentifier[]) args[0]).length * 100)));
		try
		{
			// The XML file's parent folder, /work/in, becomes the root content directory of the
			// job.
			ImportResult result = engine.localImport("/work/in/ingest.xml", 5, null);
			assertEquals(200, result.getResultId());
			assertEquals(2, result.getAssetCount());
			assertEquals("/work/in", ((ImportJob) submitted[0]).getRootContentDirectory());
			// A path containing ".." is refused with TeamsException.
			assertThrows(evsara.common.common.TeamsException.class, () -> engine.localImport("/work/../in/ingest.xml", 5, null));
		}
		finally
		{
			// Restoring the original bindings keeps these proxies out of other tests.
			StubAppServer.bind(importName, importBean);
			StubAppServer.bind(assetName, assetBean);
		}
	}
}
