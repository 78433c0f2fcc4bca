/*
 * Collects message keys for metadata administration errors as public string constants, grouped by
 * the kind of object and the operation they report on. Every value begins with
 * message.error.metadata., and the class holds nothing but these constants, so it is only read
 * through its static fields.
 */
package com.eldanex.metadata.admin;

/**
 * Each constant is a static final String with a literal value, so Java copies the text into every
 * class that uses it at compile time; a changed value takes effect there only after those classes
 * are recompiled.
 */
public class MessageKeyCatalog
    {

    /**
     * Keys for a table that is not found, a table that is not empty, and a general SQL failure.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_NOT_FOUND = "message.error.metadata.admin.table.not.found";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_NOT_EMPTY = "message.error.metadata.admin.table.not.empty";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_SQL = "message.error.metadata.admin.sql";

    /**
     * Keys for an error in a change list as a whole and in one element of it.
     */
    public static final String MESSAGE_ERROR_METADATA_CHANGE_LIST = "message.error.metadata.change.list";
    public static final String MESSAGE_ERROR_METADATA_CHANGE_ELEMENT = "message.error.metadata.change.element";

    public static final String MESSAGE_ERROR_METADATA_IO_EXCEPTION = "message.error.metadata.io.exeception";

    /**
     * Add, delete and update keys for models; the groups below follow the same pattern, with the
     * operation as the last segment of the value, e.g. ADD ends in .add.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_MODEL_ADD = "message.error.metadata.admin.model.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_MODEL_DELETE = "message.error.metadata.admin.model.delete";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_MODEL_UPDATE = "message.error.metadata.admin.model.update";

    public static final String MESSAGE_ERROR_METADATA_ADMIN_CATEGORY_ADD = "message.error.metadata.admin.category.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CATEGORY_UPDATE = "message.error.metadata.admin.category.update";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CATEGORY_DELETE = "message.error.metadata.admin.category.delete";

    /**
     * The value is not built mechanically from the constant name: MODEL_CATEGORY_MAP_ADD becomes
     * model.category.map.add with dots, while META_TABLE_ADD below becomes meta_table.add with an
     * underscore, so a new key's text has to be written out exactly.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_MODEL_CATEGORY_MAP_ADD = "message.error.metadata.admin.model.category.map.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_MODEL_CATEGORY_MAP_UPDATE = "message.error.metadata.admin.model.category.map.update";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_MODEL_CATEGORY_MAP_DELETE = "message.error.metadata.admin.model.category.map.delete";

    /**
     * Only add and update keys exist here for fields.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_FIELD_ADD = "message.error.metadata.admin.field.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_FIELD_UPDATE = "message.error.metadata.admin.field.update";

    public static final String MESSAGE_ERROR_METADATA_ADMIN_META_TABLE_ADD = "message.error.metadata.admin.meta_table.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_META_TABLE_DELETE = "message.error.metadata.admin.meta_table.delete";

    /**
     * Keys for table_field, written with an underscore inside one segment like meta_table above.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_FIELD_ADD = "message.error.metadata.admin.table_field.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_FIELD_UPDATE = "message.error.metadata.admin.table_field.update";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_FIELD_DELETE = "message.error.metadata.admin.table_field.delete";

    public static final String MESSAGE_ERROR_METADATA_ADMIN_CATEGORY_FIELD_MAP_ADD = "message.error.metadata.admin.category.field.map.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CATEGORY_FIELD_MAP_UPDATE = "message.error.metadata.admin.category.field.map.update";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CATEGORY_FIELD_MAP_DELETE = "message.error.metadata.admin.category.field.map.delete";

    public static final String MESSAGE_ERROR_METADATA_ADMIN_DOMAIN_ADD = "message.error.metadata.admin.domain.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_DOMAIN_UPDATE = "message.error.metadata.admin.domain.update";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_DOMAIN_DELETE = "message.error.metadata.admin.domain.delete";

    /**
     * These three names leave out the METADATA part, yet their values still begin with
     * message.error.metadata.admin.; they cover a missing tresource validator entry, a failure to
     * instantiate a validator, and archiving a configuration.
     */
    public static final String MESSAGE_ERROR_MISSING_VALIDATOR_TRESOURCE_ENTRY = "message.error.metadata.admin.missing.tresource.validator.entry";
    public static final String MESSAGE_ERROR_INSTANTIATING_VALIDATOR = "message.error.metadata.admin.validator.instantiate.error";
    public static final String MESSAGE_ERROR_ARCHIVING_CONFIGURATION = "message.error.metadata.admin.configuration.archive";

    /**
     * Cascading groups have add, update and delete keys; cascading elements have only add and
     * delete.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CASCADING_GROUP_ADD = "message.error.metadata.admin.cascading.group.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CASCADING_GROUP_UPDATE = "message.error.metadata.admin.cascading.group.update";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CASCADING_GROUP_DELETE = "message.error.metadata.admin.cascading.group.delete";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CASCADING_ELEMENT_ADD = "message.error.metadata.admin.cascading.element.add";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_CASCADING_ELEMENT_DELETE = "message.error.metadata.admin.cascading.element.delete";

    /**
     * Keys for a failed query of a table's usage and for a table that is in use.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_USAGE_QUERY = "message.error.metadata.admin.table.usage.query";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_TABLE_IN_USE = "message.error.metadata.admin.table.in.use";

    /**
     * savedsearch is one segment in the value although the constant name splits it as
     * SAVED_SEARCH.
     */
    public static final String MESSAGE_ERROR_METADATA_ADMIN_SAVED_SEARCH_DELETE = "message.error.metadata.admin.savedsearch.delete";
    public static final String MESSAGE_ERROR_METADATA_ADMIN_ASC_DELETE = "message.error.metadata.admin.asc.delete";
    }
