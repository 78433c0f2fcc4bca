/*
 * Holds a user's contact details as a plain serializable bean: each getter returns exactly what
 * its setter stored, with no validation, trimming or copying.
 */
package com.eldanex.user;

import java.io.Serializable;

/**
 * The contact data of a user (TeamsUser delegates its contact fields here).
 */
public class ParticipantData implements Serializable
{
	/**
	 * Fixed at 1, so the serialized form is matched by this number and not by the field list.
	 */
	private static final long serialVersionUID = 1L;

	private String firstName;
	private String lastName;
	private String emailAddress;
	/**
	 * Independent of emailAddress: setting an address does not enable mail, and a new object reads
	 * false until setEmailEnabled(true).
	 */
	private boolean emailEnabled;
	private String department;
	private String workPhone;

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	public boolean isEmailEnabled()
	{
		return emailEnabled;
	}

	public void setEmailEnabled(boolean emailEnabled)
	{
		this.emailEnabled = emailEnabled;
	}

	public String getDepartment()
	{
		return department;
	}

	public void setDepartment(String department)
	{
		this.department = department;
	}

	public String getWorkPhone()
	{
		return workPhone;
	}

	public void setWorkPhone(String workPhone)
	{
		this.workPhone = workPhone;
	}
}
