package com.eldanex.export.templates;

import java.io.Serializable;

/**
 * The name and id of a file handling template, as the template lists give them.
 */
public class FileHandlingTemplateDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
}
