package com.eldanex.system;

import java.io.Serializable;
import java.util.Map;

/**
 * The texts of one locale file: the locale token (such as en_US) and the texts by key.
 */
public class LocaleBundle implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String locale;

	private Map<String, String> texts;

	public String getLocale()
	{
		return locale;
	}

	public void setLocale(String locale)
	{
		this.locale = locale;
	}

	public Map<String, String> getTexts()
	{
		return texts;
	}

	public void setTexts(Map<String, String> texts)
	{
		this.texts = texts;
	}
}
