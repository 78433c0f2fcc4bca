package com.eldanex.metadata;

import com.eldanex.entity.TeamsIdentifier;

/**
 * This class houses string constants useful when dealing with metadata,
 * and helpers for classifying database column types.
 */
public final class MetadataConstants {

    /** Generic data type for BLOB */
    public static final String DATA_TYPE_BLOB = "BLOB";

    /** Generic data type for CLOB */
    public static final String DATA_TYPE_CLOB = "CLOB";

    /** Generic data type for a String dataType */
    public static final String DATA_TYPE_STRING = "CHAR";

    /** Generic data type for a Date dataType */
    public static final String DATA_TYPE_DATE = "DATE";

    /** Generic data type for a Numeric dataType */
    public static final String DATA_TYPE_NUMBER = "NUMBER";

    /** Generic data type for a Float dataType */
    public static final String DATA_TYPE_FLOAT = "FLOAT";

    /** Generic data type for a Long Integer dataType */
    public static final String DATA_TYPE_LONG = "LONG";

    /** Generic data type for an Integer dataType */
    public static final String DATA_TYPE_INTEGER = "INTEGER";

    /** Generic edit type for a URL link */
    public static final String EDIT_URL_LINK = "URLLink";

    /** Generic edit type for a static combobox */
    public static final String EDIT_TYPE_COMBO = "COMBO";

    /** Just like EDIT_TYPE_COMBO, but without NULL in list. */
    public static final String EDIT_TYPE_COMBO_NOTNULL = "COMBO_NOTNULL";

    /** Generic edit type for a Date calendar field */
    public static final String EDIT_TYPE_DATE = "DATE";

    /** Generic edit type for a simpletext field */
    public static final String EDIT_TYPE_SIMPLE = "SIMPLE";

    /** Generic edit type for a multi line textarea field */
    public static final String EDIT_TYPE_TEXTAREA = "TEXTAREA";

    /** Generic edit type for a cascading domain */
    public static final String EDIT_TYPE_CASCADING = "CASCADING";

    /** Generic edit type for a type ahead domain */
    public static final String EDIT_TYPE_TYPE_AHEAD = "TYPE_AHEAD";

    /** Generic edit type for a password field */
    public static final String EDIT_TYPE_PASSWORD = "PASSWORD";

    /** Database type for JDBC CHAR */
    public static final String DATABASE_TYPE_CHAR = "CHAR";

    /** Database type for JDBC DEC */
    public static final String DATABASE_TYPE_DEC = "DEC";

    /** Database type for JDBC NUMERIC */
    public static final String DATABASE_TYPE_NUMERIC = "NUMERIC";

    /** Database type for JDBC DOUBLE */
    public static final String DATABASE_TYPE_DOUBLE = "DOUBLE";

    /** Database type for JDBC FLOAT */
    public static final String DATABASE_TYPE_FLOAT = "FLOAT";

    /** Database type for JDBC INT */
    public static final String DATABASE_TYPE_INT = "INT";

    /** Database type for JDBC REAL */
    public static final String DATABASE_TYPE_REAL = "REAL";

    /** Database type for JDBC DATE */
    public static final String DATABASE_TYPE_DATE = "DATE";

    /** Data type for VARCHAR */
    public static final String DATA_TYPE_VARCHAR = "VARCHAR";

    /** Data type for VARCHAR2 */
    public static final String DATA_TYPE_VARCHAR2 = "VARCHAR2";

    /** Data type for NVARCHAR */
    public static final String DATA_TYPE_NVARCHAR = "NVARCHAR";

    /** Data type for NCHAR */
    public static final String DATA_TYPE_NCHAR = "NCHAR";

    /** Data type for CHARACTER */
    public static final String DATA_TYPE_CHARACTER = "CHARACTER";

    /** Data type for NVARCHAR2 */
    public static final String DATA_TYPE_NVARCHAR2 = "NVARCHAR2";

    /** Data type for NUMERIC */
    public static final String DATA_TYPE_NUMERIC = "NUMERIC";

    /** Data type for BIGINT */
    public static final String DATA_TYPE_BIGINT = "BIGINT";

    /** Data type for DATETIME */
    public static final String DATA_TYPE_DATETIME = "DATETIME";

    /** Key name for the column name value */
    public static final String COLUMN_NAME = "COLUMN_NAME";

    /** When retrieving column data type metadata, this is the key name for the type name value */
    public static final String TYPE_NAME = "TYPE_NAME";

    /** Metadata type for oracle number. */
    public static final String ORACLE_DATABASE_TYPE_NUMBER = "NUMBER";

    /** Oracle metadata type for a timestamp */
    public static final String ORACLE_DATABASE_TYPE_TIMESTAMP = "TIMESTAMP";

    /** Oracle metadata type for a clob */
    public static final String ORACLE_DATABASE_TYPE_CLOB = "CLOB";

    /** Oracle metadata type for a long */
    public static final String ORACLE_DATABASE_TYPE_LONG = "LONG";

    /** Oracle metadata type for a blob */
    public static final String ORACLE_DATABASE_TYPE_BLOB = "BLOB";

    /** Oracle metadata type for a raw */
    public static final String ORACLE_DATABASE_TYPE_RAW = "RAW";

    /** The Microsoft SQL Server type for money */
    public static final String SQLSERVER_DATABASE_TYPE_MONEY = "MONEY";

    /** The Microsoft SQL Server type for a clob */
    public static final String SQLSERVER_DATABASE_TYPE_TEXT = "TEXT";

    /** The Microsoft SQL Server type for a blob */
    public static final String SQLSERVER_DATABASE_TYPE_IMAGE = "IMAGE";

    /** The Microsoft SQL Server type for variable length binary data */
    public static final String SQLSERVER_DATABASE_TYPE_VARBINARY = "VARBINARY";

    /** String constant value for the default model */
    public static final String STR_DEFAULT_MODEL_ID = "ELDANEX.MODEL.DEFAULT";
    /**
     * Built from the string constant when the class loads, so changing the string changes the
     * identifier too. The same pairing holds for the other model IDs.
     */
    public static final TeamsIdentifier DEFAULT_MODEL_ID = new TeamsIdentifier(STR_DEFAULT_MODEL_ID);

    /** String constant value for the project model */
    public static final String STR_PROJECT_MODEL_ID = "ELDANEX.MODEL.PROJECT";
    public static final TeamsIdentifier PROJECT_MODEL_ID = new TeamsIdentifier(STR_PROJECT_MODEL_ID);

    /** String constant value for the comment model */
    public static final String STR_COMMENT_MODEL_ID = "ELDANEX.MODEL.COMMENTS";
    public static final TeamsIdentifier COMMENT_MODEL_ID = new TeamsIdentifier(STR_COMMENT_MODEL_ID);

    /** String constant value for the container model */
    public static final String STR_CONTAINER_MODEL_ID = "ELDANEX.MODEL.CONTAINER";
    public static final TeamsIdentifier CONTAINER_MODEL_ID = new TeamsIdentifier(STR_CONTAINER_MODEL_ID);

    /** String constant value for the participant model */
    public static final String STR_PARTICIPANT_MODEL_ID = "ELDANEX.MODEL.PARTICIPANT";
    public static final TeamsIdentifier PARTICIPANT_MODEL_ID = new TeamsIdentifier(STR_PARTICIPANT_MODEL_ID);

    /** Default Class to use for delegation of Cascading Group processing */
    public final static String DEFAULT_CASCADING_DOMAIN_MANAGER_CLASS = "com.eldanex.server.metadata.admin.entity.DefaultCascadingDomainManager";

    /** The name of the metadata table*/
    public static final String METADATA_TABLE="METADATA_TABLE";

    /** The table name for lookup domain tables */
    public static final String LOOKUP_DOMAIN_TABLE="LOOKUP_DOMAIN_TABLE";

    /** The default field group ID for image attributes */
    public static final String METADATA_FIELD_GROUP_IMAGE_ID = "ELDANEX.CATEGORY.IMAGE ATTRIBUTES";

    /** The default field group ID for illustrator attributes */
    public static final String METADATA_FIELD_GROUP_ILLUSTRATOR_ID = "ELDANEX.CATEGORY.ILLUSTRATOR ATTRIBUTES";

    /**
     * Same value as SQLSERVER_DATABASE_TYPE_TEXT, just as DATA_TYPE_STRING equals
     * DATABASE_TYPE_CHAR and EDIT_TYPE_DATE equals DATABASE_TYPE_DATE. Comparing a string against
     * these constants cannot tell which one was meant.
     */
    public static final String DATA_TYPE_TEXT = "TEXT";

    /** Default date format for inserting lookup domain date values. */
    public static final String LOOKUPDOMAIN_TABLE_DEFAULT_DATE_INSERT_FORMAT = "dd-MMM-yyyy";

    /** Default date format for reading lookup domain display values. */
    public static final String LOOKUPDOMAIN_DISPLAY_VALUE_DEFAULT_RETRIEVE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each isXxxDatabaseType check upper-cases the name and looks for substrings, so it ignores
     * case and suffixes such as lengths. A null name throws NullPointerException. The checks are
     * not exclusive: one name can satisfy several of them, or none.
     */
    public static final boolean isDateDatabaseType(String columnTypeName)
    {
        boolean isDateType = false;
        String typeName = columnTypeName.toUpperCase();

        // "DATETIME", "date" and "TIMESTAMP(6)" all count as dates.
        if (typeName.indexOf("DATE") != -1 || typeName.indexOf("TIMESTAMP") != -1 )
        {
            // it's true
            isDateType = true;
        }

        return isDateType;
    }

    public static final boolean isCharacterDatabaseType(String columnTypeName)
    {
        boolean isCharType = false;
        String typeName = columnTypeName.toUpperCase();

        // Matches "VARCHAR2", "NVARCHAR", "NCHAR" and "CHARACTER" alike.
        if (typeName.indexOf("CHAR") != -1)
        {
            // it's true
            isCharType = true;
        }

        return isCharType;
    }

    public static final boolean isNumericDatabaseType(String columnTypeName)
    {
        boolean isNumType = false;
        String typeName = columnTypeName.toUpperCase();

        // Substring matching is broad. "DECIMAL", "BIGINT" and "SMALLMONEY" match, and so do
        // "INTERVAL" and "POINT", because both contain "INT".
        if (typeName.indexOf("DEC") != -1 || typeName.indexOf("NUMERIC") != -1
            || typeName.indexOf("DOUBLE") != -1 || typeName.indexOf("FLOAT") != -1
            || typeName.indexOf("INT") != -1 || typeName.indexOf("REAL") != -1
            || typeName.indexOf("NUMBER") != -1 || typeName.indexOf("MONEY") != -1 )
        {
            // no question about it, if we spot any of those values, it's true
            isNumType = true;
        }

        return isNumType;
    }

    public static final boolean isBlobDatabaseType(String columnTypeName)
    {
        boolean isBlobType = false;
        String typeName = columnTypeName.toUpperCase();

        // "LONG RAW" matches here through "RAW" and also matches isClobDatabaseType through
        // "LONG". The order in which a caller tests the two decides which category it gets.
        if (typeName.indexOf("BLOB") != -1 || typeName.indexOf("RAW") != -1
            || typeName.indexOf("IMAGE") != -1 || typeName.indexOf("VARBINARY") != -1)
        {
            // it's true
            isBlobType = true;
        }

        return isBlobType;
    }

    public static final boolean isClobDatabaseType(String columnTypeName)
    {
        boolean isClobType = false;
        String typeName = columnTypeName.toUpperCase();

        // "NTEXT", "MEDIUMTEXT" and "LONGBLOB" match here. "LONGBLOB" also passes
        // isBlobDatabaseType.
        if (typeName.indexOf("CLOB") != -1 || typeName.indexOf("LONG") != -1
            || typeName.indexOf("TEXT") != -1)
        {
            // it's true
            isClobType = true;
        }

        return isClobType;
    }
}
