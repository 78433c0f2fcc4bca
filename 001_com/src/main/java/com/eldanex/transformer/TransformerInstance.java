package com.eldanex.transformer;

import java.io.Serializable;

/**
 * A configured instance of a transformer, as the server keeps it.
 */
public class TransformerInstance implements Serializable
{
	private static final long serialVersionUID = 1L;
}
