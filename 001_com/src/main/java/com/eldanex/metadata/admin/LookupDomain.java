package com.eldanex.metadata.admin;

import java.io.Serializable;

/**
 * A lookup domain: the list of values a domained field may take.
 */
public class LookupDomain implements Serializable
{
	private static final long serialVersionUID = 1L;
}
