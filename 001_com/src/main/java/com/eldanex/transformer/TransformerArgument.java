package com.eldanex.transformer;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents the dynamic properties available for a transformer
 *
 */
public class TransformerArgument implements Serializable {

    // Class members
    private TeamsNumberIdentifier _id;
    private TeamsNumberIdentifier _transformerId;
    private String _name;
    private String _description;
    private ArgumentDataType _dataType;
    private ArgumentOptionType _optionType;
    private ArgumentDisplay _display;
    private String _defaultValue;
    /**
     * A Boolean wrapper, so null means unset, which differs from false; unboxing an unset value
     * throws NullPointerException.
     */
    private Boolean _required;
    /**
     * Integer wrappers here may be null when the argument was built with the short or no-argument
     * constructor.
     */
    private Integer _argumentNumber;
    private String _argumentOption;
    private Integer _guiNumber;
    private String _guiComments;
    private Integer _maximumLength;
    /**
     * No constructor sets this; it stays null until setValues is called.
     */
    private Collection<TransformerArgumentValue> _values;

    /**
     * Constructor initializing all properties
     */
    public TransformerArgument(TeamsNumberIdentifier id, TeamsNumberIdentifier transformerId, String name,
                               String description, ArgumentDataType dataType, ArgumentOptionType optionType,
                               ArgumentDisplay display, String defaultValue, Boolean required, Integer argumentNumber,
                               String argumentOption, Integer guiNumber, String guiComments, Integer maximumLength) {

        // Sets every field except _values, which stays null.
        _id = id;
        _transformerId = transformerId;
        _name = name;
        _description = description;
        _dataType = dataType;
        _optionType = optionType;
        _display = display;
        _defaultValue = defaultValue;
        _required = required;
        _argumentNumber = argumentNumber;
        _argumentOption = argumentOption;
        _guiNumber = guiNumber;
        _guiComments = guiComments;
        _maximumLength = maximumLength;
    }

    /**
     * Constructor to initialize transformer arguments from argument option name
     */
    public TransformerArgument(String argumentOption) {
        // Only the option is set; every other field, including required and argument number, stays
        // null.
        this.setArgumentOption(argumentOption);
    }

    /**
     * No argument constructor
     */
    public TransformerArgument() {
    }

    // Getters/Setters

    /**
     * Get persistent id
     *
     * @return id
     */
    public TeamsNumberIdentifier getId() {
        return _id;
    }

    /**
     * Set persistent id
     *
     * @param id persistent id
     */
    public void setId(TeamsNumberIdentifier id) {
        _id = id;
    }

    /**
     * Get transformer id
     *
     * @return transformer id
     */
    public TeamsNumberIdentifier getTransformerId() {
        return _transformerId;
    }

    /**
     * Set transformer id
     *
     * @param transformerId transformer id
     */
    public void setTransformerId(TeamsNumberIdentifier transformerId) {
        _transformerId = transformerId;
    }

    /**
     * Get name
     *
     * @return name
     */
    public String getName() {
        return _name;
    }

    /**
     * Set name
     *
     * @param name name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get description
     *
     * @return description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Set description
     *
     * @param description description
     */
    public void setDescription(String description) {
        _description = description;
    }

    /**
     * Get argument data type
     *
     * @return data type
     */
    public ArgumentDataType getDataType() {
        return _dataType;
    }

    /**
     * Set argument data type
     *
     * @param dataType data type
     */
    public void setDataType(ArgumentDataType dataType) {
        _dataType = dataType;
    }

    /**
     * Get argument option type
     *
     * @return argument option type
     */
    public ArgumentOptionType getOptionType() {
        return _optionType;
    }

    /**
     * Set argument option type
     * @param optionType argument option type
     */
    public void setOptionType(ArgumentOptionType optionType) {
        _optionType = optionType;
    }
    
    /**
     * Get argument display
     *
     * @return display
     */
    public ArgumentDisplay getDisplay() {
        return _display;
    }

    /**
     * Set argument display
     *
     * @param display display
     */
    public void setDisplay(ArgumentDisplay display) {
        _display = display;
    }

    /**
     * Get default value
     *
     * @return default value
     */
    public String getDefaultValue() {
        return _defaultValue;
    }

    /**
     * Set default value
     *
     * @param defaultValue default value
     */
    public void setDefaultValue(String defaultValue) {
        _defaultValue = defaultValue;
    }

    /**
     * Get required
     *
     * @return the required
     */
    public Boolean getRequired() {
        // May return null; a caller writing if (getRequired()) throws NullPointerException when it
        // is unset.
        return _required;
    }

    /**
     * Set required
     *
     * @param required required
     */
    public void setRequired(Boolean required) {
        _required = required;
    }

    /**
     * Get argument number
     *
     * @return argument number
     */
    public Integer getArgumentNumber() {
        return _argumentNumber;
    }

    /**
     * Set argument number
     *
     * @param argumentNumber argument number
     */
    public void setArgumentNumber(Integer argumentNumber) {
        _argumentNumber = argumentNumber;
    }

    /**
     * Get argument option
     *
     * @return argument option
     */
    public String getArgumentOption() {
        return _argumentOption;
    }

    /**
     * Set argument option
     *
     * @param argumentOption argument option
     */
    public void setArgumentOption(String argumentOption) {
        _argumentOption = argumentOption;
    }

    /**
     * Get gui number
     *
     * @return gui number
     */
    public Integer getGuiNumber() {
        return _guiNumber;
    }

    /**
     * Set gui number
     *
     * @param guiNumber gui number
     */
    public void setGuiNumber(Integer guiNumber) {
        _guiNumber = guiNumber;
    }

    /**
     * Get gui comments
     *
     * @return gui comments
     */
    public String getGuiComments() {
        return _guiComments;
    }

    /**
     * Set gui comments
     *
     * @param guiComments gui comments
     */
    public void setGuiComments(String guiComments) {
        _guiComments = guiComments;
    }

    /**
     * Get maximum length
     *
     * @return maximum length
     */
    public Integer getMaximumLength() {
        return _maximumLength;
    }

    /**
     * Set maximum length
     *
     * @param maximumLength maximum length
     */
    public void setMaximumLength(Integer maximumLength) {
        _maximumLength = maximumLength;
    }

    /**
     * Get values
     *
     * @return values
     */
    public Collection<TransformerArgumentValue> getValues() {
        // Returns the stored collection itself, so changes made by the caller show up in this
        // argument, and the result may be null.
        return _values;
    }

    /**
     * Set values
     *
     * @param values values
     */
    public void setValues(Collection<TransformerArgumentValue> values) {
        // Keeps the caller's collection as given; later changes to it are seen here.
        _values = values;
    }


    //-- format as a string
    @Override
    public String toString() {
        // Built by reflection, so every field, including the values collection, appears in the
        // output; a new field shows up without changing this method.
        return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
    }
}
