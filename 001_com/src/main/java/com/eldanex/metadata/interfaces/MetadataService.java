/*
 * Declares the calls that read metadata models, categories, tables, fields, lookup domains and
 * cascading groups, plus two calls that add or delete domain values. Every operation takes a
 * SecuritySession and declares the checked BaseTeamsException, so callers must handle failure at
 * each call. The first group of lookups exchanges arrays, while the domain and cascading lookups
 * mostly use List and Map keyed by TeamsIdentifier or String. Some results can feed others by
 * type: the keys of one map fit the id list another call expects.
 */
package com.eldanex.metadata.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.entity.TeamsIdMap;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.metadata.CascadingDomainValue;
import com.eldanex.metadata.CascadingGroup;
import com.eldanex.metadata.CascadingTableElementId;
import com.eldanex.metadata.DomainValue;
import com.eldanex.metadata.MetadataCategory;
import com.eldanex.metadata.MetadataField;
import com.eldanex.metadata.MetadataModel;
import com.eldanex.metadata.MetadataTable;
import com.eldanex.metadata.admin.LookupDomain;
import com.eldanex.security.SecuritySession;

import java.util.List;
import java.util.Map;

/**
 * Caller context reaches each method only through its SecuritySession parameter; no method takes
 * it any other way.
 */
public interface MetadataService extends TeamsSessionBean {

    MetadataCategory[] retrieveAllCategories(SecuritySession session)
            throws BaseTeamsException;

    MetadataModel[] retrieveAllModels(SecuritySession session)
            throws BaseTeamsException;

    MetadataModel retrieveModelById(TeamsIdentifier modelId,
                                    SecuritySession session) throws BaseTeamsException;

    MetadataModel retrieveModelByName(String name, SecuritySession session)
            throws BaseTeamsException;

    MetadataCategory retrieveCategoryById(TeamsIdentifier categoryId,
                                          SecuritySession session) throws BaseTeamsException;

    MetadataCategory[] retrieveCategoriesByName(String name,
                                                SecuritySession session) throws BaseTeamsException;

    MetadataTable retrieveTableById(TeamsIdentifier tableId,
                                    SecuritySession session) throws BaseTeamsException;

    MetadataField[] retrieveAllFields(SecuritySession session)
            throws BaseTeamsException;

    MetadataTable[] retrieveAllTables(SecuritySession session)
            throws BaseTeamsException;

    /**
     * Takes the ids as an array and returns an array, unlike the cascading lookups below, which
     * take a List.
     */
    MetadataField[] retrieveFieldsByIds(TeamsIdentifier[] fieldIds,
                                        SecuritySession session) throws BaseTeamsException;

    MetadataField[] retrieveFieldsByName(String name, SecuritySession session)
            throws BaseTeamsException;

    /**
     * This method returns an IdMap of domain values that belong to a list of domain ids.
     */
    TeamsIdMap retrieveDomainValuesForDomains(TeamsIdentifier[] domainIds, SecuritySession session)
            throws BaseTeamsException;

    /**
     * One of exactly two operations that return nothing; the whole array of values goes with a
     * single domain id.
     */
    void addDomainValueToDomain(DomainValue[] domValues, TeamsIdentifier domId, SecuritySession session)
            throws BaseTeamsException;

    /**
     * Has the same parameter shape as addDomainValueToDomain: several values, one domain id, one
     * session.
     */
    void deleteDomainValue(DomainValue[] domValues, TeamsIdentifier domId, SecuritySession session)
            throws BaseTeamsException;

    LookupDomain retrieveDomainById(TeamsIdentifier domainId, SecuritySession session)
            throws BaseTeamsException;

    /**
     * Returns its result as a Map keyed by TeamsIdentifier rather than an array, though the ids
     * still arrive as an array.
     */
    Map<TeamsIdentifier, LookupDomain> retrieveDomainByIds(TeamsIdentifier[] domainIds, SecuritySession session)
            throws BaseTeamsException;

    Map<TeamsIdentifier, LookupDomain> retrieveAllDomains(SecuritySession session)
            throws BaseTeamsException;

    /**
     * The result's keys are TeamsIdentifier values, so its key set can be copied into the List
     * that retrieveCascadingGroupForMetadataField accepts.
     */
    Map<TeamsIdentifier, MetadataField> retrieveAllCascadingMetadataFields(SecuritySession _session) throws BaseTeamsException;

    Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupForMetadataField(List<TeamsIdentifier> fieldIds, SecuritySession session)
            throws BaseTeamsException;

    List<CascadingDomainValue> retrieveValuesForCascadingGroup(TeamsIdentifier cascadingGroupId, SecuritySession session) throws BaseTeamsException;

    CascadingDomainValue retrieveCascadingDomainValueForFieldValue(String fieldValueId, TeamsIdentifier fieldId, SecuritySession session)
            throws BaseTeamsException;

    /**
     * Returns a two-level map: the outer key is a TeamsIdentifier and the inner key a String,
     * leading to a CascadingDomainValue.
     */
    Map<TeamsIdentifier, Map<String, CascadingDomainValue>> retrieveFieldValueToCascadingDomainValueMap(List<TeamsIdentifier> fieldIds, SecuritySession session)
            throws BaseTeamsException;

    /**
     * Both flags are plain booleans passed by position, so swapping them still compiles but sends
     * a different request.
     */
    Map<TeamsIdentifier, CascadingGroup> retrieveAllCascadingGroups(boolean includeValues,boolean includeElements,SecuritySession session)
            throws BaseTeamsException;

    Map<String, CascadingGroup> retrieveCascadingGroupByNames(List<String> names,SecuritySession _session)
        throws BaseTeamsException;

    Map<TeamsIdentifier, List<CascadingDomainValue>> retrieveCascadingDomainValuesForAllGroups(SecuritySession _session)
            throws BaseTeamsException;

    /**
     * parentValues maps element ids to values typed as Object, so the signature accepts any value
     * type for each element.
     */
    List<DomainValue> retrieveCascadingElementDomainValue(TeamsIdentifier triggerFieldId,CascadingTableElementId elementId,
                                                          Map<CascadingTableElementId,Object> parentValues,
                                                          SecuritySession _session)
            throws BaseTeamsException;

    /**
     * Takes the same two positional boolean flags as retrieveAllCascadingGroups, with the id list
     * first and the session last.
     */
    Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupByIds(List<TeamsIdentifier> ids, boolean include_values, boolean include_fields,SecuritySession _session)
            throws BaseTeamsException;

    /**
     * Shares the Object-valued parentValues map with retrieveCascadingElementDomainValue but
     * returns plain Strings instead of DomainValue objects.
     */
    List<String> retrieveFieldValuesOfCascadingDomain(TeamsIdentifier domainId, Map<CascadingTableElementId, Object> parentValues, SecuritySession _session)
            throws BaseTeamsException;

    List<DomainValue> retrieveAllValidDomainValuesForDomain(TeamsIdentifier _domId, SecuritySession _session)
            throws BaseTeamsException;

    List<DomainValue> retrieveAllExpiredDomainValuesForDomain(TeamsIdentifier _domId, SecuritySession _session)
            throws BaseTeamsException;

    /**
     * Takes a search string and an id, plus a boolean searchValue that is passed through to the
     * implementation unchanged.
     */
    List<DomainValue> retrieveDomainValuesBySearchString(String searchStr, TeamsIdentifier _id, boolean searchValue, SecuritySession _session)
            throws BaseTeamsException;

}
