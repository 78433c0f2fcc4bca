package com.eldanex.export;

import java.io.Serializable;

/**
 * The data of a running export job that the status timer watches.
 */
public class ExportJobData implements Serializable
{
	private static final long serialVersionUID = 1L;
}
