package com.eldanex.user.preference;

import com.eldanex.entity.TeamsNumberIdentifier;

/**
 * Names and ids for user preferences. Per their Javadoc, the ELDANEX.PREFERENCE ids are stored in
 * the Preference table. Changing a value here therefore leaves rows saved under the old id with no
 * constant that matches them.
 */
public class UserPreferenceConstants {

	/**
	 * Element names, kept apart from the attribute names below. PREFERENCE_VALUE and
	 * PREFERENCE_VALUE_ATTRIB hold different strings, so neither can stand in for the other.
	 */
	public static final String PREFERENCE = "PREFERENCE";
	public static final String PREFERENCE_ELEMENT = "PREFERENCE_ELEMENT";
	public static final String PREFERENCE_VALUE = "PREFERENCE_VALUE";
	/** Attribute name constants */
	public static final String PREFERENCE_ID_ATTRIB = "PREFERENCE_ID";
	/**
	 * The attribute string is just TYPE, without the PREFERENCE prefix that the constant name
	 * carries.
	 */
	public static final String PREFERENCE_TYPE_ATTRIB = "TYPE";
	public static final String PREFERENCE_VALUE_ATTRIB = "VALUE";
    public static final String PREFERENCE_SORT_INDEX_ATTRIB = "SORT_INDEX";
	
	/** The id of the default Preference template. */
	public static final TeamsNumberIdentifier DEFAULT_TEMPLATE_ID = new TeamsNumberIdentifier(Long.valueOf(1L));
	
    /** The id for the Preference: Show lightbox stored in the Preference table. */
    public static final String PREFERENCE_ID_LIGHTBOX_ISVISIBLE = "ELDANEX.PREFERENCE.LIGHTBOX.IS_VISIBLE";
    
    /** The id for the Preference: Lightbox size stored in the Preference table. */
    public static final String PREFERENCE_ID_LIGHTBOX_SIZE = "ELDANEX.PREFERENCE.LIGHTBOX.SIZE";
    
    /** The id for the Preference: Show sidebar stored in the Preference table. */
    public static final String PREFERENCE_ID_SIDEBAR_ISVISIBLE = "ELDANEX.PREFERENCE.SIDEBAR.IS_VISIBLE";
    
    /** The id for the Preference: Sidebar size stored in the Preference table. */
    public static final String PREFERENCE_ID_SIDEBAR_SIZE = "ELDANEX.PREFERENCE.SIDEBAR.SIZE";
    
    /** The id for the Preference: Sidebar default tab stored in the Preference table. */
    public static final String PREFERENCE_ID_SIDEBAR_DEFAULTTAB = "ELDANEX.PREFERENCE.SIDEBAR.DEFAULT_TAB";
    
    /** The id for the Gallery View: Item width preference which stored in the Preference table. */
    public static final String PREFERENCE_ID_GALLERYVIEW_ITEMWIDTH = "ELDANEX.PREFERENCE.GALLERYVIEW.ITEM_WIDTH";

    /** The id for the Gallery View: Number of items per page. */
    public static final String PREFERENCE_ID_GALLERYVIEW_ITEMSPERPAGE = "ELDANEX.PREFERENCE.GALLERYVIEW.ITEMS_PER_PAGE";

    /** The id for the Gallery View: Number of Fields To Show. */
    public static final String PREFERENCE_ID_GALLERYVIEW_NUMBEROFFIELDSTOSHOW = "ELDANEX.PREFERENCE.GALLERYVIEW.NUMBER_OF_FIELDS_TO_SHOW";

    /** The id for the Gallery View: Number of Lines To Show. */
    public static final String PREFERENCE_ID_GALLERYVIEW_NUMBEROFLINESTOSHOW = "ELDANEX.PREFERENCE.GALLERYVIEW.NUMBER_OF_LINES_TO_SHOW";

    /** The id for the Gallery View: Show Field Labels */
    public static final String PREFERENCE_ID_GALLERYVIEW_SHOWFIELDLABELS = "ELDANEX.PREFERENCE.GALLERYVIEW.SHOW_FIELD_LABELS";

    /** The id for the Gallery View: Displayed Fields */
    public static final String PREFERENCE_ID_GALLERYVIEW_DISPLAYEDFIELDS = "ELDANEX.PREFERENCE.GALLERYVIEW.DISPLAYED_FIELDS";

    /** The id for the SpreadSheet View: Number of Lines To Show. */
    public static final String PREFERENCE_ID_SPREADSHEETVIEW_NUMBEROFLINESTOSHOW = "ELDANEX.PREFERENCE.SPREADSHEETVIEW.NUMBER_OF_LINES_TO_SHOW";

    /** The id for the SpreadSheet View: Displayed Fields */
    public static final String PREFERENCE_ID_SPREADSHEETVIEW_DISPLAYEDFIELDS = "ELDANEX.PREFERENCE.SPREADSHEETVIEW.DISPLAYED_FIELDS";
    
    /** The id for the Object Inspector: Number of Lines To Show. */
    public static final String PREFERENCE_ID_OBJECTINSPECTOR_NUMBEROFLINESTOSHOW = "ELDANEX.PREFERENCE.OBJECTINSPECTOR.NUMBER_OF_LINES_TO_SHOW";

    /** The id for the Object Inspector: Displayed Fields */
    public static final String PREFERENCE_ID_OBJECTINSPECTOR_DISPLAYEDFIELDS = "ELDANEX.PREFERENCE.OBJECTINSPECTOR.DISPLAYED_FIELDS";

    /** The id for the Object Editor: Number of Lines To Show. */
    public static final String PREFERENCE_ID_OBJECTEDITOR_NUMBEROFLINESTOSHOW = "ELDANEX.PREFERENCE.OBJECTEDITOR.NUMBER_OF_LINES_TO_SHOW";

    /** The id for the Object Editor: Displayed Fields */
    public static final String PREFERENCE_ID_OBJECTEDITOR_DISPLAYEDFIELDS = "ELDANEX.PREFERENCE.OBJECTEDITOR.DISPLAYED_FIELDS";

    /**
     * Import counterpart of the DISPLAYED_FIELDS ids above. It is a different id from
     * PREFERENCE_ID_SHOW_FIELDS_IMPORT below.
     */
    public static final String PREFERENCE_ID_IMPORT_DISPLAYEDFIELDS = "ELDANEX.PREFERENCE.IMPORT.DISPLAYED_FIELDS";

    /** The id for the Keyword Search: Selected search scope. */
    public static final String PREFERENCE_ID_KEYWORDSEARCH_SELECTEDSCOPE = "ELDANEX.PREFERENCE.KEYWORDSEARCH.SELECTED_SCOPE";
    
    /** Advanced Search Configuration */
    public static final String PREFERENCE_ID_ADVANCEDSEARCHCONFIGURATION_DISPLAYED_FIELDS = "ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAYED_FIELDS";
    
    /**
     * Shares the ADVANCEDSEARCH.CONFIGURATION prefix with the displayed fields id above, but is a
     * separate id.
     */
    public static final String PREFERENCE_ID_ADVANCEDSEARCHCONFIGURATION_DISPLAY_KEYWORD_SEARCH_FIELD = "ELDANEX.PREFERENCE.ADVANCEDSEARCH.CONFIGURATION.DISPLAY_KEYWORD_SEARCH_FIELD";
    
    /** Max Result Count */
    public static final String PREFERENCE_ID_SEARCH_MAX_SEARCH_RESULT_COUNT = "ELDANEX.PREFERENCE.SEARCH.MAX_SEARCH_RESULT_COUNT";
    
    /** Reset don't show options */
    public static final String PREFERENCE_ID_GENERAL_RESET_DONT_SHOW_WELCOME_SCREEN_OPTION = "ELDANEX.PREFERENCE.RESET.DONT_SHOW_OPTIONS";

    /**
     * These SHOW.FIELDS ids differ from the IMPORT, OBJECTEDITOR and OBJECTINSPECTOR
     * DISPLAYED_FIELDS ids, so one cannot be read in place of the other.
     */
    public static final String PREFERENCE_ID_SHOW_FIELDS_IMPORT = "ELDANEX.PREFERENCE.SHOW.FIELDS.IMPORT";
    public static final String PREFERENCE_ID_SHOW_FIELDS_EDIT = "ELDANEX.PREFERENCE.SHOW.FIELDS.EDIT";
    public static final String PREFERENCE_ID_SHOW_FIELDS_INSPECTOR = "ELDANEX.PREFERENCE.SHOW.FIELDS.INSPECTOR";
    
    /** Search Filters */
    public static final String PREFERENCE_ID_SEARCH_FILTER = "ELDANEX.PREFERENCE.SEARCH_FILTERS";
    
	/** Preference types */
	public static final String PREFERENCE_TYPE_MODEL = "MODEL";
	/**
	 * Some type values contain a space, as in FIELD GROUP and SECURITY POLICY, where the constant
	 * names use an underscore. Compare against the constant rather than a retyped string.
	 */
	public static final String PREFERENCE_TYPE_FIELDGROUP = "FIELD GROUP";
	public static final String PREFERENCE_TYPE_FIELD = "FIELD";
    
	public static final String PREFERENCE_TYPE_TABLE = "TABLE";
	public static final String PREFERENCE_TYPE_CONTAINER = "CONTAINER";
	public static final String PREFERENCE_TYPE_FILTER = "FILTER";
	public static final String PREFERENCE_TYPE_SECURITYPOLICY = "SECURITY POLICY";
	public static final String PREFERENCE_TYPE_ADVANCEDSEARCHCONFIGURATION = "ADVANCED SEARCH CONFIGURATION";

    /* The id for system locale */
	public static final String PREFERENCE_ID_GENERAL_SYSTEM_LOCALE = "ELDANEX.PREFERENCE.GENERAL.SYSTEM_LOCALE";
    
	/**
	 * A group id under ELDANEX.PREFERENCE.GROUP. The general preferences nearby use the
	 * ELDANEX.PREFERENCE.GENERAL prefix instead.
	 */
	public static final String PREFERENCE_ID_GROUP_GENERAL = "ELDANEX.PREFERENCE.GROUP.GENERAL";
	
	public static final String PREFERENCE_ID_GENERAL_PREFERRED_SECURITY_POLICIES = "ELDANEX.PREFERENCE.GENERAL.PREFERRED_SECURITY_POLICIES";
		
	/**
	 * A different id from PREFERENCE_ID_GENERAL_PREFERRED_SECURITY_POLICIES above; only the
	 * GENERAL and SHOW segments tell them apart.
	 */
	public static final String PREFERENCE_ID_SHOW_PREFERRED_SECURITY_POLICIES = "ELDANEX.PREFERENCE.SHOW.PREFERRED_SECURITY_POLICIES";
	
	public static final String PREFERENCE_ID_GENERAL_OPEN_FOLDER_VIEW_ON_STARTUP = "ELDANEX.PREFERENCE.GENERAL.OPEN_FOLDER_VIEW_ON_STARTUP";
	
	/**
	 * Page size for the results view, separate from the gallery view and creative review page
	 * sizes, which have ids of their own.
	 */
	public static final String PREFERENCE_ID_RESULTSVIEW_ITEMSPERPAGE = "ELDANEX.PREFERENCE.RESULTSVIEW.ITEMS_PER_PAGE";
	
    public static final String PREFERENCE_ID_SEARCH_GENERATE_SUGGESTIONS = "ELDANEX.PREFERENCE.SEARCH.GENERATE_SUGGESTIONS";
    public static final String PREFERENCE_ID_CREATIVE_REVIEW_ITEMSPERPAGE = "ELDANEX.PREFERENCE.CREATIVEREVIEW.ITEMS_PER_PAGE";

    public static final String PREFERENCE_ID_GENERAL_SEEN_DRAG_HINT = "ELDANEX.PREFERENCE.GENERAL.SEEN_DRAG_HINT";
    
	/** Facets preferences */
    public static final String PREFERENCE_ID_SHOW_FACETS_ON_SEARCH = "ELDANEX.PREFERENCE.SEARCH.FACETS.SHOW_ALWAYS";
}
