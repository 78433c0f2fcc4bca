package com.eldanex.system;

import java.io.Serializable;

/**
 * A system announcement, as the system bean hands it out. Nothing in this code base reads one.
 */
public class Announcement implements Serializable
{
	private static final long serialVersionUID = 1L;
}
