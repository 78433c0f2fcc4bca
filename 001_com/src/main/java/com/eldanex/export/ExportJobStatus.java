package com.eldanex.export;

import java.io.Serializable;

/**
 * The status of an export job.
 */
public class ExportJobStatus implements Serializable
{
	private static final long serialVersionUID = 1L;
}
