/*
 * Holds the description of one table column as a serializable bean: its name, size, precision,
 * primary-key and nullable flags, and two datatype strings, one as the database names it and one
 * in metadata terms. Every setter stores its argument as given with no checks, and every getter
 * returns the stored value, so nulls and negative numbers pass through unchanged.
 */
package com.eldanex.metadata.admin;

import java.io.Serializable;

/**
 * Metadata schema column object
 */
public class DatabaseColumn implements Serializable
    {

    private String _columnName;
    /**
     * Has no initializer, so it reads 0 until setSize is called.
     */
    private int _size;
    private int _precision = 0;
    private boolean _primaryKey = false;
    private String _databaseDatatype;
    /**
     * Starts true, so a column counts as nullable unless setNullable(false) is called; precision
     * and the primary-key flag start at 0 and false instead.
     */
    private boolean _nullable = true;
    private String _metadataDatatype;

    public String getColumnName()
        {
        return _columnName;
        }

    public void setColumnName(String columnName)
        {
        _columnName = columnName;
        }

    public String getDatabaseDatatype()
        {
        return _databaseDatatype;
        }

    public void setDatabaseDatatype(String databaseDatatype)
        {
        _databaseDatatype = databaseDatatype;
        }

    public boolean isPrimaryKey()
        {
        return _primaryKey;
        }

    public void setPrimaryKey(boolean primaryKey)
        {
        _primaryKey = primaryKey;
        }

    public int getSize()
        {
        return _size;
        }

    public void setSize(int size)
        {
        _size = size;
        }

    public boolean isNullable()
        {
        return _nullable;
        }

    public void setNullable(boolean nullable)
        {
        _nullable = nullable;
        }

    public int getPrecision()
        {
        return _precision;
        }

    public void setPrecision(int precision)
        {
        _precision = precision;
        }

    public String getMetadataDatatype()
        {
        return _metadataDatatype;
        }

    public void setMetadataDatatype(String metadataDatatype)
        {
        _metadataDatatype = metadataDatatype;
        }
    }
