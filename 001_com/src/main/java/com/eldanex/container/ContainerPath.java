package com.eldanex.container;

import java.io.Serializable;

/**
 * One path from a container root down to an asset.
 */
public class ContainerPath implements Serializable
{
}
