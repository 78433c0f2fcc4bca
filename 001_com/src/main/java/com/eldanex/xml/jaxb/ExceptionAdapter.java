package com.eldanex.xml.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * The XML form of an exception: its class name and message. It reads back as an exception of
 * that class where the class has a message constructor, else as a plain Exception.
 */
public class ExceptionAdapter extends XmlAdapter<ExceptionAdapter.AdaptedException, Exception>
{
	public static class AdaptedException
	{
		public String type;
		public String message;
	}

	@Override
	public AdaptedException marshal(Exception e)
	{
		if (e == null)
			return null;
		AdaptedException adapted = new AdaptedException();
		adapted.type = e.getClass().getName();
		adapted.message = e.getMessage();
		return adapted;
	}

	@Override
	public Exception unmarshal(AdaptedException adapted)
	{
		if (adapted == null)
			return null;
		try
		{
			return Class.forName(adapted.type).asSubclass(Exception.class).getConstructor(String.class)
					.newInstance(adapted.message);
		}
		catch (Exception | LinkageError e)
		{
			return new Exception(adapted.message);
		}
	}
}
