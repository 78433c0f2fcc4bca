package com.eldanex.metadata;

/**
 * This class lists the message keys for throwing metadata exceptions.
 */
public class MessageKeyCatalog
{
    /** This message is thrown when an error happens creating a metadata profile */
    public static final String MESSAGE_ERROR_METADATA_PROFILE_CREATION_KEY = "message.error.metadata.profile.creation";

    /** This message is thrown when an error happens retrieving a metadata field for a field ID */
    public static final String MESSAGE_ERROR_METADATA_INVALID_FIELD_ID_KEY = "message.error.metadata.invalid-field-id";

    /** This message is thrown when an error happens retrieving a metadata table for a table ID */
    public static final String MESSAGE_ERROR_METADATA_INVALID_TABLE_ID_KEY = "message.error.metadata.invalid-table-id";

    /** This message is thrown when the specified model ID was not found */
    public static final String MESSAGE_ERROR_METADATA_INVALID_MODEL_ID_KEY = "message.error.metadata.invalid-model-id";
    
    /** This message is thrown when the specified model name was not found */
    public static final String MESSAGE_ERROR_METADATA_INVALID_MODEL_NAME_KEY = "message.error.metadata.invalid-model-name";

    /** This message is thrown when a lookup domain was invalid */
    public static final String MESSAGE_ERROR_METADATA_INVALID_LOOKUP_DOMAIN_ID_KEY = "message.error.metadata.invalid-lookup-domain-id";

    /** This message is thrown when lookup domain lists cannot be loaded */
    public static final String MESSAGE_ERROR_METADATA_CANNOT_LOAD_DOMAINS_KEY = "message.error.metadata.cannot-load-domains";
    
    /** This message is thrown when you're trying to add a domain value with a duplicate code value */
    public static final String MESSAGE_ERROR_DUPLICATE_CODE_VALUE_FOR_DOMAIN = "message.error.domain.duplicate.code-value";
    
    /** This message is thrown when adding a domain value fails */
    public static final String MESSAGE_ERROR_ADDING_DOMAIN_VALUE = "message.error.domain.add.domain-value";
    
    /** This message is thrown when deleting a domain value fails */
    public static final String MESSAGE_ERROR_DELETING_DOMAIN_VALUE = "message.error.domain.delete.domain-value";
    
    /** This message is thrown when deleting a domain value violates constraints */
    public static final String MESSAGE_ERROR_DELETE_CONSTRAINT = "message.error.domain.delete.constraint";
    
    /** This message is thrown when a domain id is not found */
    public static final String MESSAGE_DOMAIN_ID_NOT_FOUND = "message.error.domain.id.not.found";
    
    /** This message is thrown when the table or column names are null. */
    public static final String MESSAGE_TABLE_OR_COLUMNNAMES_NULL = "message.error.table.columnnames.null";
    
    /** This message is thrown if a specified code value is not an integer */
    public static final String MESSAGE_INVALID_CODE_VALUE_SPECIFIED = "message.error.value.specified.not.integer";
    
    /** This message is thrown if there is no permission to edit a field value. */
    public static final String MESSAGE_ERROR_SECURITY_FIELD_DO_NOT_PERMISSION = "message.error.security.field.do-not-have-permission";
    
    /** This message is thrown when a cascading field group cannot be loaded */
    public static final String MESSAGE_ERROR_METADATA_CANNOT_LOAD_CASCADING_GROUP_KEY = "message.error.metadata.cannot-load-cascading-field-group";
    
    /** This message is thrown when cascading elements cannot be loaded */
    public static final String MESSAGE_ERROR_METADATA_CANNOT_LOAD_CASCADING_ELEMENT = "message.error.metadata.cannot-load-cascading-elements";
    
    /** This message is thrown when a cascading table cannot be deleted */
    public static final String MESSAGE_ERROR_CANNOT_DELETE_CASCADING_TABLE = "message.error.metadata.cannot-delete-cascading-table";
    
    /**
     * The string value is the message key, not the constant name. Unlike its neighbours, this
     * constant has no MESSAGE_ prefix. Each value here is distinct; giving two constants one value
     * would make their errors indistinguishable.
     */
    public static final String INVALID_DATA = "message.error.metadata.invalid-data";
    
	/** This message is thrown when a preference ID is invalid */
	public static final String MESSAGE_ERROR_INVALID_PREFERENCE_ID = "message.error.metadata.invalid-preference-id";
}
