/*
 * STAND-IN for a session bean of the application server: a java.lang.reflect.Proxy of the bean's
 * business interface. It does none of the bean's work; it logs each call, keeps it in
 * StubAppServer.calls(), and answers plainly: nothing for void, false or 0 for a primitive or its
 * boxed type, an empty array, list, set or map, a new instance of a class with a public
 * no-argument constructor, else null.
 */
package com.eldanex.stubs.appserver;

import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Creates the proxy for a business interface loaded by name, throwing IllegalStateException if
 * that interface cannot be loaded. Every business call returns a value chosen only from the
 * method's declared return type, never from the arguments: a boxed type such as Integer is
 * unwrapped, so it gets 0 rather than null. equals is true only for the same proxy, and toString
 * gives "StubBean[<jndi name>]".
 */
final class StubBean
{
	private static final Logger LOG = Logger.getLogger(StubBean.class.getName());

	private StubBean()
	{
	}

	static Object create(String jndiName, String interfaceName, ClassLoader loader)
	{
		Class<?> type;
		try
		{
			type = Class.forName(interfaceName, true, loader);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalStateException("No business interface " + interfaceName, e);
		}
		InvocationHandler handler = (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class)
				return objectMethod(jndiName, proxy, method, args);
			StubAppServer.record(new StubAppServer.Call(jndiName, method.getName(), args));
			LOG.info(jndiName + "." + method.getName() + (args == null ? "[]" : Arrays.toString(args)));
			return plainAnswer(method.getReturnType());
		};
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
	}

	private static Object objectMethod(String jndiName, Object proxy, Method method, Object[] args)
	{
		switch (method.getName())
		{
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return "StubBean[" + jndiName + "]";
		}
	}

	static Object plainAnswer(Class<?> type)
	{
		Class<?> primitive = MethodType.methodType(type).unwrap().returnType();
		if (primitive != type)
			return plainAnswer(primitive);
		if (type == void.class)
			return null;
		if (type == boolean.class)
			return Boolean.FALSE;
		if (type == char.class)
			return Character.valueOf('\0');
		if (type.isPrimitive())
			return castZero(type);
		if (type.isArray())
			return Array.newInstance(type.getComponentType(), 0);
		if (type.isAssignableFrom(ArrayList.class) && (List.class.isAssignableFrom(type) || Collection.class.isAssignableFrom(type)))
			return new ArrayList<Object>();
		if (type.isAssignableFrom(HashSet.class) && Set.class.isAssignableFrom(type))
			return new HashSet<Object>();
		if (type.isAssignableFrom(HashMap.class) && Map.class.isAssignableFrom(type))
			return new HashMap<Object, Object>();
		if (type.isInterface() || Modifier.isAbstract(type.getModifiers()))
			return null;
		try
		{
			Constructor<?> constructor = type.getConstructor();
			return constructor.newInstance();
		}
		catch (ReflectiveOperationException | RuntimeException e)
		{
			return null;
		}
	}

	private static Object castZero(Class<?> type)
	{
		if (type == byte.class)
			return Byte.valueOf((byte) 0);
		if (type == short.class)
			return Short.valueOf((short) 0);
		if (type == int.class)
			return Integer.valueOf(0);
		if (type == long.class)
			return Long.valueOf(0L);
		if (type == float.class)
			return Float.valueOf(0f);
		return Double.valueOf(0d);
	}
}
