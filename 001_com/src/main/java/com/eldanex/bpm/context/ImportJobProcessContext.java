package com.eldanex.bpm.context;

import com.eldanex.asset.imprt.ImportJob;

/**
 * The context of an import process: the import job and the scheme its content is sent by.
 */
public class ImportJobProcessContext extends BaseProcessInstanceContext
{
	private static final long serialVersionUID = 1L;

	private ImportJob importJob;
	private String transferScheme;

	public ImportJob getImportJob()
	{
		return importJob;
	}

	public void setImportJob(ImportJob importJob)
	{
		this.importJob = importJob;
	}

	public String getTransferScheme()
	{
		return transferScheme;
	}

	public void setTransferScheme(String transferScheme)
	{
		this.transferScheme = transferScheme;
	}
}
