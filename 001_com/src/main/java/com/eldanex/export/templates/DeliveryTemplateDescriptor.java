package com.eldanex.export.templates;

import java.io.Serializable;

/**
 * The name and id of a delivery template, as the template lists give them.
 */
public class DeliveryTemplateDescriptor implements Serializable
{
	private static final long serialVersionUID = 1L;
}
