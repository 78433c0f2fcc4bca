package com.eldanex.transformer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents values for the arguments of a transformer instance
 */
@XmlRootElement(name = "TransformerInstanceValue")
public class TransformerInstanceValue implements Serializable {
    /**
     * Stored as an Integer, while the getter and setter use int, so the value is unboxed on read.
     */
    private Integer _argumentNumber;
    private String _value;

    /**
     * no arg constructor
     */
    public TransformerInstanceValue() {
    }

    /**
     * Constructor
     *
     * @param argumentNumber argument number
     * @param value value
     */
    public TransformerInstanceValue(Integer argumentNumber, String value) {
        _argumentNumber = argumentNumber;
        _value = value;
    }

    /**
     * Get the value
     *
     * @return the value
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

    /**
     * Get the argument number
     *
     * @return the argument number
     */
    public int getArgumentNumber() {
        // Unboxing throws NullPointerException when the no-argument constructor was used and no
        // number was ever set.
        return _argumentNumber;
    }

    /**
     * Set the argument number
     *
     * @param argumentNumber argument number
     */
    public void setArgumentNumber(int argumentNumber) {
        // Autoboxes, so after this call the getter can no longer fail.
        _argumentNumber = argumentNumber;
    }
}
