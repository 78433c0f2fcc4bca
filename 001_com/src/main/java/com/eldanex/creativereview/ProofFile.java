package com.eldanex.creativereview;

import java.io.Serializable;

/**
 * The proof of an asset that a reviewer approves or rejects.
 */
public class ProofFile implements Serializable
{
	private static final long serialVersionUID = 1L;
}
