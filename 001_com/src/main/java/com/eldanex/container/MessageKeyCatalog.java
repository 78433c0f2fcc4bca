/*
 * Holds string keys for container and container-type error messages as public constants, so code
 * that reports a failure names a key instead of repeating its literal. Each value is only the key,
 * and the text a user sees is resolved from a message source. The key string here and the entry
 * there must therefore match character for character, including spelling and separators. The
 * constants are compile-time constants, so other classes inline their values and must be
 * recompiled when a value changes.
 */
package com.eldanex.container;

public class MessageKeyCatalog {

    // ----------------- ERROR MESSAGE KEY -----------------//

    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_CREATE_CONTAINER = "message.error.container.unable-to-create-container";

    /**
     * Renaming a constant changes nothing at runtime, but editing its value changes which message
     * entry is looked up.
     */
    public static final String MESSAGE_ERROR_CONTAINER_DOES_NOT_EXIST = "message.error.container.container-does-not-exist";

    /**
     * The last segment of this value does not repeat the constant's wording, so search the message
     * source for the literal, not for the constant name.
     */
    public static final String MESSAGE_ERROR_CONTAINER_CHILDREN_NOT_FOUND = "message.error.container.childre-not-found";

    public static final String MESSAGE_ERROR_DEFAULT_DO_NOT_USE = "message.error.container.default";

    public static final String MESSAGE_ERROR_CONTAINER_PARENT_CONTAINER_NOT_FOUND = "message.error.container.parent-container-not-found";

    /**
     * Unlike its neighbours, this value adds a child segment before the phrase, so its key sits
     * one level deeper under message.error.container.
     */
    public static final String MESSAGE_ERROR_CONTAINER_CHILD_DATABASE_FIELD_EXCEEDED_KEY = "message.error.container.child.database-field-exceeded";

    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CONTAINERS = "message.error.container.unable-to-get-containers";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_APPEND_CHILD_ASSETS = "message.error.container.unable-to-append-child-assets";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_DETACH_CHILD_ASSETS = "message.error.container.unable-to-detach-child-assets";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_MOVE_CONTAINERS = "message.error.container.unable-to-move-containers";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_COPY_SUBTREE = "message.error.container.unable-to-copy-subtree";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CHILD_ASSETS = "message.error.container.unable-to-get-child-assets";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CHILD_CONTAINERS = "message.error.container.unable-to-get-child-containers";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CHILD_CONTAINERS_IDS = "message.error.container.unable-to-get-child-container-ids";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_PARENT_CONTAINERS_IDS = "message.error.container.unable-to-get-parent-container-ids";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_TEST_DESCENDANCY = "message.error.container.unable-to-test_descendancy";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_PARENT_CONTAINERS = "message.error.container.unable-to-get-parent-containers";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CHILDREN = "message.error.container.unable-to-get-children";
    /**
     * From here on, the values join container and the phrase with a hyphen instead of a dot. A
     * lookup by the prefix message.error.container. therefore misses this key and the five that
     * follow.
     */
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CHILD_COUNT = "message.error.container-unable-to-get-child-count";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_PARENT_COUNT = "message.error.container-unable-to-get-parent-count";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_TEST_CONTAINMENT = "message.error.container-unable-to-test-containment";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_REMOVE_CONTAINERS = "message.error.container-unable-to-remove-containers";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CHILDREN_OF_MULTIPLE_SUBTREES = "message.error.container-unable-to-get-children-of-multilpe-subtrees";
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_DETERMINE_PERMISSION_ON_ALL_DESCENDANTS = "message.error.container-unable-to-determine-permission-on-all-descendants";

    // Container Types Error messages
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_EXCEPT_ID_BY_PROPERTY_TEMPLATE_ID = "message.error.container.unable-to-get-except-id-by-property-template-id";
    /**
     * The container-type keys below mix several prefixes: message.error.container.,
     * message.error.container.type., message.error.containter.type. and
     * message.error.container.type-. Each key must be matched literally.
     */
    public static final String MESSAGE_ERROR_CONTAINER_UNABLE_TO_GET_CONTAINER_ID_BY_DEFAULT_PROPERTY_TEMPLATE_ID = "message.error.container.unable-to-get-container-id-by-default-property-template-id";
    public static final String MESSAGE_ERROR_CONTAINER_TYPE_UNABLE_TO_GET_TABLE_ENTITY_BY_CONTAINER_ID = "message.error.container.type.unable-to-get-table-entity-by-container-id";
    public static final String MESSAGE_ERROR_CONTAINER_TYPE_UNABLE_TO_GET_CONTAINER_TYPE_ENTITIES_FOR_IDS = "message.error.container.type.unable-to-get-container-type-entities-for-ids";
    /**
     * This value and the next start with a segment that differs from container by one letter. The
     * matching message entries must carry the same segment, or the lookup fails.
     */
    public static final String MESSAGE_ERROR_CONTAINER_TYPE_UNABLE_TO_REMOVE_CONTAINER_TYPE_ENTITY_FOR_ID = "message.error.containter.type.unable-to-remove-container-type-entity-for-id";
    public static final String MESSAGE_ERROR_CONTAINER_TYPE_REMOVAL_OF_TYPE_NOT_PREMITTED = "message.error.containter.type.container-type-removal-not-permitted";
    public static final String MESSAGE_ERROR_CONTAINER_TYPE_UNABLE_TO_UPDATE_CONTAINER_TYPE_ENTITY = "message.error.container.type.container-type-unable-to-update";
    /**
     * Here a hyphen, not a dot, follows type, so this key falls outside the
     * message.error.container.type. prefix used by the keys above.
     */
    public static final String MESSAGE_ERROR_CONTAINER_TYPE_UNABLE_TO_GET_THUMBNAIL_IMAGE = "message.error.container.type-unable-to-get-thumbnail-image";
    public static final String MESSAGE_ERROR_CONTAINER_NOT_ALLOW_TO_ASSIGN_CONTENT = "message.error.container.not-allow-to-assign-content";

    /**
     * These three property-template keys use dots through the whole phrase instead of hyphens, so
     * each value is one long dotted path, and message entries must follow that form.
     */
    public static final String MESSAGE_ERROR_CONTAINER_PROPERTY_TEMPLATE_EXCEPTS_UNABLE_TO_SAVE_OR_UPDATE_EXCEPTS = "message.error.container.property.template.excepts.unable.to.save.or.update.excepts";
    public static final String MESSAGE_ERROR_CONTAINER_PROPERTY_TEMPLATE_EXCEPTS_UNABLE_TO_GET_EXCEPTS = "message.error.container.property.template.excepts.unable.to.get.excepts";
    public static final String MESSAGE_ERROR_CONTAINER_PROPERTY_TEMPLATE_UNALBE_TO_UPDATE_DEFAULT_PROPERTY_TEMPLATE = "message.error.container.property.template.unable.to.update.default.property.template.on.container";
}
