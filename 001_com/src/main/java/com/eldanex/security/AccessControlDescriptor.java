package com.eldanex.security;

import java.io.Serializable;

/**
 * The permissions the caller holds on one object.
 */
public class AccessControlDescriptor implements Serializable
{
}
