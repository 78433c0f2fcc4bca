package com.eldanex.export.templates;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerArguments;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FileHandlingTemplate defines a template for processing asset related files
 * and format.  The FileHandlingTemplate is a logical grouping of asset files and formats.
 * Each file and format are defined in the AssetFileHandlingTemplate and they can be included
 * or excluded from the FileHandlingTemplate.
 *
 */
@XmlType(name = "fileHandlingTemplate", propOrder = {"id", "name", "description", "includeManifestInXML",
        "includePropertiesInXML", "linkLevel", "linkTypeIdentifiers", "packagingTransformations", "assetFileHandlingTemplates"})
@XmlRootElement(name = "FileHandlingTemplate")
public class FileHandlingTemplate implements Serializable {

    // Primitive flags default to false, so a template unmarshalled without these elements leaves
    // out both the manifest and the properties.
    private boolean _includeManifestInXML;
    private boolean _includePropertiesInXML;
    // Integer rather than int, so null (no level given) stays distinct from a level of zero.
    private Integer _linkLevel;
    // The list setters keep the caller's list reference as given and the getters return that same
    // list, so changes made through either side are shared. Null is accepted and returned
    // unchanged.
    private List<TeamsIdentifier> _linkTypeIdentifiers;
    private List<TransformerArguments> _packagingTransformations;
    private List<AssetFileHandlingTemplate> _assetFileHandlingTemplates;
    // Exposed to JAXB as the "id" property through getId/setId, which is the name propOrder uses.
    // If these accessors are renamed, propOrder must be updated too, or JAXB rejects the type.
    private TeamsIdentifier _teamsIdentifier;
    private String _name;
    private String _description;

    /**
     * Get the unique identifier for the FileHandlingTemplate.
     *
     * @return the identifier for the FileHandlingTemplate
     */
    public TeamsIdentifier getId() {
        return _teamsIdentifier;
    }

    /**
     * Set the unique identifier for the FileHandlingTemplate.
     *
     * @param teamsIdentifier
     *            the unique identifier for FileHandlingTemplate
     */
    public void setId(TeamsIdentifier teamsIdentifier) {
        _teamsIdentifier = teamsIdentifier;
    }

    /**
     * Get the name of the FileHandlingTemplate.
     *
     * @return the name of the FileHandlingTemplate
     */
    public String getName() {
        return _name;
    }

    /**
     * Set the name of the FileHandlingTemplate.
     *
     * @param name
     *            the name of the FileHandlingTemplate
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get the description of the FileHandlingTemplate.
     *
     * @return the description of the FileHandlingTemplate
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Set the description of the FileHandlingTemplate.
     *
     * @param description
     *            the description of the FileHandlingTemplate
     */
    public void setDescription(String description) {
        _description = description;
    }

    /**
     * Get the linking level to include as part of the asset export.
     * 
     * @return
     */
    public Integer getLinkLevel() {
        return _linkLevel;
    }

    /**
     * Set the linking level to include as part of the asset export.
     * 
     * @param linkLevel
     */
    public void setLinkLevel(Integer linkLevel) {
        _linkLevel = linkLevel;
    }

    /**
     * Get the link type identifiers to include as part of the asset export.
     * 
     * @return
     */
    public List<TeamsIdentifier> getLinkTypeIdentifiers() {
        return _linkTypeIdentifiers;
    }

    /**
     * Set the link type identifiers to include as part of the asset export.
     * 
     * @param linkTypeIdentifiers
     */
    public void setLinkTypeIdentifiers(List<TeamsIdentifier> linkTypeIdentifiers) {
        _linkTypeIdentifiers = linkTypeIdentifiers;
    }

    /**
     * Get the packaging transformations to be performed for the asset export.
     * 
     * @return
     */
    public List<TransformerArguments> getPackagingTransformations() {
        return _packagingTransformations;
    }

    /**
     * Set the packaging transformations to be performed for the asset export.
     * 
     * @param packagingTransformations
     */
    public void setPackagingTransformations(List<TransformerArguments> packagingTransformations) {
        _packagingTransformations = packagingTransformations;
    }

    /**
     * Get the asset file handling templates to include as part of the asset
     * export.
     * 
     * @return
     */
    public List<AssetFileHandlingTemplate> getAssetFileHandlingTemplates() {
        return _assetFileHandlingTemplates;
    }

    /**
     * Set the asset file handling templates to include as part of the asset
     * export.
     * 
     * @param assetFileHandlingTemplates
     */
    public void setAssetFileHandlingTemplates(List<AssetFileHandlingTemplate> assetFileHandlingTemplates) {
        _assetFileHandlingTemplates = assetFileHandlingTemplates;
    }

    /**
     * Is the XML manifest file included in the asset export.
     * 
     * @return
     */
    public boolean isIncludeManifestInXML() {
        return _includeManifestInXML;
    }

    /**
     * Set the XML manifest file to be included in the asset export.
     * 
     * @param _includeManifestInXML
     */
    public void setIncludeManifestInXML(boolean _includeManifestInXML) {
        // The parameter has the same name as the field, so the this. qualifier is required for the
        // assignment to reach the field.
        this._includeManifestInXML = _includeManifestInXML;
    }

    /**
     * Is the asset properties to be included in the export.
     * 
     * @return
     */
    public boolean isIncludePropertiesInXML() {
        return _includePropertiesInXML;
    }

    /**
     * Set if the asset properties is to be included in the export.
     * 
     * @param includePropertiesInXML
     */
    public void setIncludePropertiesInXML(boolean includePropertiesInXML) {
        this._includePropertiesInXML = includePropertiesInXML;
    }
}
