package com.eldanex.container;

import java.io.Serializable;

/**
 * How many children a container holds.
 */
public class ContainerChildCounts implements Serializable
{
}
