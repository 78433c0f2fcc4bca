package com.eldanex.transformer;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents a transformer argument value
 */
public class TransformerArgumentValue implements Serializable {
    /**
     * The explicit nulls match the Java defaults; the no-argument constructor leaves all four
     * unset.
     */
    private TeamsNumberIdentifier _transformerId = null;
    private TeamsNumberIdentifier _transformerArgumentId = null;
    private String _name = null;
    private String _value = null;

    /**
     * Constructor
     *
     * @param transformerId    transformer id
     * @param transformerArgId transformer argument id
     * @param name             name
     * @param value            value
     */
    public TransformerArgumentValue(TeamsNumberIdentifier transformerId, TeamsNumberIdentifier transformerArgId, String name, String value) {
        _transformerId = transformerId;
        _transformerArgumentId = transformerArgId;
        _name = name;
        _value = value;
    }

    /**
     * Constructor
     *
     * @param transformerId    transformer id
     * @param transformerArgId transformer argument id
     * @param name             name
     * @param value            value
     */
    public TransformerArgumentValue(Long transformerId, Long transformerArgId, String name, String value) {
        // Each id is always wrapped in a new TeamsNumberIdentifier, so after this constructor
        // neither id getter returns null.
        _transformerId = new TeamsNumberIdentifier(transformerId);
        _transformerArgumentId = new TeamsNumberIdentifier(transformerArgId);
        _name = name;
        _value = value;
    }

    /**
     * No argument constructor
     */
    public TransformerArgumentValue() {
    }

    /**
     * Get the transformer id
     *
     * @return transformer id
     */
    public TeamsNumberIdentifier getTransformerId() {
        return _transformerId;
    }

    /**
     * Set the transformer id
     *
     * @param transformerId transformer id
     */
    public void setTransformerId(TeamsNumberIdentifier transformerId) {
        _transformerId = transformerId;
    }

    /**
     * Get the transformer argument id
     *
     * @return transformer argument id
     */
    public TeamsNumberIdentifier getTransformerArgumentId() {
        return _transformerArgumentId;
    }

    /**
     * Set the transformer argument id
     *
     * @param transformerAttributeId transformer argument id
     */
    public void setTransformerArgumentId(TeamsNumberIdentifier transformerAttributeId) {
        // Sets the argument id; the parameter's name differs from the field it sets.
        _transformerArgumentId = transformerAttributeId;
    }

    /**
     * Get the name
     *
     * @return name
     */
    public String getName() {
        return _name;
    }

    /**
     * Set the name
     *
     * @param name name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get the value
     *
     * @return value
     */
    public String getValue() {
        return _value;
    }

    /**
     * Set the value
     *
     * @param value value
     */
    public void setValue(String value) {
        _value = value;
    }

    //-- format as a string
    @Override
    public String toString() {
        // Reflection lists all four fields, ids included, so a new field appears without changing
        // this method.
        return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
    }
}
