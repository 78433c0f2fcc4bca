/*
 * Holds the sender, subject, body text and content type of a workflow event e-mail as plain
 * properties. Each setter stores its value as given, and each getter returns it unchanged, or null
 * until it is set.
 */
package evsara.admin.eventlog.workflow;

/**
 * The e-mail sent for a workflow event, as its notification files define it.
 */
public class CustomEmail
{
	private String from;
	private String subject;
	private String bodyText;
	private String contentType;

	public String getFrom()
	{
		return from;
	}

	public void setFrom(String from)
	{
		this.from = from;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public String getBodyText()
	{
		return bodyText;
	}

	public void setBodyText(String bodyText)
	{
		this.bodyText = bodyText;
	}

	public String getContentType()
	{
		return contentType;
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
}
