package com.eldanex.asset.imprt.services;

import java.io.Serializable;

/**
 * Says which data of the import templates is loaded.
 */
public class ImportTemplateDataLoadRequest implements Serializable
{
	private static final long serialVersionUID = 1L;
}
