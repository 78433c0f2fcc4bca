package com.eldanex.transformer;

import java.io.Serializable;

/**
 * The properties by which transformers are looked up.
 */
public class TransformerProperties implements Serializable
{
}
