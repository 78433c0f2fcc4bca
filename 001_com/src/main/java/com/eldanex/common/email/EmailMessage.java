/*
 * Holds an outbound e-mail in final fields, with its own copy of the recipients.
 */
package com.eldanex.common.email;

import com.eldanex.common.util.CommonToStringStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An outbound e-mail: sender, subject, body and recipients.
 */
public class EmailMessage implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String sender;
	private final String subject;
	private final String body;
	private final Collection<String> recipientList;

	public EmailMessage(String sender, String subject, String body, Collection<String> recipientList)
	{
		this.sender = sender;
		this.subject = subject;
		this.body = body;
		// Copying into a new ArrayList keeps later changes to the caller's collection out of this
		// message. A null recipientList throws NullPointerException here.
		this.recipientList = new ArrayList<String>(recipientList);
	}

	public String getSender()
	{
		return sender;
	}

	public String getSubject()
	{
		return subject;
	}

	public String getBody()
	{
		return body;
	}

	/**
	 * Returns the internal list itself, so changes made through it alter this message.
	 */
	public Collection<String> getRecipientList()
	{
		return recipientList;
	}

	@Override
	public String toString()
	{
		// Reflection lists every field, body included.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}
}
