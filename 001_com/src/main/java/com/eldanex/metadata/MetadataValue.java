package com.eldanex.metadata;

import com.eldanex.common.util.CommonToStringStyle;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * <p>A metadata value.</p>
 */
@XmlRootElement(name="MetadataValue")
@XmlSeeAlso( { DomainValue.class, CascadingDomainValue.class } )
   public class MetadataValue implements Cloneable, Serializable{
	
    /**
     * Value Object within the application. The value may be a reference to a
     * domain value or cascading domain value, or any other value.
     * 
     * If a domain value then the object is of type <code>DomainValue</code>
     */
    private Object _value;
    
    private boolean _domainValue 				= false;

    private boolean _isLocked = false;
    
    private boolean _cascadingDomainValue 		= false;

    /**
     * Default Construction
     */
    public MetadataValue() {
        setValue(null);
    } 
    
    public MetadataValue(Object value) {
        setValue(value);
    }
    
    /**
     * User can create a MetadataValue object from a DomainValue object.
     * Will set _domainValue to true;
     * @param value
     */
    public MetadataValue(DomainValue value) {
    	// The value is assigned directly, not through setValue, so only _domainValue is set here.
    	_value = value;
    	_domainValue = true;
    }
    
    /**
     * Construct a MetadataValue object from a CascadingDomainValue object.
     * Set _cascadingDomainValue to true.
     * @param value
     */
    public MetadataValue(CascadingDomainValue value) {
    	_value = value;
    	_cascadingDomainValue = true;
    }
    
    /**
     * Creates and returns a copy of this object.
     * 
     * A value that is not null is copied into a new MetadataValue that refers to
     * the same value object and keeps the domain value flags; the locked flag is
     * not copied.
     * 
     * @return	A clone of this class.
     */
    @Override
    public Object clone(){
    	if (_value == null) {
    		try {
				// With a null value the copy is a field-by-field copy, so here the locked flag is
				// kept.
				return super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
    		
    		return null;
    	}
    	
    	// The Object constructor derives flags from the type, and the lines below then copy the
    	// source flags over, including any set by hand. _isLocked stays false.
    	MetadataValue ret = new MetadataValue(_value);
		ret._domainValue = _domainValue;
		ret._cascadingDomainValue = _cascadingDomainValue;
		return ret;
    }

    /**
     * <p>Retrieves the type-specific value held by this value object.</p>
     * 
     * @return	The type-specific value.
     */
    public Object getValue(){
    	return _value;
    }
    
    /**
     * Set the value of this metadata value object. The domain value flags are
     * set according to the type of the given object.
     * @param object	The object to use as the value.
     */
    @XmlJavaTypeAdapter( MetadataValueAdapter.class )
    public void setValue(Object object){
    	_value = object;
    	
    	// The flags follow the runtime type of the value. So MetadataValue(Object) given a
    	// DomainValue also sets _domainValue.
    	_domainValue = _value != null && _value instanceof DomainValue;
    	_cascadingDomainValue = _value != null && _value instanceof CascadingDomainValue;
    }
         
	/**
	 * <p>Returns if this object is a domain value.</p>
	 * 
	 * <p>A domain value defines a set of valid values for this metadata
	 * value.  This can be used in the UI to provides a selection of 
	 * available values for the field.</p>
	 *  
	 * @return	If this is a domain value object true is returned; 
	 * 			otherwise false.
	 */
	public boolean getDomainValue(){
    	return _domainValue;
    }

    /**
     * <p>Sets that this object is a domain value.</p>
     * 
     * @param domainValue
     */
    public void setDomainValue(boolean domainValue){
       // This only changes the flag, not the value, and getConvenienceValue relies on it for its
       // cast.
       _domainValue = domainValue;
    }
    
    /**
     * <p>Returns if this metadata value is locked.</p>
     * 
     * @return	If locked then true is returned; otherwise false.
     */
    @XmlTransient
	public boolean isLocked(){
    	return _isLocked;
    }
    
    /**
     * Set to true if this field is locked.
     * 
     * @param locked	True if the field value is locked; otherwise false.
     */
    public void setIsLocked(boolean locked){
    	_isLocked = locked;
    }
    
    /**
     * Convenience method that returns true if this value object represents
     * a null value.
     * @return
     */
    @XmlTransient
	public boolean isNullValue() {
    	return _value == null;
    }
    
	/**
	 * Returns true if this MetadataValue object is a Domain Value
	 * object.
	 *  
	 * @return	Boolean : true or false
	 */
    public boolean isDomainValue() {
		return _domainValue;
	}
    
	/**
	 * Returns true if this MetadataValue object is a Cascading Domain Value
	 * object.
	 *  
	 * @return	Boolean : true or false
	 */
	public boolean isCascadingDomainValue() {
		return _cascadingDomainValue;
	}
	
    /**
     * Set _cascadingDomainValue with Cascading Domain value.
     * @param cascadingDomainValue
     */
    public void setCascadingDomainValue(boolean cascadingDomainValue) {
    	_cascadingDomainValue = cascadingDomainValue;
    }

	/**
	 * @return true if this MetadataValue object is a Cascading Domain Value object.
	 */
	public boolean getCascadingDomainValue() {
		return _cascadingDomainValue;
	}

	/**
	 * Prints out the fields of this object to a string by reflection, using
	 * the common to-string style.
	 * 
	 * @return A string describing this object.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}
	
	
	
	/* -- Convenience methods for returning values as types other than Object -- */
	
	/**
	 * For domain and cascading domain values the field value of the domain value
	 * is returned; otherwise the raw value.
	 * 
	 * @return The value for this object.
	 */
	private Object getConvenienceValue() {
		// The flags decide the cast. If a flag was set by hand over a value of another type, this
		// throws ClassCastException. _domainValue is checked first.
		if (_domainValue) {
    		return ((DomainValue)_value).getFieldValue();
    	} else if (_cascadingDomainValue) {
    		return ((CascadingDomainValue)_value).getFieldValue();
    	}
    	else {
    		return _value;
    	}
	}
	
	/**
	 * <p>Returns the string value for this metadata value.</p>
	 * 
	 * <p>Returns <code>null</code> if the this metadata value
	 * represents a null value.</p>
	 * 
	 * @return The string value.
	 */
    @XmlTransient
	public String getStringValue() {
		Object value = getConvenienceValue();
		
		if (value == null)
			return null;
		else
			return value.toString();
	}
    
    /**
     * Set the value if this metadata value object to be a long number.
     * 
     * @param value	The long value to set.
     */
    public void setLongValue(long value) {
    	setValue(new Long(value));
    }
        
    /**
     * <p>Returns the long value for this metadata value.</p>
     * 
     * <p>The metadata value is assumed to be a <code>Number</code> object.</p>
     * 
     * @return	The long value for this metadata value.
     */
    @XmlTransient
	public long getLongValue(){
    	// After unwrapping, the value must be a non-null Number. A Long of 5000000000 read with
    	// getIntValue narrows to 705032704.
    	return ((Number)getConvenienceValue()).longValue();
    }
    
    /**
     * Set the value if this metadata value object to be an int number.
     * 
     * @param value	The int value to set.
     */
    public void setIntValue(int value) {
    	setValue(new Integer(value));
    }
    
    /**
     * <p>Returns the int value for this metadata value.</p>
     * 
     * <p>The metadata value is assumed to be a <code>Number</code> object.</p>
     * 
     * @return	The int value for this metadata value.
     */
    @XmlTransient
	public int getIntValue(){
    	return ((Number)getConvenienceValue()).intValue();
    }


 
    /**
     * Set the value if this metadata value object to be a float number.
     * 
     * @param value	The float value to set.
     */
    public void setFloatValue(float value) {
    	setValue(new Float(value));
    }
   
    /**
     * <p>Returns the float value for this metadata value.</p>
     * 
     * <p>The metadata value is assumed to be a <code>Number</code> object.</p>
     * 
     * @return	The float value for this metadata value.
     */
    @XmlTransient
	public float getFloatValue(){
    	return ((Number)getConvenienceValue()).floatValue();
    }
   
    /**
     * <p>Return the byte [] value for this value object.</p>
     * 
     * @return	The binary value for this metadata value.
     */
    @XmlTransient
	public byte[] getBlobValue(){
    	// The raw value is returned without unwrapping domain values, and it must be a byte array
    	// or null.
    	return (byte[]) _value;
    }

}
