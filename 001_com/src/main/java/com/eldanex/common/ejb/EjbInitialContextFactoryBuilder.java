package com.eldanex.common.ejb;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.NoInitialContextException;
import javax.naming.spi.InitialContextFactory;
import javax.naming.spi.InitialContextFactoryBuilder;

/**
 * Once installed, every new InitialContext of the JVM gets its factory here: the class named by
 * java.naming.factory.initial in the environment, else in the system properties, loaded through
 * the thread's context class loader.
 */
public class EjbInitialContextFactoryBuilder implements InitialContextFactoryBuilder
{
	public EjbInitialContextFactoryBuilder()
	{
	}

	public InitialContextFactory createInitialContextFactory(Hashtable<?, ?> environment) throws NamingException
	{
		String className = environment == null ? null : (String) environment.get(Context.INITIAL_CONTEXT_FACTORY);
		if (className == null)
			className = System.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		if (className == null)
			throw new NoInitialContextException("No " + Context.INITIAL_CONTEXT_FACTORY + " is set");
		try
		{
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			if (loader == null)
				loader = getClass().getClassLoader();
			return (InitialContextFactory) Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
		}
		catch (Exception e)
		{
			NamingException ne = new NoInitialContextException("Cannot make the context factory " + className);
			ne.setRootCause(e);
			throw ne;
		}
	}
}
