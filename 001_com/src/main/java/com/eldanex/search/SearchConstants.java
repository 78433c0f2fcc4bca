/*
 * Holds the shared constants used to build and run searches: keywords for joining and sorting
 * clauses, facet ordering, container restriction and privilege scope, relational operator and
 * full-text scope identifiers, cache keys, hit limits, creation types, plugin identifiers,
 * condition types and container roots. Most identifiers are declared twice, once as a String and
 * once as a TeamsIdentifier or RootIdentifier built from that String when the class is
 * initialised, so callers can pass whichever form their API takes. Two nested enums give the
 * folder and category contexts a number and name the kinds of facet field. Every field declared
 * directly on the class is static and final, so it holds no changing state.
 */
package com.eldanex.search;

import com.eldanex.container.RootIdentifier;
import com.eldanex.entity.TeamsIdentifier;

/**
 * Class for keeping public final constant values.
 */
public class SearchConstants 
{	
	/** The or operator for combining where clause conditions **/
	public static final String OPERATOR_OR = "or";
	/** The and operator for combining where clause conditions **/
	public static final String OPERATOR_AND = "and";
	/** Used for specifying the order by clause sort order **/
	public static final String SORT_ASCENDING = "asc";
	/** Used for specifying the order by clause sort order **/
	public static final String SORT_DESCENDING = "desc";
	
	/** Used for specifying the ordering of facet stats when doing faceted search**/
	public static final String ORDER_FACET_VALUES_BY_COUNT = "count";
	/** Used for specifying the ordering of facet stats by index when doing faceted search**/
	public static final String ORDER_FACET_VALUES_BY_INDEX = "index";
	
	/** Used for specifying that search listing for a container only considers direct assets **/
	public static final String CONTAINER_RESTRICTION_DIRECT = "direct";
	/** Used for specifying that search listing for a container considers all nested/descendant assets **/
	public static final String CONTAINER_RESTRICTION_ALL = "all";
	
	/** Used for specifying that search should be applied to records with public privilege level **/
	public static final String SEARCH_TYPE_PUBLIC = "public";
	/** Used for specifying that search should be applied to records with private privilege level **/
	public static final String SEARCH_TYPE_PRIVATE = "private";
	/** Used for specifying that search should be applied to records with all privilege level **/
	public static final String SEARCH_TYPE_ALL = "all";
	
	/**
	 * Lower-case phrase, unlike the ELDANEX.OPERATOR identifiers below, so the two forms do not
	 * match each other as strings.
	 */
	public static final String SEARCH_OPERATOR_IS_EMPTY = "is empty";
	
	/**
	 * Operator identifiers come in pairs: the STR_ text and a TeamsIdentifier built from that same
	 * text. Edit only the STR_ value and the paired identifier follows it. They fall into CHAR,
	 * DATE and NUMBER groups, and the group prefix is part of the text, so an operator phrase used
	 * in two groups gives two different identifiers.
	 */
	public static final String STR_OPERATOR_ID__CHAR_BEGINS_WITH = "ELDANEX.OPERATOR.CHAR.BEGINS WITH";
	/**
	 * Each STR_ field is a compile-time constant, so other classes copy its text into themselves
	 * when they are compiled. After changing one, recompile its users as well; the TeamsIdentifier
	 * field is read at run time and needs no such step.
	 */
	public static final TeamsIdentifier OPERATOR_ID__CHAR_BEGINS_WITH = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_BEGINS_WITH);
	public static final String STR_OPERATOR_ID__CHAR_CONTAINS = "ELDANEX.OPERATOR.CHAR.CONTAINS";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_CONTAINS = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_CONTAINS);
	public static final String STR_OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH = "ELDANEX.OPERATOR.CHAR.DOES NOT BEGIN WITH";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_DOES_NOT_BEGIN_WITH);
	public static final String STR_OPERATOR_ID__CHAR_DOES_NOT_CONTAIN = "ELDANEX.OPERATOR.CHAR.DOES NOT CONTAIN";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_DOES_NOT_CONTAIN = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_DOES_NOT_CONTAIN);
	public static final String STR_OPERATOR_ID__CHAR_IS = "ELDANEX.OPERATOR.CHAR.IS";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_IS = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_IS);
	public static final String STR_OPERATOR_ID__CHAR_IS_EMPTY = "ELDANEX.OPERATOR.CHAR.IS EMPTY";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_EMPTY = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_IS_EMPTY);
	public static final String STR_OPERATOR_ID__CHAR_IS_LIKE = "ELDANEX.OPERATOR.CHAR.IS LIKE";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_LIKE = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_IS_LIKE);
	public static final String STR_OPERATOR_ID__CHAR_IS_NOT = "ELDANEX.OPERATOR.CHAR.IS NOT";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_NOT = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_IS_NOT);
	public static final String STR_OPERATOR_ID__CHAR_IS_NOT_EMPTY = "ELDANEX.OPERATOR.CHAR.IS NOT EMPTY";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_NOT_EMPTY = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_IS_NOT_EMPTY);
	public static final String STR_OPERATOR_ID__CHAR_IS_NOT_LIKE = "ELDANEX.OPERATOR.CHAR.IS NOT LIKE";
	public static final TeamsIdentifier OPERATOR_ID__CHAR_IS_NOT_LIKE = new TeamsIdentifier(STR_OPERATOR_ID__CHAR_IS_NOT_LIKE);
	/**
	 * The 7 and 30 day periods are fixed in the identifier text. A different period needs a new
	 * pair of constants, because nothing in this class takes the period as a parameter.
	 */
	public static final String STR_OPERATOR_ID__DATE_IS_IN_LAST_30_DAYS = "ELDANEX.OPERATOR.DATE.IS IN LAST 30 DAYS";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_IN_LAST_30_DAYS = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_IN_LAST_30_DAYS);
	public static final String STR_OPERATOR_ID__DATE_IS_IN_LAST_7_DAYS = "ELDANEX.OPERATOR.DATE.IS IN LAST 7 DAYS";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_IN_LAST_7_DAYS = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_IN_LAST_7_DAYS);
	public static final String STR_OPERATOR_ID__DATE_IS = "ELDANEX.OPERATOR.DATE.IS";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS);
	public static final String STR_OPERATOR_ID__DATE_IS_AFTER = "ELDANEX.OPERATOR.DATE.IS AFTER";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_AFTER = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_AFTER);
	public static final String STR_OPERATOR_ID__DATE_IS_BEFORE = "ELDANEX.OPERATOR.DATE.IS BEFORE";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_BEFORE = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_BEFORE);
	public static final String STR_OPERATOR_ID__DATE_IS_BETWEEN = "ELDANEX.OPERATOR.DATE.IS BETWEEN";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_BETWEEN = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_BETWEEN);
	public static final String STR_OPERATOR_ID__DATE_IS_ON_OR_AFTER = "ELDANEX.OPERATOR.DATE.IS ON OR AFTER";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_ON_OR_AFTER = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_ON_OR_AFTER);
	public static final String STR_OPERATOR_ID__DATE_IS_ON_OR_BEFORE = "ELDANEX.OPERATOR.DATE.IS ON OR BEFORE";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_ON_OR_BEFORE = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_ON_OR_BEFORE);
	public static final String STR_OPERATOR_ID__DATE_IS_TODAY = "ELDANEX.OPERATOR.DATE.IS TODAY";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_TODAY = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_TODAY);
	public static final String STR_OPERATOR_ID__DATE_IS_YESTERDAY = "ELDANEX.OPERATOR.DATE.IS YESTERDAY";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_YESTERDAY = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_YESTERDAY);
	public static final String STR_OPERATOR_ID__DATE_IS_WITHIN_30_DAYS_OF = "ELDANEX.OPERATOR.DATE.IS WITHIN 30 DAYS OF";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_WITHIN_30_DAYS_OF = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_WITHIN_30_DAYS_OF);
	public static final String STR_OPERATOR_ID__DATE_IS_WITHIN_7_DAYS_OF = "ELDANEX.OPERATOR.DATE.IS WITHIN 7 DAYS OF";
	public static final TeamsIdentifier OPERATOR_ID__DATE_IS_WITHIN_7_DAYS_OF = new TeamsIdentifier(STR_OPERATOR_ID__DATE_IS_WITHIN_7_DAYS_OF);
	/**
	 * The NUMBER group has comparison forms such as at least, at most, less than, more than and
	 * between, but no begins-with, contains or like forms. Those appear only in the CHAR group.
	 */
	public static final String STR_OPERATOR_ID__NUMBER_IS = "ELDANEX.OPERATOR.NUMBER.IS";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS);
	public static final String STR_OPERATOR_ID__NUMBER_IS_AT_LEAST = "ELDANEX.OPERATOR.NUMBER.IS AT LEAST";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_AT_LEAST = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_AT_LEAST);
	public static final String STR_OPERATOR_ID__NUMBER_IS_AT_MOST = "ELDANEX.OPERATOR.NUMBER.IS AT MOST";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_AT_MOST = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_AT_MOST);
	public static final String STR_OPERATOR_ID__NUMBER_IS_BETWEEN = "ELDANEX.OPERATOR.NUMBER.IS BETWEEN";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_BETWEEN = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_BETWEEN);
	/**
	 * NUMBER.IS EMPTY and CHAR.IS EMPTY are separate identifiers because the group prefix differs,
	 * so choose the one that matches the field's type. The DATE group shown here has no empty or
	 * not-empty pair.
	 */
	public static final String STR_OPERATOR_ID__NUMBER_IS_EMPTY = "ELDANEX.OPERATOR.NUMBER.IS EMPTY";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_EMPTY = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_EMPTY);
	public static final String STR_OPERATOR_ID__NUMBER_IS_LESS_THAN = "ELDANEX.OPERATOR.NUMBER.IS LESS THAN";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_LESS_THAN = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_LESS_THAN);
	public static final String STR_OPERATOR_ID__NUMBER_IS_MORE_THAN = "ELDANEX.OPERATOR.NUMBER.IS MORE THAN";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_MORE_THAN = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_MORE_THAN);
	public static final String STR_OPERATOR_ID__NUMBER_IS_NOT = "ELDANEX.OPERATOR.NUMBER.IS NOT";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_NOT = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_NOT);
	public static final String STR_OPERATOR_ID__NUMBER_IS_NOT_EMPTY = "ELDANEX.OPERATOR.NUMBER.IS NOT EMPTY";
	public static final TeamsIdentifier OPERATOR_ID__NUMBER_IS_NOT_EMPTY = new TeamsIdentifier(STR_OPERATOR_ID__NUMBER_IS_NOT_EMPTY);
	
	/**
	 * The scope identifiers are plain numeric strings, not ELDANEX names. They are held as strings
	 * so they can be wrapped in TeamsIdentifier like the operators.
	 */
	public static final String STR_FULLTEXT_SCOPE_ALL_PROPERTIES = "1";
	/**
	 * As with the operators, each scope identifier wraps the STR_ value above it, so changing "1",
	 * "2" or "3" changes the identifier too. The three values must stay distinct so that the
	 * scopes remain distinguishable.
	 */
	public static final TeamsIdentifier FULLTEXT_SCOPE_ALL_PROPERTIES = new TeamsIdentifier(STR_FULLTEXT_SCOPE_ALL_PROPERTIES);
	public static final String STR_FULLTEXT_SCOPE_DOCUMENT_FILE_CONTENT = "2";
	public static final TeamsIdentifier FULLTEXT_SCOPE_DOCUMENT_FILE_CONTENT = new TeamsIdentifier(STR_FULLTEXT_SCOPE_DOCUMENT_FILE_CONTENT);
	public static final String STR_FULLTEXT_SCOPE_PROPERTIES_AND_CONTENT = "3";
	public static final TeamsIdentifier FULLTEXT_SCOPE_PROPERTIES_AND_CONTENT = new TeamsIdentifier(STR_FULLTEXT_SCOPE_PROPERTIES_AND_CONTENT);
	
	/**
	 * The three cache keys have distinct values. If two of them were given the same value, they
	 * would name the same entry in any cache they share.
	 */
	public static final String CACHE_KEY_SEARCH_OPERATORS = "SEARCH_OPERATORS";
	
	public static final String CACHE_KEY_SEARCH_SCOPES = "SEARCH_SCOPES";
	
	public static final String CACHE_KEY_SEARCH_PLUGINS = "SEARCH_PLUGINS";
	/** Used for indicating unlimited number of maximum hits for search request **/
	public static final Integer UNLIMITED_MAX_HITS = 0;
	
	/**
	 * A maximum of 0 means unlimited, so code that reads a hit limit must test for
	 * UNLIMITED_MAX_HITS before treating the value as a cap; otherwise a request would be capped
	 * at zero hits. Both limits are boxed Integer values. Compare them with equals or after
	 * unboxing, because == on boxed values outside -128 to 127, such as 200, is not guaranteed to
	 * match.
	 */
	public static final Integer DEFAULT_MAX_HITS = 200;
	
	/**
	 * The two creation types follow the same pattern of a String paired with a TeamsIdentifier
	 * built from it.
	 */
	public static final String STR_SEARCH_CREATION_TYPE_EXPERT = "ELDANEX.SEARCH_CREATION_TYPE.EXPERT";
	public static final TeamsIdentifier SEARCH_CREATION_TYPE_EXPERT = new TeamsIdentifier(STR_SEARCH_CREATION_TYPE_EXPERT);
	public static final String STR_SEARCH_CREATION_TYPE_ADVANCED = "ELDANEX.SEARCH_CREATION_TYPE.ADVANCED";
	public static final TeamsIdentifier SEARCH_CREATION_TYPE_ADVANCED = new TeamsIdentifier(STR_SEARCH_CREATION_TYPE_ADVANCED);
	
	/**
	 * There are three search plugin identifiers, each paired with its TeamsIdentifier. The SOLR
	 * identifier carries a version suffix in its text, so a lookup for it must use the full
	 * string, including ".V1".
	 */
	public static final String STR_DATABASE_SEARCH_PLUGIN_ID = "ELDANEX.PLUGIN.SEARCH.DATABASE";
	public static final TeamsIdentifier DATABASE_SEARCH_PLUGIN_ID = new TeamsIdentifier(STR_DATABASE_SEARCH_PLUGIN_ID);
	public static final String STR_LEGACY_SEARCH_PLUGIN_ID = "ELDANEX.PLUGIN.SEARCH.LEGACY";
	public static final TeamsIdentifier LEGACY_SEARCH_PLUGIN_ID = new TeamsIdentifier(STR_LEGACY_SEARCH_PLUGIN_ID);
	public static final String STR_SOLR_SEARCH_PLUGIN_ID = "ELDANEX.PLUGIN.SEARCH.SOLR.V1";
	public static final TeamsIdentifier SOLR_SEARCH_PLUGIN_ID = new TeamsIdentifier(STR_SOLR_SEARCH_PLUGIN_ID);
	
	/**
	 * The stored text for a user-supplied condition is "user", not the constant's name. Any code
	 * that compares condition types should use these constants rather than spelling the strings
	 * out.
	 */
	public static final String CONDITION_TYPE_FIXED = "fixed";
	public static final String CONDITION_TYPE_USER_SUPPLIED = "user";
	
	/**
	 * These hold the same numbers as CONTEXT_TYPE.FOLDER and CONTEXT_TYPE.CATEGORY, but the enum
	 * does not read them. Changing one does not change the other.
	 */
	private static final int FOLDER_TYPE = 1;
	private static final int CATEGORY_TYPE = 2;
	
	/**
	 * Each context carries an explicit number instead of relying on ordinal(), so reordering or
	 * inserting constants does not change the value a caller gets.
	 */
	public static enum CONTEXT_TYPE {
	    FOLDER(1), CATEGORY(2);
	    
	    /**
	     * This field is assigned only in the constructor, so each constant's number is fixed for
	     * its lifetime.
	     */
	    private int _typeValue ;

	    private CONTEXT_TYPE(int typeValue) {
	        _typeValue = typeValue;
	        
	    }
	    
	    /**
	     * Returns the number given at declaration; for example, CATEGORY.getTypeValue() returns 2
	     * and FOLDER.getTypeValue() returns 1.
	     */
	    public int getTypeValue() {
	        return _typeValue;
	    }
	}
	
	/**
	 * Unlike CONTEXT_TYPE, these four kinds carry no value of their own. Their only stable forms
	 * are their names and their declaration order, so renaming or reordering them changes name()
	 * and ordinal().
	 */
	public enum FacetFieldType {
		SIMPLE, DATE_RANGE, NUMERIC_RANGE, CASCADING
	}
	
	/**
	 * The container root and the orphans root share the text "ELDANEX.PUBLIC.TREE" and differ only
	 * in the second RootIdentifier argument, false versus true. The string alone therefore cannot
	 * tell the two apart.
	 */
	public static final String STR_PUBLIC_CONTAINER_ROOT = "ELDANEX.PUBLIC.TREE";
	public static final RootIdentifier PUBLIC_CONTAINER_ROOT = new RootIdentifier(STR_PUBLIC_CONTAINER_ROOT, false);
	public static final String STR_PUBLIC_ORPHANS_ROOT = "ELDANEX.PUBLIC.TREE";
	public static final RootIdentifier PUBLIC_ORPHANS_ROOT = new RootIdentifier(STR_PUBLIC_ORPHANS_ROOT, true);

	/**
	 * The private roots follow the same rule as the public ones: both use "ELDANEX.PRIVATE.TREE",
	 * and only the false or true argument separates them.
	 */
	public static final String STR_PRIVATE_CONTAINER_ROOT = "ELDANEX.PRIVATE.TREE";
	public static final RootIdentifier PRIVATE_CONTAINER_ROOT = new RootIdentifier(STR_PRIVATE_CONTAINER_ROOT, false);
	public static final String STR_PRIVATE_ORPHANS_ROOT = "ELDANEX.PRIVATE.TREE";
	public static final RootIdentifier PRIVATE_ORPHANS_ROOT = new RootIdentifier(STR_PRIVATE_ORPHANS_ROOT, true);
	
	/**
	 * The value is the same as the constant's name. It is a key, not a file path.
	 */
	public static final String SEARCH_FILTERS_FILE = "SEARCH_FILTERS_FILE";
}
