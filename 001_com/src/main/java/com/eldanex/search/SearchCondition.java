package com.eldanex.search;

import java.io.Serializable;

/**
 * One condition of a search: the parentheses around it and the operator ("and", "or") that joins
 * it to the condition before.
 */
public class SearchCondition implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String _leftParen;
	private String _rightParen;
	private String _relationalOperator;

	public void setLeftParen(String leftParen)
	{
		_leftParen = leftParen;
	}

	public void setRightParen(String rightParen)
	{
		_rightParen = rightParen;
	}

	public void setRelationalOperator(String relationalOperator)
	{
		_relationalOperator = relationalOperator;
	}
}
