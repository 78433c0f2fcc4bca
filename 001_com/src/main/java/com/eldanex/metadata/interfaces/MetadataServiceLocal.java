/*
 * Declares the same thirty-one operations as MetadataService, with identical names, parameters,
 * return types and order, and differs only in extending TeamsSessionBeanLocal. Any change to one
 * signature must be copied to the other interface, or code written against both will no longer
 * compile against the same implementation. Each call takes a SecuritySession and declares
 * BaseTeamsException. Older lookups use arrays; domain and cascading lookups mostly return Map and
 * List results keyed by TeamsIdentifier or String.
 */
package com.eldanex.metadata.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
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
 * Mirrors MetadataService member for member; only the base interface differs, so the two member
 * lists must be kept in step.
 */
public interface MetadataServiceLocal extends TeamsSessionBeanLocal {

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
     * Array in, array out, unlike the List-based cascading lookups further down.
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
     * Only this method and deleteDomainValue return void; both pair an array of values with one
     * domain id.
     */
    void addDomainValueToDomain(DomainValue[] domValues, TeamsIdentifier domId, SecuritySession session)
            throws BaseTeamsException;

    void deleteDomainValue(DomainValue[] domValues, TeamsIdentifier domId, SecuritySession session)
            throws BaseTeamsException;

    LookupDomain retrieveDomainById(TeamsIdentifier domainId, SecuritySession session)
            throws BaseTeamsException;

    /**
     * Receives ids as an array but answers with a Map keyed by TeamsIdentifier, so results are
     * looked up by id, not position.
     */
    Map<TeamsIdentifier, LookupDomain> retrieveDomainByIds(TeamsIdentifier[] domainIds, SecuritySession session)
            throws BaseTeamsException;

    Map<TeamsIdentifier, LookupDomain> retrieveAllDomains(SecuritySession session)
            throws BaseTeamsException;

    /**
     * Its TeamsIdentifier keys can be copied into the List argument of
     * retrieveCascadingGroupForMetadataField.
     */
    Map<TeamsIdentifier, MetadataField> retrieveAllCascadingMetadataFields(SecuritySession _session) throws BaseTeamsException;

    Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupForMetadataField(List<TeamsIdentifier> fieldIds, SecuritySession session)
            throws BaseTeamsException;

    List<CascadingDomainValue> retrieveValuesForCascadingGroup(TeamsIdentifier cascadingGroupId, SecuritySession session) throws BaseTeamsException;

    CascadingDomainValue retrieveCascadingDomainValueForFieldValue(String fieldValueId, TeamsIdentifier fieldId, SecuritySession session)
            throws BaseTeamsException;

    /**
     * Nested result: a TeamsIdentifier outer key, a String inner key, and a CascadingDomainValue
     * at the bottom.
     */
    Map<TeamsIdentifier, Map<String, CascadingDomainValue>> retrieveFieldValueToCascadingDomainValueMap(List<TeamsIdentifier> fieldIds, SecuritySession session)
            throws BaseTeamsException;

    /**
     * The two booleans share a type and are positional, so reordering them compiles silently but
     * changes the request.
     */
    Map<TeamsIdentifier, CascadingGroup> retrieveAllCascadingGroups(boolean includeValues,boolean includeElements,SecuritySession session)
            throws BaseTeamsException;

    Map<String, CascadingGroup> retrieveCascadingGroupByNames(List<String> names,SecuritySession _session)
        throws BaseTeamsException;

    Map<TeamsIdentifier, List<CascadingDomainValue>> retrieveCascadingDomainValuesForAllGroups(SecuritySession _session)
            throws BaseTeamsException;

    /**
     * parentValues holds Object values per CascadingTableElementId, so the compiler checks no
     * value type.
     */
    List<DomainValue> retrieveCascadingElementDomainValue(TeamsIdentifier triggerFieldId,CascadingTableElementId elementId,
                                                          Map<CascadingTableElementId,Object> parentValues,
                                                          SecuritySession _session)
            throws BaseTeamsException;

    /**
     * Uses the same pair of positional boolean flags as retrieveAllCascadingGroups, placed between
     * the id list and the session.
     */
    Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupByIds(List<TeamsIdentifier> ids, boolean include_values, boolean include_fields,SecuritySession _session)
            throws BaseTeamsException;

    /**
     * Same Object-valued parentValues map as retrieveCascadingElementDomainValue, but the result
     * is a List of String.
     */
    List<String> retrieveFieldValuesOfCascadingDomain(TeamsIdentifier domainId, Map<CascadingTableElementId, Object> parentValues, SecuritySession _session)
            throws BaseTeamsException;

    List<DomainValue> retrieveAllValidDomainValuesForDomain(TeamsIdentifier _domId, SecuritySession _session)
            throws BaseTeamsException;

    List<DomainValue> retrieveAllExpiredDomainValuesForDomain(TeamsIdentifier _domId, SecuritySession _session)
            throws BaseTeamsException;

    /**
     * The boolean searchValue sits between the id and the session and is handed to the
     * implementation as given.
     */
    List<DomainValue> retrieveDomainValuesBySearchString(String searchStr, TeamsIdentifier _id, boolean searchValue, SecuritySession _session)
            throws BaseTeamsException;



}
