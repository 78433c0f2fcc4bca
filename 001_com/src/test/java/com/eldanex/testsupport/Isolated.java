package com.eldanex.testsupport;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Runs a task in a fresh class loader over the test class path, with a user Tresource (TEAMS_PREF)
 * holding the given lines, for classes that read their settings once, when they load (DBMgr,
 * SequenceHelper, SolrServerWrapper). The task is a public class with a no-argument constructor.
 */
public final class Isolated
{
	private Isolated()
	{
	}

	public static Object run(Class<? extends Function<Object, Object>> task, Object arg, String... userTresource) throws Exception
	{
		Path dir = Files.createTempDirectory("teams_pref");
		Files.write(dir.resolve("Tresource"), Arrays.asList(userTresource));
		List<URL> urls = new ArrayList<URL>();
		for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator))
			urls.add(new File(entry).toURI().toURL());
		Thread thread = Thread.currentThread();
		ClassLoader previous = thread.getContextClassLoader();
		System.setProperty("TEAMS_PREF", dir.toString());
		try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader()))
		{
			thread.setContextClassLoader(loader);
			@SuppressWarnings("unchecked")
			Function<Object, Object> f = (Function<Object, Object>) loader.loadClass(task.getName()).getDeclaredConstructor().newInstance();
			return f.apply(arg);
		}
		finally
		{
			thread.setContextClassLoader(previous);
			System.clearProperty("TEAMS_PREF");
		}
	}
}
