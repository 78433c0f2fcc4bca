package com.eldanex.common.prefs;

import java.io.Serializable;

/**
 *  This class wraps all the different properties of a particular
 *  preference i.e. getting the unique identifier, the name of the key and valueName, the preference
 *  value itself, along with the datatype, all returned via a class which serves as an
 *  Interface to the Application.
 */
@SuppressWarnings("serial")
public class PrefData implements Serializable
{
    /**
     * Only quoted strings and DWORD integers are parsed from the file. INTEGER values are still
     * stored as text in value.
     */
    public enum PrefDataType {INTEGER, STRING};

	/** A <code>PrefDataId</code> containing the id of this valuename. */
	protected PrefDataId prefDataId;

	/** A <code>String</code> containing the value of this valuename. */
	protected String value = null;

	/** A <code>PrefDataType</code> indicating the data type of this valuename. */
	protected PrefDataType dataType = PrefDataType.INTEGER;

	/** A <code>boolean</code> flag indicating whether the value is cacheable. */
	protected boolean cacheable = true;

	/** A <code>boolean</code> flag indicating whether the value is public. */
	protected boolean publicSystemConfiguration;



	/**
	 * Constructor for valuename.
	 */
    public PrefData()
    {
       // This leaves prefDataId null, so getComponent, getKey, getName and toString throw
       // NullPointerException until setPrefDataId is called.
       super();
    }

	/**
	 * Creates a <code>PrefData</code> with the given parameters.
	 *
	 * @param newComp
	 *            A <code>String</code> containing the id for this valuename.
	 *
	 * @param newKey
	 *            A <code>String</code> containing the key for the valuename.
	 *
	 * @param newName
	 *            A <code>String</code> containing the valueName for the valuename.
	 *
	 * @param newValue
	 *            A <code>String</code> containing the value for this valuename.
	 *
	 * @param newDType
	 *            A <code>PrefDataType</code> indicating the data type of this
	 *            valuename.
	 *
	 * @param isCacheable
	 *            A <code>boolean</code> indicating whether this valuename is cacheable.
	 */
    public PrefData(final String newComp, final String newKey, final String newName, final String newValue,
    				final PrefDataType newDType, final boolean isCacheable)
    {
        // Delegates so the three name parts become a PrefDataId. The remaining fields are then
        // set, overriding the INTEGER and cacheable defaults.
        this(newComp, newKey, newName);
        value=newValue;
        dataType=newDType;
        cacheable=isCacheable;
    }

	/**
	 * Creates a <code>PrefData</code> with the given parameters.
	 *
	 * @param id
	 *            A <code>PrefDataId</code> containing the id of this valuename.
	 */
	public PrefData(final PrefDataId id)
	{
   		// dataType stays INTEGER and cacheable stays true until they are set. LineParser.getRHS
   		// sets both right after this constructor.
   		this.prefDataId = id;
	}

	/**
	 * Creates a <code>PrefData</code> with the given parameters.
	 *
	 * @param newComp
	 *            A <code>String</code> containing the id for this valuename.
	 *
	 * @param newKey
	 *            A <code>String</code> containing the key for the valuename.
	 *
	 * @param newName
	 *            A <code>String</code> containing the valueName for the valuename.
	 */
    public PrefData(final String newComp, final String newKey, final String newName)
    {
    	prefDataId = new PrefDataId(newComp,newKey,newName);
    }

	/**
	 * Gets the <code>prefData</code>.
	 *
	 * @return A <code>PrefDataId</code> representing the id.
	 */
	public PrefDataId getPrefDataId()
    {
        return prefDataId;
    }

	/**
	 * Sets the <code>PrefData</code>.
	 *
	 * @param id
	 *            A <code>PrefDataId</code> containing the id of the valuename.
	 */
    public void setPrefDataId(final PrefDataId id)
    {
        this.prefDataId = id;
    }

	/**
	 * Gets the valuename value.
	 *
	 * @return A <code>String</code> representing the valuename value.
	 */
	public String getValue()
    {
        return value;
    }

	/**
	 * Sets the valuename value.
	 *
	 * @param newValue
	 *            A <code>String</code> containing the new value.
	 */
	public void setValue(final String newValue)
    {
        value = newValue;
    }

	/**
	 * Gets the component's name.
	 *
	 * @return A <code>String</code> containing the component's name.
	 */
	public String getComponent()
    {
        return prefDataId.getComponent();
    }

	/**
	 * Gets the component's key name.
	 *
	 * @return A <code>String</code> containing the component's key name.
	 */
	public String getKey()
    {
        return prefDataId.getKey();
    }

	/**
	 * Gets the valuename valueName.
	 *
	 * @return A <code>String</code> containing the valuename valueName.
	 */
	public String getName()
    {
        return prefDataId.getName();
    }

	/**
	 * Returns whether this datum is cacheable.
	 *
	 * @return A <code>boolean</code> indicating whether this datum is cacheable.
	 */
	public boolean getCacheable()
    {
		return cacheable;
	}

	/**
	 * Sets the cacheable attribute of this valuename.
	 *
	 * @param isCacheable
	 *            A <code>boolean</code> representing the new cacheable attribute.
	 */
	public void setCacheable(final boolean isCacheable)
    {
		cacheable = isCacheable;
	}

	/**
	 * Gets the <code>DataType</code> of this valuename.
	 *
	 * @return A <code>DataType</code> containing the valuename's type.
	 */
	public PrefDataType getDataType()
    {
        return dataType;
    }

	/**
	 * Sets the given <code>DataType</code> as the new valuename's type.
	 *
	 * @param newDType
	 *            The <code>DataType</code> to assign.
	 */
    public void setDataType(final PrefDataType newDType)
    {
       dataType= newDType;
    }
    
    /**
	 * Sets this preference value as part of the public system configuration.
	 * 
	 * @param isPublic
	 *            <code>boolean</code> indicating whether this preference value is part of
	 *            the public system configuration.
	 */
	public void setPublicSystemConfiguration(final boolean isPublic)
    {
		this.publicSystemConfiguration = isPublic;
	}
	
	/**
	 * Gets the state of whether this preference is part of the public system configuration.
	 * 
	 * @return A <code>boolean</code> indicating whether this preference value is part of
	 *         the public system configuration.
	 */
	public boolean getPublicSystemConfiguration()
    {
		return publicSystemConfiguration;
	}

	/**
	 * Compares this <code>PrefData</code> for equality with the specified object. The
	 * result is <code>true</code> if and only if the argument is a
	 * <code>PrefData</code> object with a non-null value which has the same identifier
	 * and value.
	 * @param o
	 *            The object with which to compare.
	 * @return <code>true</code> if the two object are equal.
	 */
	@Override
	public boolean equals(final Object o)
	{
		// Start by saying it is not equal.
		boolean isEqual = false;

		// If the object is a PrefData, check each property for equality.
		if (o instanceof PrefData)
		{
			// Only the id and the value are compared; data type, cacheability and the public flag
			// are ignored. A PrefData whose value is null is never equal to anything, not even
			// itself. The other object's id must be non-null, or this throws NullPointerException.
			PrefData prefData = (PrefData) o;

			// Check for equality.
			if ((prefData.value != null) &&
				prefData.getPrefDataId().equals(getPrefDataId()) &&
				prefData.value.equals(value))
			{
				isEqual = true;
			}
		}

		// Return the result of the equality check.
		return (isEqual);
	}

	/**
	 * Returns a hash code consistent with <code>equals</code>, based on the value.
	 *
	 * @return The hash code of this <code>PrefData</code>.
	 */
	@Override
	public int hashCode()
	{
		return (value == null) ? 0 : value.hashCode();
	}

	/**
	 * String representation of all information held in this class
	 *
	 * @return - All values held in Class
	 */
	@Override
	public String toString()
	{
        // 100 is only the starting capacity, and the builder grows as needed. The output begins
        // with a newline and needs prefDataId to be set.
        StringBuilder stringValue = new StringBuilder(100);

        stringValue.append("\n" + prefDataId.toString());
        stringValue.append(",value=" + this.value);
        stringValue.append(",data type=" + this.dataType);
        stringValue.append(",is Cacheable=" + this.cacheable);
        stringValue.append(",is Public=" + this.publicSystemConfiguration);

        return stringValue.toString();
	}
}
