package com.eldanex.common.lang;

/**
 * The result of a process run by ProcessUtils: its exit value, whether it timed out, and the
 * captured standard output and error.
 */
public class ProcessResult
{
	/**
	 * -1 until the process ends, so a command that was refused and never run does not read as a
	 * success.
	 */
	private int exitValue = -1;

	private boolean timeoutOccurred = false;

	private String standardOutContents;

	private String standardErrContents;

	public int getExitValue()
	{
		return exitValue;
	}

	public void setExitValue(int exitValue)
	{
		this.exitValue = exitValue;
	}

	public boolean isTimeoutOccurred()
	{
		return timeoutOccurred;
	}

	public void setTimeoutOccurred(boolean timeoutOccurred)
	{
		this.timeoutOccurred = timeoutOccurred;
	}

	public String getStandardOutContents()
	{
		return standardOutContents;
	}

	public void setStandardOutContents(String standardOutContents)
	{
		this.standardOutContents = standardOutContents;
	}

	public String getStandardErrContents()
	{
		return standardErrContents;
	}

	public void setStandardErrContents(String standardErrContents)
	{
		this.standardErrContents = standardErrContents;
	}
}
