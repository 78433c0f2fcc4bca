package com.eldanex.bpm.context;

import com.eldanex.bpm.ProcessInstanceContext;

/**
 * The plain process context: the web services URL and the user name. The contexts of the import,
 * export, trigger field, asset list and video processes add their own data to it.
 */
public class BaseProcessInstanceContext implements ProcessInstanceContext
{
	private static final long serialVersionUID = 1L;

	private String eldanexWebServicesURL;
	private String userName;

	public String getEldanexWebServicesURL()
	{
		return eldanexWebServicesURL;
	}

	public void setEldanexWebServicesURL(String eldanexWebServicesURL)
	{
		this.eldanexWebServicesURL = eldanexWebServicesURL;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}
}
