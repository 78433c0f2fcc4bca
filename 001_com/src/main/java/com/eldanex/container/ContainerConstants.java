/*
 * Gathers the enums that name container options, filters, sort fields and error kinds, so callers
 * pass typed constants instead of strings or numbers. Only ChildFilter and ChildSortField carry
 * data. Each of their constants stores the strings given to its constructor and returns them
 * unchanged, while the other enums are bare value lists.
 */
package com.eldanex.container;

public class ContainerConstants {
    public enum ChildFilter {

        /**
         * Each filter pairs a filter name with a permission key. PERMISSION_VIEW and
         * PERMISSION_ASSETCOUNT share the same view permission key but use different filter names.
         */
        PERMISSION_VIEW("child_security_view_perm", "text.securityPolicy.permission.AssetViewPermission"),
        PERMISSION_COPY("child_security_copy_perm", "NoPermission"),
        PERMISSION_CONTENTEDIT("child_security_contentedit_perm", "text.securityPolicy.permission.ContentEditPermission"),
        PERMISSION_EDITPARENTS("child_security_editparents_perm", "text.securityPolicy.permission.EditParentsPermission"),
        PERMISSION_DELETEASSET("child_security_delete_perm", "text.securityPolicy.permission.DeleteAssetPermission"),
        PERMISSION_ASSETCOUNT("child_asset_count_perm", "text.securityPolicy.permission.AssetViewPermission"),
        /**
         * NONE stores null for both strings, so getFilterName and getPermission return null for it
         * and callers must check before using either value.
         */
        NONE(null,null);

        private String hibernateFilterName;
        private String permission;

        private ChildFilter(String hibernateFilterName, String permission) {
            this.hibernateFilterName = hibernateFilterName;
            this.permission = permission;
        }

        public String getFilterName() {
            return hibernateFilterName;
        }

        public String getPermission() {
            return permission;
        }

        /**
         * The parameter name is the literal userId for every constant, NONE included, so a caller
         * gets the same name whichever filter it holds.
         */
        public String getParamName() {
            return "userId";
        }

    }

    public enum ChildType {ASSETS, CONTAINERS, ASSETS_AND_CONTAINERS}

    public enum ChildTypeCounts {CHILDS_ASSETS_AND_CONTAINERS, CHILDS_ASSETS, CHILD_CONTAINERS, DEEPER_CHILDS_ASSETS, DEEPER_CHILDS_CONTAINERS};
    public enum AssetCopyOption {DONT_COPY, LINK_EXISTING, COPY}

    ;

    public enum PolicyCopyOption {OVERRIDE, EXISTING_OR_DEFAULT, EXISTING_PLUS_DEFAULT}

    ;

    public enum CopyOption {CORE_METADADATA, ALL_METADATA, FULL_COPY}

    ;
    public enum LinkCopyOption {DONT_COPY, COPY_SRC_LINK, COPY_DEST_LINK, COPY_ALL}

    ;

    public enum ERROR {
        CIRCULAR, NOT_EXIST, ASSET_NOT_ALLOWED, CONTAINER_TYPE_NOT_ALLOWED, SINGLE_PARENT,
        WRONG_TREE, CANT_BE_ROOT, EXISTING_CHILD, INACTIVE, NO_EDIT_PARENTS, USER_GROUP_CANNOT_CREATE_CONTAINER;
    }

    public enum DeleteUoiOptions {NONE, MARK_FOR_DELETE}

    ;
    public enum DeleteStructureOptions {NONE, DISSOLVE_LINKS}

    ;
    public enum OtherParentsOption {EXCLUDE, PERFORM_ACTION}

    ;
    public enum RootType {PUBLIC_ORPHANS, PUBLIC_ROOT, USER_ROOT, USER_ORPHANS}

    ;
    public enum SubtreeTrim {NONE, EMPTY_CONTAINERS, LAST_LEVEL_CONTAINERS}

    ;
    public enum RelationType {CHILDREN, PARENTS}

    ;
    public enum FilterType {TYPE, MODEL, NONE}

    ;
    public enum MenuAction {ADD, MOVE, DUPLICATE, CREATE_NEW}

    ;
    public enum ContainerTypeFilter {INACTIVE, ACTIVE, ROOT, RESTRICTED}

    ;

    public static enum ChildSortField {
        /**
         * Each sort field carries a message id and a fixed English prompt. getPrompt returns that
         * literal, e.g. Content Type for CONTENT_TYPE, not text looked up by the message id.
         */
        NAME("container_child_sortorder_name", "Name"),
        CREATION_DATE("container_child_sortorder_date", "Date"),
        SEQUENCE("container_child_sortorder_sequence", "Sequence"),
        CONTENT_TYPE("container_child_sortorder_contenttype", "Content Type");

        private String _messageId;
        private String _prompt;

        ChildSortField(String messageId, String prompt) {
            _messageId = messageId;
            _prompt = prompt;
        }

        public String getMessageId() {
            return _messageId;
        }

        public String getPrompt() {
            return _prompt;
        }
    }

    public enum ChildSortOrder {ASCENDING, DESCENDING}
}
