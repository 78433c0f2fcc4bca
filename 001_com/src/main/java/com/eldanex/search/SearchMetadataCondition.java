package com.eldanex.search;

import com.eldanex.entity.TeamsIdentifier;

/**
 * A search condition for an asset metadata field (non system level). 
 */
@Deprecated
public class SearchMetadataCondition extends SearchCondition
{
	/**
	 * All fields start null, and the no-argument constructor leaves them null until a setter runs.
	 * The setters accept null without checks.
	 */
	private TeamsIdentifier _metadataFieldId = null;
	private TeamsIdentifier _relationalOperatorId = null;
	
	/**
	 * Held as text whatever the field type. No parsing or validation happens in this class.
	 */
	private String _value = null;
	
	/**
	 * Constructor.
	 */
	public SearchMetadataCondition()
	{
	}
	
	
	/**
	 * Constructor
	 * @param metadataFieldId {@link com.eldanex.metadata.MetadataField#getId()}
	 * @param relationalOperatorId {@link com.eldanex.metadata.RelationalOperator#getId()}
	 * @param value The value for the condition. Expecting the actual value or the value identifier
	 * in case of category type field. 
	 */
	public SearchMetadataCondition(TeamsIdentifier metadataFieldId,
			TeamsIdentifier relationalOperatorId, String value)
	{
		// Assigned through the public setters, so a subclass overriding a setter also affects
		// construction.
		setMetadataFieldId(metadataFieldId);
		setRelationalOperatorId(relationalOperatorId);
		setValue(value);
	}
	
	/**
	 * Get the identifier of the associated metadata field, which is the attribute being operated.
	 * @return {@link com.eldanex.metadata.MetadataField#getId()}
	 */
	public TeamsIdentifier getMetadataFieldId()
	{
		return _metadataFieldId;
	}
	
	/**
	 * Set the identifier of the associated metadata field, which is the attribute being operated.
	 * @param metadataFieldId {@link com.eldanex.metadata.MetadataField#getId()}
	 */
	public void setMetadataFieldId(TeamsIdentifier metadataFieldId)
	{
		_metadataFieldId = metadataFieldId;
	}

	/**
	 * Get the identifier of the operator, which is applied on the field.
	 * @return {@link com.eldanex.metadata.RelationalOperator#getId()}
	 */
	public TeamsIdentifier getRelationalOperatorId()
	{
		return _relationalOperatorId;
	}
	
	/**
	 * Set the identifier of the operator, which is applied on the field.
	 * @param relationalOperatorId {@link com.eldanex.metadata.RelationalOperator#getId()}
	 */
	public void setRelationalOperatorId(TeamsIdentifier relationalOperatorId)
	{
		_relationalOperatorId = relationalOperatorId;
	}

	/**
	 * Get the field value value. Contains the actual value or value id in case of category type
	 * field.
	 * @return the field value value.
	 */
	public String getValue()
	{
		return _value;
	}
	
	/**
	 * Set the field value value in the condition. Contains the actual value or value id in case
	 * of category type field.
	 * @param value Field value value to set.
	 */
	public void setValue(String value)
	{
		_value = value;
	}
}
