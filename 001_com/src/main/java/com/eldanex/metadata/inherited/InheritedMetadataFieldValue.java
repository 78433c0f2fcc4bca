/*
 * Wraps an existing MetadataField and adds an identifier of its own, so one field definition can
 * be carried as an inherited value. Apart from the id and field accessors and the two mutability
 * methods, every accessor here, hashCode included, forwards to the wrapped field, so
 * setMetadataField must run before they are used or they throw NullPointerException. getValueId
 * returns the wrapper's own identifier, while getId returns the wrapped field's.
 */
package com.eldanex.metadata.inherited;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.metadata.MetadataField;

import java.io.Serializable;

public class InheritedMetadataFieldValue extends MetadataField implements Serializable {

	/**
	 * identification of the InheritedMetadataField
	 */
	private InheritedMetadataFieldValueID id;

	/**
	 * metadata field that is represented by the inherited metadata field
	 */
	private MetadataField metadataField;

    /**
     * Writes false straight into the inherited _objectImmutable flag, with no check of its current
     * value, reversing an earlier freeze.
     */
    public void setMutable(){
        _objectImmutable = false;
    }
    /**
     * Hands the call to the superclass's immutability step; it is the counterpart to setMutable.
     */
    public void makeElementImmutable(){
        super.makeElementImmutable();
    }

	/**
	 * Assigns without consulting _objectImmutable, so it takes effect whether or not the element
	 * has been marked immutable.
	 */
	public void setValueId(InheritedMetadataFieldValueID id) {
		this.id = id;
	}

	public InheritedMetadataFieldValueID getValueId() {
		return id;
	}

	public MetadataField getMetadataField() {
		return metadataField;
	}

	public void setMetadataField(MetadataField metadataField) {
		this.metadataField = metadataField;
	}

	/**
	 * Returns the wrapped field's identifier, not the one stored through setValueId, and throws
	 * NullPointerException if no field has been set.
	 */
	public TeamsIdentifier getId() {
		return metadataField.getId();
	}

	public String getName() {
		return metadataField.getName();
	}

	public boolean isContainer() {
		return metadataField.isContainer();
	}

	public boolean isTabular() {
		return metadataField.isTabular();
	}

	public int getDataLength() {
		return metadataField.getDataLength();
	}

	public String getDataType() {
		return metadataField.getDataType();
	}

	public String getDefaultValue() {
		return metadataField.getDefaultValue();
	}

	public String getDescription() {
		return metadataField.getDescription();
	}

	public String getEditType() {
		return metadataField.getEditType();
	}

	public TeamsIdentifier getExternalDatasourceId() {
		return metadataField.getExternalDatasourceId();
	}

	public String getInstructions() {
		return metadataField.getInstructions();
	}

	public String getOptions() {
		return metadataField.getOptions();
	}

	public String getPrompt() {
		return metadataField.getPrompt();
	}

	public String getSearchableScopeId() {
		return metadataField.getSearchableScopeId();
	}

	public String getTableName() {
		return metadataField.getTableName();
	}

	public String getColumnName() {
		return metadataField.getColumnName();
	}

	public String getValidationRule() {
		return metadataField.getValidationRule();
	}

	/**
	 * Hashes exactly as the wrapped field does, so a wrapper and the field it wraps yield the same
	 * hash code.
	 */
	public int hashCode() {
		return metadataField.hashCode();
	}

	public boolean isDisplayable() {
		return metadataField.isDisplayable();
	}

	/**
	 * Each get-prefixed boolean accessor, like each is-prefixed one, forwards to the matching
	 * method of the wrapped field.
	 */
	public boolean getDisplayable() {
		return metadataField.getDisplayable();
	}

	public boolean isEditable() {
		return metadataField.isEditable();
	}

	public boolean getEditable() {
		return metadataField.getEditable();
	}

	public boolean isEnabled() {
		return metadataField.isEnabled();
	}

	public boolean getEnabled() {
		return metadataField.getEnabled();
	}

	public boolean isExternal() {
		return metadataField.isExternal();
	}

	public boolean isRequired() {
		return metadataField.isRequired();
	}

	public boolean getRequired() {
		return metadataField.getRequired();
	}

	public boolean isSearchable() {
		return metadataField.isSearchable();
	}

	public boolean getSearchable() {
		return metadataField.getSearchable();
	}

	public boolean isSortable() {
		return metadataField.isSortable();
	}

	public boolean getSortable() {
		return metadataField.getSortable();
	}

	public TeamsNumberIdentifier getRestrictionId() {
		return metadataField.getRestrictionId();
	}

	public boolean isDomained() {
		return metadataField.isDomained();
	}

	public boolean getDomained() {
		return metadataField.getDomained();
	}

	public TeamsIdentifier getDomainId() {
		return metadataField.getDomainId();
	}

	public TeamsIdentifier getCascadingGroupId() {
		return metadataField.getCascadingGroupId();
	}

	public boolean isTriggerField() {
		return metadataField.isTriggerField();
	}

	public boolean isFacetable() {
		return metadataField.isFacetable();
	}
}
