/*
 * Pairs a name with a value, both held as strings: the int, long and boolean constructors store
 * the value's text form, and the setters let either part change after construction.
 */
package com.eldanex.common;

import com.eldanex.common.util.CommonToStringStyle;

import org.apache.commons.lang.builder.ToStringBuilder;

public class NameValue
{
    String _name;
    String _value;
    
    public
    NameValue(){}
    
    public
    NameValue(String name, String value)
    {
        _name = name;
        _value = value;
    }
    public NameValue(String name, int value)
    {
        _name = name;
        // Integer.toString gives plain decimal text, so a value of -42 is stored as "-42".
        _value = Integer.toString(value);
    }
    public NameValue(String name, boolean value)
    {
        _name = name;
        _value = String.valueOf(value);
    }
    public NameValue(String name, long value)
    {
        _name = name;
        _value = Long.toString(value);
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this._name = name;
    }
    /**
     * @return the name
     */
    public String getName() {
        return _name;
    }
    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this._value = value;
    }
    /**
     * @return the value
     */
    public String getValue() {
        return _value;
    }
    
    public String toString()
    {
        // Reflection lists this object's fields, so any field added later shows up here; the
        // layout comes from CommonToStringStyle.
        return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
    }
}
