package com.eldanex.asset.imprt;

import java.io.Serializable;

/**
 * The state of an import job, as AssetImportService.retrieveImportJobStatus returns it.
 */
public class ImportJobStatus implements Serializable
{
	private static final long serialVersionUID = 1L;
}
