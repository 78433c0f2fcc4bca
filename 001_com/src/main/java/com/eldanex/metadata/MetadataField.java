/*
 * Holds a metadata field's descriptive properties and its value. Only the value and the editable
 * flag have setters here. Both call checkMutable, so after makeElementImmutable they throw
 * IllegalStateException. The other properties are read through getters only. Seven of the ten
 * boolean properties have both an is and a get accessor that return the same field.
 */
package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;

/**
 * A metadata field: how it is stored, shown and edited, and its value. The server fills the
 * descriptive properties; a client reads them and sets the value.
 */
public class MetadataField extends MetadataElement
{
	private static final long serialVersionUID = 1L;

	private int _dataLength;
	private String _dataType;
	private String _defaultValue;
	private String _description;
	private String _editType;
	private String _instructions;
	private String _options;
	private String _prompt;
	private String _searchableScopeId;
	private String _tableName;
	private String _columnName;
	private String _validationRule;
	private TeamsIdentifier _externalDatasourceId;
	private TeamsIdentifier _domainId;
	private TeamsIdentifier _cascadingGroupId;
	private boolean _displayable;
	private boolean _editable;
	private boolean _enabled;
	private boolean _required;
	private boolean _searchable;
	private boolean _sortable;
	private boolean _domained;
	private boolean _external;
	private boolean _triggerField;
	private boolean _facetable;
	/**
	 * A numeric id, while the other ids of the field are plain TeamsIdentifier.
	 */
	private TeamsNumberIdentifier _restrictionId;

	/**
	 * Null until setValue is called. MetadataTableField overrides the value accessors to use its
	 * first row instead of this field.
	 */
	private MetadataValue _value;

	/**
	 * Overrides MetadataElement's false, so callers can tell fields apart from collections.
	 */
	@Override
	public boolean isField()
	{
		return true;
	}

	public MetadataValue getValue()
	{
		return _value;
	}

	/**
	 * Throws IllegalStateException once the element is immutable, and the old value stays in
	 * place.
	 */
	public void setValue(MetadataValue value)
	{
		checkMutable();
		_value = value;
	}

	/**
	 * The only descriptive flag with a setter, guarded by the same immutability check as the
	 * value.
	 */
	public void setEditable(boolean editable)
	{
		checkMutable();
		_editable = editable;
	}

	public int getDataLength()
	{
		return _dataLength;
	}

	public String getDataType()
	{
		return _dataType;
	}

	public String getDefaultValue()
	{
		return _defaultValue;
	}

	public String getDescription()
	{
		return _description;
	}

	public String getEditType()
	{
		return _editType;
	}

	public String getInstructions()
	{
		return _instructions;
	}

	public String getOptions()
	{
		return _options;
	}

	public String getPrompt()
	{
		return _prompt;
	}

	public String getSearchableScopeId()
	{
		return _searchableScopeId;
	}

	public String getTableName()
	{
		return _tableName;
	}

	public String getColumnName()
	{
		return _columnName;
	}

	public String getValidationRule()
	{
		return _validationRule;
	}

	public TeamsIdentifier getExternalDatasourceId()
	{
		return _externalDatasourceId;
	}

	public TeamsIdentifier getDomainId()
	{
		return _domainId;
	}

	public TeamsIdentifier getCascadingGroupId()
	{
		return _cascadingGroupId;
	}

	/**
	 * isDisplayable and getDisplayable read the same field. The same pairing holds for each flag
	 * down to getDomained.
	 */
	public boolean isDisplayable()
	{
		return _displayable;
	}

	public boolean getDisplayable()
	{
		return _displayable;
	}

	public boolean isEditable()
	{
		return _editable;
	}

	public boolean getEditable()
	{
		return _editable;
	}

	public boolean isEnabled()
	{
		return _enabled;
	}

	public boolean getEnabled()
	{
		return _enabled;
	}

	public boolean isRequired()
	{
		return _required;
	}

	public boolean getRequired()
	{
		return _required;
	}

	public boolean isSearchable()
	{
		return _searchable;
	}

	public boolean getSearchable()
	{
		return _searchable;
	}

	public boolean isSortable()
	{
		return _sortable;
	}

	public boolean getSortable()
	{
		return _sortable;
	}

	public boolean isDomained()
	{
		return _domained;
	}

	public boolean getDomained()
	{
		return _domained;
	}

	/**
	 * External, trigger and facetable have only the is form, with no get counterpart.
	 */
	public boolean isExternal()
	{
		return _external;
	}

	public boolean isTriggerField()
	{
		return _triggerField;
	}

	public boolean isFacetable()
	{
		return _facetable;
	}

	public TeamsNumberIdentifier getRestrictionId()
	{
		return _restrictionId;
	}
}
