package com.eldanex.export;

import java.io.Serializable;

/**
 * How an export is to be done: where to and in which form.
 */
public class ExportRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
}
