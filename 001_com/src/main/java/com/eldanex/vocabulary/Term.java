package com.eldanex.vocabulary;

import java.io.Serializable;

/**
 * A vocabulary term assigned to an asset.
 */
public class Term implements Serializable
{
}
