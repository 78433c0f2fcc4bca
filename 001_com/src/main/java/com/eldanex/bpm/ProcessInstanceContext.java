package com.eldanex.bpm;

import java.io.Serializable;

/**
 * The data a business process instance is started with. ProcessContextFactory creates the
 * contexts and gives each the URL of the web services the process calls back and the name of the
 * user who starts it.
 */
public interface ProcessInstanceContext extends Serializable
{
	String getEldanexWebServicesURL();

	void setEldanexWebServicesURL(String eldanexWebServicesURL);

	String getUserName();

	void setUserName(String userName);
}
