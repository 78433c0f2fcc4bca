package com.eldanex.common.services;

import com.eldanex.common.MessageKeyCatalog;
import com.eldanex.common.ejb.EjbManager;
import com.eldanex.common.exception.BaseTeamsException;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The base of the service facades. A facade call names a method of the session bean's business
 * interface and passes its arguments; the bean is looked up through the EjbManager, on its local
 * or its remote interface as the EjbManager says, and the method is found by name.
 */
public abstract class BaseServices
{
	private static final Log log = LogFactory.getLog(BaseServices.class);

	private final Class _localInterface;
	private final Class _remoteInterface;

	protected BaseServices(Class localInterface, Class remoteInterface)
	{
		_localInterface = localInterface;
		_remoteInterface = remoteInterface;
	}

	protected BaseServices(Class localInterface)
	{
		this(localInterface, null);
	}

	/**
	 * Calls the bean method of that name, on the local interface when the EjbManager says so or
	 * when there is no remote one, else on the remote interface.
	 */
	protected Object executeEjbMethod(String methodName, Object[] params) throws BaseTeamsException
	{
		boolean local = _remoteInterface == null || EjbManager.getInstance().isEjbLocal(_remoteInterface);
		return execute(local ? _localInterface : _remoteInterface, methodName, params);
	}

	/**
	 * Calls the bean method of that name, always on the local interface.
	 */
	protected Object executeLocalEjbMethod(String methodName, Object[] params) throws BaseTeamsException
	{
		return execute(_localInterface, methodName, params);
	}

	/**
	 * True when each argument fits its parameter: null, or an instance of the parameter's type (a
	 * primitive parameter takes its boxed type). It tells apart overloads with the same count.
	 */
	private static boolean accepts(Class<?>[] types, Object[] params)
	{
		for (int i = 0; i < types.length; i++)
		{
			Class<?> type = types[i].isPrimitive() ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
			if (params[i] != null && !type.isInstance(params[i]))
				return false;
		}
		return true;
	}

	private Object execute(Class businessInterface, String methodName, Object[] params) throws BaseTeamsException
	{
		int count = params == null ? 0 : params.length;
		Method method = null;
		for (Method candidate : businessInterface.getMethods())
		{
			if (candidate.getName().equals(methodName) && candidate.getParameterTypes().length == count
					&& (method == null || !accepts(method.getParameterTypes(), params)))
				method = candidate;
		}
		String where = businessInterface.getName() + "." + methodName;
		if (method == null)
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_COMMON_EXECUTING_EJB_KEY,
					"No method " + where + " with " + count + " arguments");
		try
		{
			Object bean = EjbManager.getInstance().getEjbObject(businessInterface);
			if (log.isDebugEnabled())
				log.debug("Calling " + where);
			return method.invoke(bean, params);
		}
		catch (InvocationTargetException e)
		{
			if (e.getCause() instanceof BaseTeamsException)
				throw (BaseTeamsException) e.getCause();
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_COMMON_EXECUTING_EJB_KEY,
					"Error executing " + where + ": " + e.getCause(), e.getCause());
		}
		catch (BaseTeamsException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new BaseTeamsException(MessageKeyCatalog.MESSAGE_ERROR_COMMON_EXECUTING_EJB_KEY,
					"Error executing " + where + ": " + e, e);
		}
	}
}
