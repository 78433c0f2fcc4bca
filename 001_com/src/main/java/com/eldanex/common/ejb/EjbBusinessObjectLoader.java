package com.eldanex.common.ejb;

import com.eldanex.common.ejb.util.EjbJndiUtil;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Looks up the business objects of the session beans in JNDI: in the default initial context, or
 * in a given one.
 */
class EjbBusinessObjectLoader
{
	private EjbBusinessObjectLoader()
	{
	}

	static Object getLocalBusinessObject(String jndiName) throws NamingException
	{
		return lookup(jndiName, null);
	}

	static Object getRemoteBusinessObject(String jndiName) throws NamingException
	{
		return lookup(jndiName, null);
	}

	static Object getLocalBusinessObject(String jndiName, InitialContext context) throws NamingException
	{
		return lookup(jndiName, context);
	}

	static Object getRemoteBusinessObject(String jndiName, InitialContext context) throws NamingException
	{
		return lookup(jndiName, context);
	}

	/**
	 * Looks the name up in the given context, or in the default one when none is given (as when
	 * the alternate context could not be made).
	 */
	private static Object lookup(String jndiName, InitialContext context) throws NamingException
	{
		InitialContext ctx = context != null ? context : EjbJndiUtil.getInitialContext();
		return ctx.lookup(jndiName);
	}
}
