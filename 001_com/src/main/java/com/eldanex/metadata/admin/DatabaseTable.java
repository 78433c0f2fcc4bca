/*
 * Describes a table or view as a serializable bean that JAXB can write as a root element named
 * DatabaseTable in the namespace given on the annotation. It carries the table name, tablespace
 * names for data and for indexes, a view flag, and its columns as an array of DatabaseColumn.
 */
package com.eldanex.metadata.admin;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A table or view as seen from the database perspective
 */
@XmlRootElement(name = "DatabaseTable", namespace = "http://www.vendor.example/meta-admin-api/xsd")
public class DatabaseTable implements Serializable
    {
    private String _tableName;
    /**
     * Null until setColumns is called; getColumns hands back this same array, not a copy, so edits
     * made through it change this table.
     */
    private DatabaseColumn[] _columns;
    private String _tablespaceName;
    private String _indexTablespaceName;
    /**
     * False by default, so a new instance describes a table until setView(true) is called.
     */
    private boolean _view = false;

    public String getIndexTablespaceName()
        {
        return _indexTablespaceName;
        }

    public void setIndexTablespaceName(String indexTablespaceName)
        {
        _indexTablespaceName = indexTablespaceName;
        }

    public String getTablespaceName()
        {
        return _tablespaceName;
        }

    public void setTablespaceName(String tablespaceName)
        {
        _tablespaceName = tablespaceName;
        }

    public DatabaseColumn[] getColumns()
        {
        return _columns;
        }

    public void setColumns(DatabaseColumn[] columns)
        {
        _columns = columns;
        }

    public String getTableName()
        {
        return _tableName;
        }

    public void setTableName(String tableName)
        {
        _tableName = tableName;
        }

    public boolean isView()
        {
        return _view;
        }

    public void setView(boolean view)
        {
        _view = view;
        }
    }
