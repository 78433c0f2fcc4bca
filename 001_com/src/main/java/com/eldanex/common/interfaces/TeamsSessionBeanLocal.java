package com.eldanex.common.interfaces;

/**
 * The base of the local business interfaces of the session beans.
 */
public interface TeamsSessionBeanLocal
{
}
