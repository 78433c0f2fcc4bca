/*
 * STAND-IN for the application server's JNDI naming service, which this code base reaches through
 * InitialContext (Tresource JNDI/CONFIG/INITIAL_CONTEXT_FACTORY names this class). It is not the
 * server: it serves, for each session bean business interface listed in business-interfaces.txt, a
 * logging proxy (see StubBean) under the bean's JNDI name, and whatever else a run binds with
 * StubAppServer.bind (such as the JMS objects).
 */
package com.eldanex.stubs.appserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class StubInitialContextFactory implements InitialContextFactory
{
	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException
	{
		Hashtable<Object, Object> env = new Hashtable<Object, Object>();
		if (environment != null)
			env.putAll(environment);
		InvocationHandler handler = (proxy, method, args) -> invoke(env, method, args);
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class }, handler);
	}

	private static Object invoke(Hashtable<Object, Object> env, Method method, Object[] args) throws NamingException
	{
		switch (method.getName())
		{
			case "lookup":
				String name = String.valueOf(args[0]);
				Object bound = StubAppServer.lookup(name);
				if (bound == null)
					throw new NameNotFoundException(name + " not bound");
				return bound;
			case "close":
				return null;
			case "getEnvironment":
				return env;
			case "getNameInNamespace":
				return "";
			case "toString":
				return "StubContext" + env;
			case "hashCode":
				return System.identityHashCode(env);
			case "equals":
				return false;
			default:
				throw new OperationNotSupportedException(method.getName() + " is not supported by the stand-in context");
		}
	}
}
