/*
 * Serializable pair of a workflow project's id and name.
 */
package com.privoza.workflow;

import java.io.Serializable;

/**
 * A workflow project: its id and its name.
 */
public class Project implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String projectID;
	private String name;

	/**
	 * Leaves both fields null, and with no setters they stay null.
	 */
	public Project()
	{
	}

	public Project(String projectID, String name)
	{
		this.projectID = projectID;
		this.name = name;
	}

	public String getProjectID()
	{
		return projectID;
	}

	public String getName()
	{
		return name;
	}
}
