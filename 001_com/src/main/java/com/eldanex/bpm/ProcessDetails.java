/*
 * Plain serializable holder for one process's state, covering status, graph and download URLs,
 * export flag, size and zip filename, and transfer scheme name and file pointer, set and read only
 * through matching getters and setters with no checks or logic between them.
 */
package com.eldanex.bpm;

import java.io.Serializable;

/**
 * Defines process details
 * 
 */
public class ProcessDetails implements Serializable
{

	/**
	 * Unlike the other fields this one is private, so subclasses must go through getGraphUrl and
	 * setGraphUrl.
	 */
	private String graphUrl;
	protected String status;
	protected String downloadUrl;
	protected boolean isExport;
	protected boolean isAssetProcess = false;
	/**
	 * Starts at -1 rather than null, so getExportSize returns -1 until a size is set.
	 */
	protected Long exportSize = new Long(-1L);
	protected String transferSchemeName;
	protected String transferSchemeFilePointer;
	protected String exportZipFilename = null;

	public String getTransferSchemeName()
	{
		return transferSchemeName;
	}

	public void setTransferSchemeName(String transferSchemeName)
	{
		this.transferSchemeName = transferSchemeName;
	}

	public String getTransferSchemeFilePointer()
	{
		return transferSchemeFilePointer;
	}

	public void setTransferSchemeFilePointer(String transferSchemeFilePointer)
	{
		this.transferSchemeFilePointer = transferSchemeFilePointer;
	}

	public String getGraphUrl()
	{
		return graphUrl;
	}

	public void setGraphUrl(String graphUrl)
	{
		this.graphUrl = graphUrl;
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public boolean isExport()
	{
		return isExport;
	}

	public void setExport(boolean isExport)
	{
		this.isExport = isExport;
	}

	public boolean isAssetProcess()
	{
		return isAssetProcess;
	}

	public void setAssetProcess(boolean isAssetProcess)
	{
		this.isAssetProcess = isAssetProcess;
	}

	public Long getExportSize()
	{
		return exportSize;
	}

	/**
	 * Stores the given Long as is, so passing null replaces the -1 default with null.
	 */
	public void setExportSize(Long exportSize)
	{
		this.exportSize = exportSize;
	}

	public String getExportZipFilename()
	{
		return exportZipFilename;
	}

	/**
	 * Takes any value including null, which matches the field's initial state.
	 */
	public void setExportZipFilename(String exportZipFilename)
	{
		this.exportZipFilename = exportZipFilename;
	}

}
