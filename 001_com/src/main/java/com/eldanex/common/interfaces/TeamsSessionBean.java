package com.eldanex.common.interfaces;

/**
 * The base of the remote business interfaces of the session beans.
 */
public interface TeamsSessionBean
{
}
