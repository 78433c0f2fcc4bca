package evsara.common.common;

import java.io.File;
import java.util.Vector;

/**
 * Forwards a list of files to a destination. A subclass sends them (e-mail, FTP, ...); send()
 * returns 0 on success, a negative code otherwise, with the reason in getSendErrorDesc().
 */
public abstract class TForward
{
	/** The files to send, in the order added. */
	protected Vector fileList = new Vector();

	/** The reason of the last failure of send(), "NO_ERROR" after a success. */
	protected String sendErrorDesc;

	/** When true, the transport traces its protocol. */
	protected boolean trace = false;

	private String destination;

	public TForward()
	{
	}

	public boolean setDestination(String dest)
	{
		this.destination = dest;
		return dest != null;
	}

	public String getDestination()
	{
		return destination;
	}

	public boolean addFile(File f)
	{
		fileList.addElement(f);
		return true;
	}

	public String getSendErrorDesc()
	{
		return sendErrorDesc;
	}

	public abstract int send();
}
