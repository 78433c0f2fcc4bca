package com.eldanex.bpm.context;

import com.eldanex.bpm.ProcessInstanceContext;

/**
 * The context of a transcode process. It stands beside BaseProcessInstanceContext, not under it,
 * so ProcessContextFactory.createContext gives a TranscodeProcessContext when asked for one.
 */
public class TranscodeProcessContext implements ProcessInstanceContext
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
