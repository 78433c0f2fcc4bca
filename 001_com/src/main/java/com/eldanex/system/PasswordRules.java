package com.eldanex.system;

import java.io.Serializable;

/**
 * The password rules of the system or of a user partition, as the system bean hands them out.
 * Nothing in this code base reads them.
 */
public class PasswordRules implements Serializable
{
	private static final long serialVersionUID = 1L;
}
