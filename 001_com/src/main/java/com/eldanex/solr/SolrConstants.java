/*
 * Shared constants for building Solr field names and queries: dynamic-field suffixes, reserved
 * field names, trait bit indexes, query operators, preference keys and the list of required
 * metadata field ids. SolrFieldnameConverter imports these statically. It takes its name suffixes
 * from the DYN_EXTENSION constants and chooses among them by comparing against the DYN_FIELD_TYPE
 * aliases and trait indexes defined here.
 */
package com.eldanex.solr;

public class SolrConstants {

	/**
	 * Aliases for the SVR_TYPE values, so they can be used unqualified through a static import.
	 */
	public static final SVR_TYPE INDEXING_SVR = SVR_TYPE.INDEX;
	public static final SVR_TYPE SEARCH_SVR = SVR_TYPE.SEARCH;

	/**
	 * Two separators for cascading fields: a plain colon, and for facets the U+001F unit-separator
	 * control character.
	 */
	public static final String CASCADE_FIELD_SEP = ":";
	public static final String CASCADE_FACET_FIELD_SEP = "\u001F";


	/**
	 * SolrFieldnameConverter compares a requested type against these aliases with ==, which holds
	 * because each alias is the very same enum constant.
	 */
	public static final DYN_FIELD_TYPE INDEX_DYN_FIELD = DYN_FIELD_TYPE.INDEX;
	public static final DYN_FIELD_TYPE ISEMPTY_DYN_FIELD = DYN_FIELD_TYPE.ISEMPTY;
	public static final DYN_FIELD_TYPE SORT_DYN_FIELD = DYN_FIELD_TYPE.SORT;
	public static final DYN_FIELD_TYPE STEM_DYN_FIELD = DYN_FIELD_TYPE.STEM;
	public static final DYN_FIELD_TYPE DOMAIN_DYN_FIELD = DYN_FIELD_TYPE.DOMAIN_VALUE;
	public static final DYN_FIELD_TYPE FACET_DYN_FIELD = DYN_FIELD_TYPE.FACET;
	public static final DYN_FIELD_TYPE RESTRICTED_DYN_FIELD = DYN_FIELD_TYPE.RESTRICTED;


	/**
	 * The 'T' and 'Z' are quoted literals, so the pattern does no zone conversion; a formatter
	 * built from it must be set to UTC itself for the trailing Z to be true.
	 */
	public static final String SOLR_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	// Field traits
	public static final int IS_DOMAINED = 1;
	/**
	 * Like IS_DOMAINED above, these trait values are bit indexes into a BitSet, not masks; the
	 * converter calls fieldTraits.get(IS_RESTRICTED), which reads bit 4.
	 */
	public static final int IS_SORTABLE = 2;
	public static final int IS_KEYWORD_SEARCHABLE = 3;
	public static final int IS_RESTRICTED = 4;
	public static final int IS_CASCADING = 5;

	public static final String SOLR_OPERATOR_OR = "OR";
	public static final String SOLR_OPERATOR_AND = "AND";
	public static final String SOLR_OPERATOR_NOT = "NOT";
	/**
	 * A leading '-' on a clause is the short form of NOT in Solr query syntax.
	 */
	public static final String SOLR_MUST_NOT_CHAR = "-";
	/**
	 * The converter returns this name as it stands for the asset id field, skipping the escaping
	 * and suffix rules.
	 */
	public static final String SOLR_ASSET_ID_FIELD = "uoi_id";
	public static final String SOLR_VOCAB_NODE_FIELD = "vocab_node";
	public static final String SOLR_VOCAB_PARENT_FIELD = "vocab_hierarchy";
	public static final String SOLR_TEXT_CONTENT = "text_content";
	public static final String SOLR_TEXT_CONTENT_EMPTY = "text_content_empty";
	public static final String SOLR_KEYWORD_METADATA = "keyword_metadata";
	public static final String SOLR_CONTAINER_PARENTS = "container_parents";
	public static final String SOLR_CONTAINER_ALLPARENTS = "container_hierarchy";
	public static final String SOLR_CONTAINER_TREE = "container_tree";
	/**
	 * Already in converted form: "ELDANEX.FIELD.MODEL" with each period escaped as "_2E", plus the
	 * "_string" suffix. This matches what SolrFieldnameConverter builds for a domained field with
	 * INDEX type.
	 */
	public static final String SOLR_MODEL_FIELD = "ELDANEX_2EFIELD_2EMODEL_string";

	/**
	 * Suffixes appended to an escaped field name; '_sort' goes after a type suffix and '_key'
	 * before one, so a sorted CHAR field gets '_text_sort' and a keyword-searchable one
	 * '_key_text', the value of EXTENSION_KEYWORD_TEXT.
	 */
	public static final String DYN_EXTENSION_DATE = "_date";
	public static final String DYN_EXTENSION_EMPTY = "_empty";
	public static final String DYN_EXTENSION_INT = "_int";
	public static final String DYN_EXTENSION_FLOAT = "_float";
	public static final String DYN_EXTENSION_LONG = "_long";
	public static final String DYN_EXTENSION_TEXT = "_text";
	public static final String DYN_EXTENSION_SORT = "_sort";
	public static final String DYN_EXTENSION_STRING = "_string";
	public static final String DYN_EXTENSION_DOMAIN = "_domain_value";
	public static final String DYN_EXTENSION_KEYWORD = "_key";
	public static final String DYN_EXTENSION_FACET = "_facet";
	public static final String EXTENSION_STEM = "_stem";
	public static final String EXTENSION_KEYWORD_TEXT = "_key_text";



	public static final String CONTAINER_ROOT_DETACHED = ".ORPHANS";

	public static final String PREF_SOLR_URL = "SOLR_URL";
	public static final String PREF_HA = "SOLR_HIGH_AVAILABILITY"; 

	public static final String DEFAULT_SOLR_URL = "http://localhost:8983/solr/";
	/**
	 * Ends with '&' so further query parameters can be appended directly.
	 */
	public static final String DEBUG_URL_PART = "/select?indent=on&version=2.2&";
	public static final String PRI_METADATA_STATUS = "NONE";
	/**
	 * The kind of dynamic field a name is built for; ISEMPTY and RESTRICTED select a fixed suffix
	 * before the converter looks at traits or data type.
	 */
	public enum DYN_FIELD_TYPE {
		INDEX,STEM,SORT,ISEMPTY,DOMAIN_VALUE,FACET,RESTRICTED			
	}

	public enum SVR_TYPE {
		INDEX, SEARCH
	}

	public enum FACET_FIELD_TYPE {
		SIMPLE, NUMERIC_RANGE, DATE_RANGE, CASCADING
	}
	
	 /**
	  * Field ids in raw form with periods and spaces; converting one escapes them, e.g.
	  * 'ELDANEX.FIELD.MIME TYPE' becomes 'ELDANEX_2EFIELD_2EMIME_20TYPE' before a suffix is added.
	  */
	 public static final String[] REQUIRED_FIELDS = {"ELDANEX.FIELD.ASSET DESCRIPTION",
         "ELDANEX.FIELD.ASSET NAME",
         "ELDANEX.FIELD.ASSET VERSION",
         "ELDANEX.FIELD.CONTENT EDITOR",
         "ELDANEX.FIELD.CONTENT STATUS",
         "ELDANEX.FIELD.CONTENT SUBTYPE",
         "ELDANEX.FIELD.CONTENT TYPE",
         "ELDANEX.FIELD.DATE CONTENT STATUS",
         "ELDANEX.FIELD.DATE IMPORTED",
         "ELDANEX.FIELD.DATE PROPERTIES FIRST MODIFIED",
         "ELDANEX.FIELD.DATE PROPERTIES LAST MODIFIED",
         "ELDANEX.FIELD.DIG. ORIG. SOFTWARE",
         "ELDANEX.FIELD.DIGITAL OBJECT ID",
         "ELDANEX.FIELD.DOCUMENT AUTHOR",
         "ELDANEX.FIELD.DOCUMENT LEVEL ID",
         "ELDANEX.FIELD.DOCUMENT SUBJECT",
         "ELDANEX.FIELD.DOCUMENT TITLE",
         "ELDANEX.FIELD.EMBARGO DATE",
         "ELDANEX.FIELD.EXPIRATION DATE",
         "ELDANEX.FIELD.IMPORT JOB ID",
         "ELDANEX.FIELD.IMPORTED BY",
         "ELDANEX.FIELD.IS EDITABLE",
         "ELDANEX.FIELD.IS LATEST VERSION",
         "ELDANEX.FIELD.LAYOUT DATE CREATED",
         "ELDANEX.FIELD.LAYOUT DATE MODIFIED",
         "ELDANEX.FIELD.LAYOUT FACING PAGE",
         "ELDANEX.FIELD.LAYOUT FILE SIZE",
         "ELDANEX.FIELD.LAYOUT HEIGHT",
         "ELDANEX.FIELD.LAYOUT MASTER PAGE",
         "ELDANEX.FIELD.LAYOUT PAGES",
         "ELDANEX.FIELD.LAYOUT PICTURE MISSING",
         "ELDANEX.FIELD.LAYOUT START PAGE",
         "ELDANEX.FIELD.LAYOUT WIDTH",
         "ELDANEX.FIELD.MIME TYPE",
         "ELDANEX.FIELD.MODEL",
         "ELDANEX.FIELD.ORIGINAL ASSET ID",
         "ELDANEX.FIELD.PROJECT.CONTENT TYPE",
         "ELDANEX.FIELD.PROPERTIES FIRST EDITED BY",
         "ELDANEX.FIELD.PROPERTIES LAST EDITED BY",
         "ELDANEX.FIELD.PROPERTY STATUS",
         "ELDANEX.FIELD.PUBLIC IDENTIFIER",
         "ELDANEX.FIELD.SOURCE DIG TYPE",
         "ELDANEX.FIELD.SOURCE PHYS COLOR",
         "ELDANEX.FIELD.SOURCE PHYS LOC",
         "ELDANEX.FIELD.SOURCE PHYS TYPE",
         "ELDANEX.FIELD.SOURCE REFERENCE",
         "ELDANEX.FIELD.UOI DATA TYPE",
         "ELDANEX.FIELD.VERSION DESCRIPTION",
         "ELDANEX.FIELD.CONTAINER TYPE NAME"};
	 
	 /**
	  * Held apart from REQUIRED_FIELDS, so code iterating that array does not see these two ids.
	  */
	 public static final String SPECIAL_REQUIRED_ASSET_ID = "ELDANEX.FIELD.ASSET ID";
	 public static final String SPECIAL_REQUIRED_SEC_POLICIES = "ELDANEX.FIELD.SECURITY POLICIES";

	public static final String CONTAINER_ROOT_COLLISION_CHAR = "+";
	/**
	 * new Integer always creates a distinct object, so compare these indexes with equals, not ==.
	 */
	public static final Integer FOLDER_FACET_QUERY_INDEX = new Integer(1);
	public static final Integer USER_FACET_QUERY_INDEX = new Integer(2);
	/**
	 * Preference key, followed by the two values it can take.
	 */
	public static final String SUGGESTION_METHOD_KEY = "SUGGESTION_METHOD";
	public static final String SUGGESTION_METHOD_SUGGESTER = "SUGGESTER";
	public static final String SUGGESTION_METHOD_TERMS = "TERMS";
}
