package com.eldanex.export;

import java.io.Serializable;

/**
 * What an export gave back.
 */
public class ExportResult implements Serializable
{
	private static final long serialVersionUID = 1L;
}
