/*
 * Bundles the reference data for metadata administration into one serializable bean that JAXB
 * writes as a root element named MetadataReferenceData, with no namespace given here, unlike
 * DatabaseTable. It holds twelve arrays: three of DatabaseTable (metadata tables, lookup domain
 * tables and cascading tables), datatypes, edit types, external data sources, five kinds of edit
 * permission and field restrictions. Each array has a getter and setter that store and return the
 * same reference, and each getter names a container element that wraps that array's items in XML.
 */
package com.eldanex.metadata.admin;

import com.eldanex.metadata.CategoryEditPermission;
import com.eldanex.metadata.DomainEditPermission;
import com.eldanex.metadata.ExtMetaDatasource;
import com.eldanex.metadata.MetaTableEditPermission;
import com.eldanex.metadata.MetadataFieldEditPermission;
import com.eldanex.metadata.ModelEditPermission;
import com.eldanex.security.field.FieldRestriction;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB creates instances through the implicit no-argument constructor, so adding a constructor
 * with parameters also calls for declaring one without any.
 */
@XmlRootElement(name = "MetadataReferenceData")
public class MetadataReferenceData implements Serializable
    {
    /**
     * Metadata, lookup domain and cascading tables share the DatabaseTable type and are told apart
     * only by the property and container element that hold them.
     */
    private DatabaseTable[] _metadataTables;
    private MetadataDatatype[] _metadataDatatypes;
    private MetadataEdittype[] _metadataEdittypes;
    private ExtMetaDatasource[] _externalMetaDatasources;
    private DatabaseTable[] _lookupDomainTables;
    private MetadataFieldEditPermission[] _metadataFieldEditPermissions;
    private CategoryEditPermission[] _categoryEditPermissions;
    private ModelEditPermission[] _modelEditPermissions;
    private MetaTableEditPermission[] _metaTableEditPermissions;
    private DomainEditPermission[] _domainEditPermissions;
    private FieldRestriction[] _fieldRestrictions;
    private DatabaseTable[] _cascadingTables;

    /**
     * The private fields are not mapped themselves; JAXB's default access reads the public getter
     * and setter pairs, so the wrapper belongs on the getter. A null array writes no
     * fieldRestrictionContainer element, while an empty array writes an empty one.
     */
    @XmlElementWrapper(name="fieldRestrictionContainer")
    public FieldRestriction[] getFieldRestrictions()
        {
        return _fieldRestrictions;
        }

    public void setFieldRestrictions(FieldRestriction[] fieldRestrictions)
        {
        _fieldRestrictions = fieldRestrictions;
        }

    /**
     * Each table in this container is written as a full DatabaseTable with all its columns, so the
     * XML grows with every column of every listed table.
     */
    @XmlElementWrapper(name="metadataTableContainer")
    public DatabaseTable[] getMetadataTables()
        {
        return _metadataTables;
        }

    public void setMetadataTables(DatabaseTable[] metadataTables)
        {
        _metadataTables = metadataTables;
        }

    @XmlElementWrapper(name="metadataDatatypeContainer")
    public MetadataDatatype[] getMetadataDatatypes()
        {
        return _metadataDatatypes;
        }

    public void setMetadataDatatypes(MetadataDatatype[] metadataDatatypes)
        {
        _metadataDatatypes = metadataDatatypes;
        }

    @XmlElementWrapper(name="metadataEdittypeContainer")
    public MetadataEdittype[] getMetadataEdittypes()
        {
        return _metadataEdittypes;
        }

    public void setMetadataEdittypes(MetadataEdittype[] metadataEdittypes)
        {
        _metadataEdittypes = metadataEdittypes;
        }

    @XmlElementWrapper(name="externalMetaDatasourceContainer")
    public ExtMetaDatasource[] getExternalMetaDatasources()
        {
        return _externalMetaDatasources;
        }

    public void setExternalMetaDatasources(ExtMetaDatasource[] externalMetaDatasources)
        {
        _externalMetaDatasources = externalMetaDatasources;
        }

    @XmlElementWrapper(name="lookupDomainTableContainer")
    public DatabaseTable[] getLookupDomainTables()
        {
        return _lookupDomainTables;
        }

    public void setLookupDomainTables(DatabaseTable[] lookupDomainTables)
        {
        _lookupDomainTables = lookupDomainTables;
        }

    /**
     * Five permission arrays follow, one each for metadata fields, categories, models, meta tables
     * and domains, and each is wrapped in its own container element.
     */
    @XmlElementWrapper(name="metadataFieldEditPermissionContainer")
    public MetadataFieldEditPermission[] getMetadataFieldEditPermissions()
        {
        return _metadataFieldEditPermissions;
        }

    public void setMetadataFieldEditPermissions(MetadataFieldEditPermission[] metadataFieldEditPermissions)
        {
        _metadataFieldEditPermissions = metadataFieldEditPermissions;
        }

    @XmlElementWrapper(name="categoryEditPermissionContainer")
    public CategoryEditPermission[] getCategoryEditPermissions()
        {
        return _categoryEditPermissions;
        }

    public void setCategoryEditPermissions(CategoryEditPermission[] categoryEditPermissions)
        {
        _categoryEditPermissions = categoryEditPermissions;
        }

    @XmlElementWrapper(name="modelEditPermissionContainer")
    public ModelEditPermission[] getModelEditPermissions()
        {
        return _modelEditPermissions;
        }

    public void setModelEditPermissions(ModelEditPermission[] modelEditPermissions)
        {
        _modelEditPermissions = modelEditPermissions;
        }

    @XmlElementWrapper(name="metaTableEditPermissionContainer")
    public MetaTableEditPermission[] getMetaTableEditPermissions()
        {
        return _metaTableEditPermissions;
        }

    public void setMetaTableEditPermissions(MetaTableEditPermission[] metaTableEditPermissions)
        {
        _metaTableEditPermissions = metaTableEditPermissions;
        }

    @XmlElementWrapper(name="domainEditPermissionContainer")
    public DomainEditPermission[] getDomainEditPermissions()
        {
        return _domainEditPermissions;
        }

    public void setDomainEditPermissions(DomainEditPermission[] domainEditPermissions)
        {
        _domainEditPermissions = domainEditPermissions;
        }

    @XmlElementWrapper(name="cascadingTableContainer")
    public DatabaseTable[] getCascadingTables()
        {
        return _cascadingTables;
        }

    /**
     * The parameter has the same name as the field, so the assignment needs this.; without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setCascadingTables(DatabaseTable[] _cascadingTables)
        {
        this._cascadingTables = _cascadingTables;
        }
    }
