package com.eldanex.entity.lock;

import java.io.Serializable;

/**
 * The details of a lock on an entity, carried in LockFailedData. Nothing in this code base reads them.
 */
public class LockDetails implements Serializable
{
	private static final long serialVersionUID = 1L;
}
