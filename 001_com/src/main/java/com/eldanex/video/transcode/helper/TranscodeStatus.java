package com.eldanex.video.transcode.helper;

import java.util.Date;

/**
 * The state of a transcode job on the transcoding server: its status, how far it has come (in
 * percent) and when it was submitted, started and completed.
 */
public class TranscodeStatus
{
	private String jobId;
	private String status;
	private int processComplete;
	private Date submissionTime;
	private Date startedTime;
	private Date completedTime;

	public String getJobId()
	{
		return jobId;
	}

	public void setJobId(String jobId)
	{
		this.jobId = jobId;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public int getProcessComplete()
	{
		return processComplete;
	}

	public void setProcessComplete(int processComplete)
	{
		this.processComplete = processComplete;
	}

	public Date getSubmissionTime()
	{
		return submissionTime;
	}

	public void setSubmissionTime(Date submissionTime)
	{
		this.submissionTime = submissionTime;
	}

	public Date getStartedTime()
	{
		return startedTime;
	}

	public void setStartedTime(Date startedTime)
	{
		this.startedTime = startedTime;
	}

	public Date getCompletedTime()
	{
		return completedTime;
	}

	public void setCompletedTime(Date completedTime)
	{
		this.completedTime = completedTime;
	}
}
