/*
 * Forwards each metadata request (models, categories, tables, fields, lookup domains and cascading
 * groups) to the metadata session bean through one shared instance. Every method does the same
 * four steps. It packs its arguments into an Object array with the session last. It passes that
 * array and the bean method's name as a string to the inherited executeEjbMethod. It casts the
 * returned Object to the declared type. It brackets the call with entry and exit trace lines. The
 * only fields here are the static logger and instance, so calls need no set order.
 */
package com.eldanex.metadata.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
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
import com.eldanex.metadata.interfaces.MetadataService;
import com.eldanex.metadata.interfaces.MetadataServiceLocal;
import com.eldanex.security.SecuritySession;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UI-side helper over the metadata bean. Using Singleton pattern.
 */
public class MetadataServices extends BaseServices
{
	/**
	 * One logger serves every method for its ">>" entry and "<<" exit lines. Static fields
	 * initialise top to bottom, so it is set before _instance is built.
	 */
	private static final Log log = LogFactory.getLog(MetadataServices.class);

	/**
	 * Built eagerly during class initialisation, so getInstance needs no locking and every caller
	 * shares this one object.
	 */
	private static final MetadataServices _instance = new MetadataServices();

	/**
	 * Private so that _instance stays the only object; other code must go through getInstance.
	 */
	private MetadataServices()
	{
		// Gives the base class both the local and the remote interface of the metadata bean;
		// nothing in this class chooses between them.
		super(MetadataServiceLocal.class, MetadataService.class);
	}

	/**
	 * Returns the same object on every call, and never null, because _instance is assigned during
	 * class initialisation.
	 */
	public static MetadataServices getInstance()
	{
		return _instance;
	}

	/**
	 * Retrieves every metadata model.
	 */
	public MetadataModel[] retrieveAllModels(SecuritySession session) throws BaseTeamsException
	{
		// The exit line comes after executeEjbMethod, so a call that throws BaseTeamsException
		// logs only the entry line, and the exception goes straight to the caller.
		log.trace(">>retrieveAllModels()");
		// The array order must match the bean method's parameter order, and the method name is a
		// plain string. The compiler checks neither, so renaming a bean method or reordering its
		// parameters needs the same change here.
		Object[] params = { session };
		// The cast checks the whole array type. A result that is not a MetadataModel[] throws
		// ClassCastException instead of BaseTeamsException, and a null result passes the cast and
		// is returned as null.
		MetadataModel[] ret = (MetadataModel[]) super.executeEjbMethod("retrieveAllModels", params);
		log.trace("<<retrieveAllModels()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllCategories.
	 */
	public MetadataCategory[] retrieveAllCategories(SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllCategories()");
		Object[] params = { session };
		MetadataCategory[] ret = (MetadataCategory[]) super.executeEjbMethod("retrieveAllCategories", params);
		log.trace("<<retrieveAllCategories()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveModelById.
	 */
	public MetadataModel retrieveModelById(TeamsIdentifier modelId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveModelById()");
		Object[] params = { modelId, session };
		MetadataModel ret = (MetadataModel) super.executeEjbMethod("retrieveModelById", params);
		log.trace("<<retrieveModelById()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveModelByName.
	 */
	public MetadataModel retrieveModelByName(String name, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveModelByName()");
		// The name is forwarded without any check. A null name becomes a null first element,
		// params still has two elements, and the bean decides what null means.
		Object[] params = { name, session };
		MetadataModel ret = (MetadataModel) super.executeEjbMethod("retrieveModelByName", params);
		log.trace("<<retrieveModelByName()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCategoryById.
	 */
	public MetadataCategory retrieveCategoryById(TeamsIdentifier categoryId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveCategoryById()");
		Object[] params = { categoryId, session };
		MetadataCategory ret = (MetadataCategory) super.executeEjbMethod("retrieveCategoryById", params);
		log.trace("<<retrieveCategoryById()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCategoriesByName.
	 */
	public MetadataCategory[] retrieveCategoriesByName(String name, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveCategoriesByName()");
		Object[] params = { name, session };
		// The cast expects MetadataCategory[] even when only one category matches; a lone
		// MetadataCategory from the bean would fail it.
		MetadataCategory[] ret = (MetadataCategory[]) super.executeEjbMethod("retrieveCategoriesByName", params);
		log.trace("<<retrieveCategoriesByName()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveTableById.
	 */
	public MetadataTable retrieveTableById(TeamsIdentifier tableId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveTableById()");
		Object[] params = { tableId, session };
		MetadataTable ret = (MetadataTable) super.executeEjbMethod("retrieveTableById", params);
		log.trace("<<retrieveTableById()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllFields.
	 */
	public MetadataField[] retrieveAllFields(SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllFields()");
		Object[] params = { session };
		MetadataField[] ret = (MetadataField[]) super.executeEjbMethod("retrieveAllFields", params);
		log.trace("<<retrieveAllFields()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllTables.
	 */
	public MetadataTable[] retrieveAllTables(SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllTables()");
		Object[] params = { session };
		MetadataTable[] ret = (MetadataTable[]) super.executeEjbMethod("retrieveAllTables", params);
		log.trace("<<retrieveAllTables()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveFieldsByIds.
	 */
	public MetadataField[] retrieveFieldsByIds(TeamsIdentifier[] fieldIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveFieldsByIds()");
		// The id array travels as one element and is not spread. With three ids, params is still
		// {fieldIds, session}, which has two elements.
		Object[] params = { fieldIds, session };
		MetadataField[] ret = (MetadataField[]) super.executeEjbMethod("retrieveFieldsByIds", params);
		log.trace("<<retrieveFieldsByIds()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveFieldsByName.
	 */
	public MetadataField[] retrieveFieldsByName(String name, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveFieldsByName()");
		Object[] params = { name, session };
		MetadataField[] ret = (MetadataField[]) super.executeEjbMethod("retrieveFieldsByName", params);
		log.trace("<<retrieveFieldsByName()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveDomainValuesForDomains.
	 */
	public TeamsIdMap retrieveDomainValuesForDomains(TeamsIdentifier[] domainIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveDomainValuesForDomains()");
		Object[] params = { domainIds, session };
		// The result is cast straight to TeamsIdMap; nothing here checks which keys or values it
		// holds.
		TeamsIdMap ret = (TeamsIdMap) super.executeEjbMethod("retrieveDomainValuesForDomains", params);
		log.trace("<<retrieveDomainValuesForDomains()");
		return ret;
	}

	/**
	 * Calls the metadata bean's addDomainValueToDomain.
	 */
	public void addDomainValueToDomain(DomainValue[] domValues, TeamsIdentifier domId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>addDomainValueToDomain()");
		Object[] params = { domValues, domId, session };
		// Any value the bean returns is dropped. Success shows only in that no BaseTeamsException
		// is thrown.
		super.executeEjbMethod("addDomainValueToDomain", params);
		log.trace("<<addDomainValueToDomain()");
	}

	/**
	 * Calls the metadata bean's deleteDomainValue.
	 */
	public void deleteDomainValue(DomainValue[] domValues, TeamsIdentifier domId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>deleteDomainValue()");
		Object[] params = { domValues, domId, session };
		// The arguments go in the same order as addDomainValueToDomain, values first, then the
		// domain id. Swapping them would still compile, since params is an Object[].
		super.executeEjbMethod("deleteDomainValue", params);
		log.trace("<<deleteDomainValue()");
	}

	/**
	 * Calls the metadata bean's retrieveDomainById.
	 */
	public LookupDomain retrieveDomainById(TeamsIdentifier domainId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveDomainById()");
		Object[] params = { domainId, session };
		LookupDomain ret = (LookupDomain) super.executeEjbMethod("retrieveDomainById", params);
		log.trace("<<retrieveDomainById()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveDomainByIds.
	 */
	public Map<TeamsIdentifier, LookupDomain> retrieveDomainByIds(TeamsIdentifier[] domainIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveDomainByIds()");
		Object[] params = { domainIds, session };
		// A cast to a generic Map is unchecked and only verifies that the object is a Map. A wrong
		// key or value type shows up later as ClassCastException where the caller reads an entry.
		Map<TeamsIdentifier, LookupDomain> ret = (Map<TeamsIdentifier, LookupDomain>) super.executeEjbMethod("retrieveDomainByIds", params);
		log.trace("<<retrieveDomainByIds()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllDomains.
	 */
	public Map<TeamsIdentifier, LookupDomain> retrieveAllDomains(SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllDomains()");
		Object[] params = { session };
		Map<TeamsIdentifier, LookupDomain> ret = (Map<TeamsIdentifier, LookupDomain>) super.executeEjbMethod("retrieveAllDomains", params);
		log.trace("<<retrieveAllDomains()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllCascadingMetadataFields.
	 */
	public Map<TeamsIdentifier, MetadataField> retrieveAllCascadingMetadataFields(SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllCascadingMetadataFields()");
		Object[] params = { _session };
		Map<TeamsIdentifier, MetadataField> ret = (Map<TeamsIdentifier, MetadataField>) super.executeEjbMethod("retrieveAllCascadingMetadataFields", params);
		log.trace("<<retrieveAllCascadingMetadataFields()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCascadingGroupForMetadataField.
	 */
	public Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupForMetadataField(List<TeamsIdentifier> fieldIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveCascadingGroupForMetadataField()");
		// The field ids come as a List here, not an array as in retrieveFieldsByIds, and travel as
		// a single element of params.
		Object[] params = { fieldIds, session };
		Map<TeamsIdentifier, CascadingGroup> ret = (Map<TeamsIdentifier, CascadingGroup>) super.executeEjbMethod("retrieveCascadingGroupForMetadataField", params);
		log.trace("<<retrieveCascadingGroupForMetadataField()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveValuesForCascadingGroup.
	 */
	public List<CascadingDomainValue> retrieveValuesForCascadingGroup(TeamsIdentifier cascadingGroupId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveValuesForCascadingGroup()");
		Object[] params = { cascadingGroupId, session };
		List<CascadingDomainValue> ret = (List<CascadingDomainValue>) super.executeEjbMethod("retrieveValuesForCascadingGroup", params);
		log.trace("<<retrieveValuesForCascadingGroup()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCascadingDomainValueForFieldValue.
	 */
	public CascadingDomainValue retrieveCascadingDomainValueForFieldValue(String fieldValueId, TeamsIdentifier fieldId, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveCascadingDomainValueForFieldValue()");
		// The String value id goes first and the field id second. Both are plain Objects in
		// params, so nothing but this order tells them apart.
		Object[] params = { fieldValueId, fieldId, session };
		CascadingDomainValue ret = (CascadingDomainValue) super.executeEjbMethod("retrieveCascadingDomainValueForFieldValue", params);
		log.trace("<<retrieveCascadingDomainValueForFieldValue()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveFieldValueToCascadingDomainValueMap.
	 */
	public Map<TeamsIdentifier, Map<String, CascadingDomainValue>> retrieveFieldValueToCascadingDomainValueMap(List<TeamsIdentifier> fieldIds, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveFieldValueToCascadingDomainValueMap()");
		Object[] params = { fieldIds, session };
		// This is a nested unchecked cast. Neither the outer map's values nor the inner maps'
		// String keys are verified until the caller reads them.
		Map<TeamsIdentifier, Map<String, CascadingDomainValue>> ret = (Map<TeamsIdentifier, Map<String, CascadingDomainValue>>) super.executeEjbMethod("retrieveFieldValueToCascadingDomainValueMap", params);
		log.trace("<<retrieveFieldValueToCascadingDomainValueMap()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllCascadingGroups.
	 */
	public Map<TeamsIdentifier, CascadingGroup> retrieveAllCascadingGroups(boolean includeValues, boolean includeElements, SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllCascadingGroups()");
		// Both flags are autoboxed. For (true, false, s), params is {Boolean.TRUE, Boolean.FALSE,
		// s}, with the values flag ahead of the elements flag.
		Object[] params = { includeValues, includeElements, session };
		Map<TeamsIdentifier, CascadingGroup> ret = (Map<TeamsIdentifier, CascadingGroup>) super.executeEjbMethod("retrieveAllCascadingGroups", params);
		log.trace("<<retrieveAllCascadingGroups()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCascadingGroupByNames.
	 */
	public Map<String, CascadingGroup> retrieveCascadingGroupByNames(List<String> names, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveCascadingGroupByNames()");
		Object[] params = { names, _session };
		Map<String, CascadingGroup> ret = (Map<String, CascadingGroup>) super.executeEjbMethod("retrieveCascadingGroupByNames", params);
		log.trace("<<retrieveCascadingGroupByNames()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCascadingDomainValuesForAllGroups.
	 */
	public Map<TeamsIdentifier, List<CascadingDomainValue>> retrieveCascadingDomainValuesForAllGroups(SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveCascadingDomainValuesForAllGroups()");
		Object[] params = { _session };
		Map<TeamsIdentifier, List<CascadingDomainValue>> ret = (Map<TeamsIdentifier, List<CascadingDomainValue>>) super.executeEjbMethod("retrieveCascadingDomainValuesForAllGroups", params);
		log.trace("<<retrieveCascadingDomainValuesForAllGroups()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCascadingElementDomainValue.
	 */
	public List<DomainValue> retrieveCascadingElementDomainValue(TeamsIdentifier triggerFieldId, CascadingTableElementId elementId, Map<CascadingTableElementId,Object> parentValues, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveCascadingElementDomainValue()");
		// There are four elements: trigger field id, element id, the parent values map and the
		// session. parentValues goes in as the map object itself.
		Object[] params = { triggerFieldId, elementId, parentValues, _session };
		List<DomainValue> ret = (List<DomainValue>) super.executeEjbMethod("retrieveCascadingElementDomainValue", params);
		log.trace("<<retrieveCascadingElementDomainValue()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveCascadingGroupByIds.
	 */
	public Map<TeamsIdentifier, CascadingGroup> retrieveCascadingGroupByIds(List<TeamsIdentifier> ids, boolean include_values, boolean include_fields, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveCascadingGroupByIds()");
		// The values flag comes before the fields flag, and both are autoboxed. The second flag's
		// name differs from the includeElements flag of retrieveAllCascadingGroups.
		Object[] params = { ids, include_values, include_fields, _session };
		Map<TeamsIdentifier, CascadingGroup> ret = (Map<TeamsIdentifier, CascadingGroup>) super.executeEjbMethod("retrieveCascadingGroupByIds", params);
		log.trace("<<retrieveCascadingGroupByIds()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveFieldValuesOfCascadingDomain.
	 */
	public List<String> retrieveFieldValuesOfCascadingDomain(TeamsIdentifier domainId, Map<CascadingTableElementId, Object> parentValues, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveFieldValuesOfCascadingDomain()");
		Object[] params = { domainId, parentValues, _session };
		List<String> ret = (List<String>) super.executeEjbMethod("retrieveFieldValuesOfCascadingDomain", params);
		log.trace("<<retrieveFieldValuesOfCascadingDomain()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllValidDomainValuesForDomain.
	 */
	public List<DomainValue> retrieveAllValidDomainValuesForDomain(TeamsIdentifier _domId, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllValidDomainValuesForDomain()");
		Object[] params = { _domId, _session };
		// Only the method name string sets this apart from retrieveAllExpiredDomainValuesForDomain
		// below, and the compiler would not catch a mix-up of the two.
		List<DomainValue> ret = (List<DomainValue>) super.executeEjbMethod("retrieveAllValidDomainValuesForDomain", params);
		log.trace("<<retrieveAllValidDomainValuesForDomain()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveAllExpiredDomainValuesForDomain.
	 */
	public List<DomainValue> retrieveAllExpiredDomainValuesForDomain(TeamsIdentifier _domId, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveAllExpiredDomainValuesForDomain()");
		Object[] params = { _domId, _session };
		List<DomainValue> ret = (List<DomainValue>) super.executeEjbMethod("retrieveAllExpiredDomainValuesForDomain", params);
		log.trace("<<retrieveAllExpiredDomainValuesForDomain()");
		return ret;
	}

	/**
	 * Calls the metadata bean's retrieveDomainValuesBySearchString.
	 */
	public List<DomainValue> retrieveDomainValuesBySearchString(String searchStr, TeamsIdentifier _id, boolean searchValue, SecuritySession _session) throws BaseTeamsException
	{
		log.trace(">>retrieveDomainValuesBySearchString()");
		// searchValue is autoboxed and goes third, after the domain id. A null or empty search
		// string is forwarded unchanged.
		Object[] params = { searchStr, _id, searchValue, _session };
		List<DomainValue> ret = (List<DomainValue>) super.executeEjbMethod("retrieveDomainValuesBySearchString", params);
		log.trace("<<retrieveDomainValuesBySearchString()");
		return ret;
	}
}
