/*
 * Holds the identifier of one vocabulary term.
 */
package com.eldanex.vocabulary;

import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

/**
 * A vocabulary term assigned to an asset.
 */
public class Term implements Serializable
{
	private TeamsNumberIdentifier _termId;

	/**
	 * No setter exists, so a term built here keeps a null id.
	 */
	public Term()
	{
	}

	public Term(TeamsNumberIdentifier termId)
	{
		_termId = termId;
	}

	public TeamsNumberIdentifier getTermId()
	{
		return _termId;
	}
}
