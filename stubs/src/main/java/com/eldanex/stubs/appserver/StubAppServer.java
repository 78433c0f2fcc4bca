/*
 * STAND-IN for the application server that holds the session beans (their code is the server's,
 * not in this code base). It keeps what the stand-in JNDI context serves: a StubBean proxy for
 * each business interface listed in business-interfaces.txt, under the name EjbManager looks up
 * ("eldanex/<Name>Bean/local" or ".../remote"), the JMS objects of StubJmsBroker, and the objects a
 * run binds. Every bean call is logged and kept in calls() for a test or a run to read. Like the
 * server, it creates the JMX MBeanServer whose default domain is "jboss".
 */
package com.eldanex.stubs.appserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import javax.management.MBeanServerFactory;

public final class StubAppServer
{
	/** One bean call: the JNDI name of the bean, the method and its arguments. */
	public static final class Call
	{
		public final String bean;
		public final String method;
		public final List<Object> args;

		Call(String bean, String method, Object[] args)
		{
			this.bean = bean;
			this.method = method;
			this.args = args == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<Object>(java.util.Arrays.asList(args)));
		}

		@Override
		public String toString()
		{
			return bean + "." + method + args;
		}
	}

	private static final Map<String, Supplier<Object>> BINDINGS = new ConcurrentHashMap<String, Supplier<Object>>();
	private static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<Call>());

	static
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = StubAppServer.class.getClassLoader();
		final ClassLoader beanLoader = loader;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				StubAppServer.class.getResourceAsStream("business-interfaces.txt"), StandardCharsets.UTF_8)))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				final String type = line.trim();
				if (type.isEmpty() || type.startsWith("#"))
					continue;
				String simple = type.substring(type.lastIndexOf('.') + 1);
				String name = "eldanex/" + simple.substring(0, simple.indexOf("Service")) + "Bean/"
						+ (simple.endsWith("Local") ? "local" : "remote");
				BINDINGS.put(name, new Supplier<Object>()
				{
					private Object bean;

					public synchronized Object get()
					{
						if (bean == null)
							bean = StubBean.create(name, type, beanLoader);
						return bean;
					}
				});
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		StubJmsBroker.bind();
		MBeanServerFactory.createMBeanServer("jboss");
	}

	private StubAppServer()
	{
	}

	/** Binds an object under a name in the stand-in context. */
	public static void bind(String name, Object object)
	{
		BINDINGS.put(name, () -> object);
	}

	/** Binds a name whose object is made on its first lookup. */
	public static void bindLazily(String name, Supplier<Object> supplier)
	{
		BINDINGS.put(name, new Supplier<Object>()
		{
			private Object object;

			public synchronized Object get()
			{
				if (object == null)
					object = supplier.get();
				return object;
			}
		});
	}

	static Object lookup(String name)
	{
		Supplier<Object> supplier = BINDINGS.get(name);
		return supplier == null ? null : supplier.get();
	}

	static void record(Call call)
	{
		CALLS.add(call);
	}

	/** The bean calls made so far, oldest first. */
	public static List<Call> calls()
	{
		synchronized (CALLS)
		{
			return new ArrayList<Call>(CALLS);
		}
	}

	/** Forgets the calls made so far. */
	public static void clearCalls()
	{
		CALLS.clear();
	}
}
