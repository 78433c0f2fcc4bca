package com.eldanex.links;

import com.eldanex.entity.TeamsIdentifier;

/**
 * The id of a link.
 */
public class LinkIdentifier extends TeamsIdentifier
{
}
