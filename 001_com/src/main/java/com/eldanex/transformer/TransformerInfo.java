package com.eldanex.transformer;

import com.eldanex.common.util.CommonToStringStyle;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents meta data about the transformer
 */
@XmlRootElement(name = "TransformerInfo")
public class TransformerInfo implements Serializable {
    // class members
    private TeamsIdentifier _id;
    /**
     * The class declares no constructor, so Java supplies the public no-argument one that JAXB
     * needs to create instances before calling the setters.
     */
    private String _name;
    private String _description;
    private String _executable;
    /**
     * The primitive flags default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean _public;
    /**
     * The mode flags are independent booleans; nothing here stops several from being true at once
     * or all from being false.
     */
    private boolean _importTransformer;
    private boolean _exportTransformer;
    private boolean _exportJobTransformer;
    private boolean _namedLocationTransformer;
    private Collection<String> _exportContentTypes;
    /**
     * Defaults to 0 when never set.
     */
    private int _legacyId;
    private List<TransformerArgument> _arguments;
    /**
     * A plain string that is not checked against TRANSFORMER_TYPE; the getter returns whatever was
     * set, or null.
     */
    private String _transformerType;
    /**
     * An Integer, so it may be null, unlike the boolean flags; unboxing an unset mask throws
     * NullPointerException.
     */
    private Integer _filterMask;

    /**
     * Get transformer type, Asset content or Job
     *
     * @return asset/job
     */
    public String getTransformerType() {
        return _transformerType;
    }

    /**
     * Set transformer type, ASSET_CONTENT or JOB
     *
     * @param transformerType transformer type
     */
    public void setTransformerType(String transformerType) {
        _transformerType = transformerType;
    }

    /**
     * Get description
     *
     * @return the description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Set description
     *
     * @param description the description
     */
    public void setDescription(String description) {
        _description = description;
    }

    /**
     * Get export content types
     *
     * @return the export content types
     */
    public Collection<String> getExportContentTypes() {
        // Returns the stored collection itself, not a copy, and null if it was never set.
        return _exportContentTypes;
    }

    /**
     * set export content types
     *
     * @param exportContentTypes the export content type
     */
    public void setExportContentTypes(Collection<String> exportContentTypes) {
        _exportContentTypes = exportContentTypes;
    }

    /**
     * Get export job transformer flag
     *
     * @return if true export job transformer
     */
    public boolean isExportJobTransformer() {
        return _exportJobTransformer;
    }

    /**
     * Set export job transformer flag
     *
     * @param exportJobTransformer export job transformer flag
     */
    public void setExportJobTransformer(boolean exportJobTransformer) {
        _exportJobTransformer = exportJobTransformer;
    }

    /**
     * Get export transformer flag
     *
     * @return if true export transformer
     */
    public boolean isExportTransformer() {
        return _exportTransformer;
    }

    /**
     * Set export transformer flag
     *
     * @param exportTransformer export transformer flag
     */
    public void setExportTransformer(boolean exportTransformer) {
        _exportTransformer = exportTransformer;
    }

    /**
     * Get named location transformer flag
     *
     * @return if true named location transformer
     */
    public boolean isNamedLocationTransformer() {
        return _namedLocationTransformer;
    }

    /**
     * Set named location transformer flag
     *
     * @param namedLocationTransformer named location transformer flag
     */
    public void setNamedLocationTransformer(boolean namedLocationTransformer) {
        _namedLocationTransformer = namedLocationTransformer;
    }

    /**
     * Get persistent id
     *
     * @return persistent id
     */
    public TeamsIdentifier getId() {
        return _id;
    }

    /**
     * Set persistent id
     *
     * @param id persistent id
     */
    public void setId(TeamsIdentifier id) {
        _id = id;
    }

    /**
     * Get import transformer flag
     *
     * @return if true import transformer
     */
    public boolean isImportTransformer() {
        return _importTransformer;
    }

    /**
     * Set import transformer flag
     *
     * @param importTransformer import transformer flag
     */
    public void setImportTransformer(boolean importTransformer) {
        _importTransformer = importTransformer;
    }

    /**
     * Get transformer name
     *
     * @return transformer name
     */
    public String getName() {
        return _name;
    }

    /**
     * Set transformer name
     *
     * @param name transformer name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get public flag.  If true transformer is public
     *
     * @return if true public transformer
     */
    public boolean isPublic() {
        return _public;
    }

    /**
     * Set public flag. If true transformer is public
     *
     * @param publicFlag public flag
     */
    public void setPublic(boolean publicFlag) {
        _public = publicFlag;
    }

    /**
     * Get name of executable
     *
     * @return name of executable
     */
    public String getExecutable() {
        return _executable;
    }

    /**
     * Set name of executable
     *
     * @param executable name of executable
     */
    public void setExecutable(String executable) {
        _executable = executable;
    }

    /**
     * Get legacy id
     *
     * @return legacy id
     */
    @Deprecated
    public int getLegacyId() {
        return _legacyId;
    }

    /**
     * Set legacy id
     *
     * @param legacyId legacy id
     */
    @Deprecated
    public void setLegacyId(int legacyId) {
        _legacyId = legacyId;
    }

    /**
     * Get transformer arguments
     *
     * @return transformer arguments
     */
    public List<TransformerArgument> getArguments() {
        // Returns the stored list itself, so changes by the caller show up in this object; null if
        // never set.
        return _arguments;
    }

    /**
     * Set transformer arguments
     *
     * @param attributes transformer arguments
     */
    public void setArguments(List<TransformerArgument> attributes) {
        // The parameter holds the argument list and is stored as given, not copied.
        _arguments = attributes;
    }

    /**
     * Retrieves the filter mask for this transformer.
     *
     * @return The transformer's filter mask.
     */
    public Integer getFilterMask() {
        return _filterMask;
    }

    /**
     * Sets the filter mask for this transformer
     *
     * @param filterMask The new filter mask.
     */
    public void setFilterMask(Integer filterMask) {
        _filterMask = filterMask;
    }

    //-- format as a string
    @Override
    public String toString() {
        // Built by reflection over all fields, so the nested argument list is printed through each
        // argument's own toString.
        return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
    }
}
