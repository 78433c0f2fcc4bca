/*
 * Models a container as an Asset that also carries a container type, a default property template,
 * child counts and a review flag. Its identity is the asset id inherited from Asset, not a
 * separate field, and all added state has plain get and set access with no checks.
 */
package com.eldanex.container;

import com.eldanex.asset.Asset;
import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

public class Container extends Asset implements Serializable {
    private TeamsIdentifier containerTypeId;
    private TeamsIdentifier defaultPropertyTemplateId;
    private ContainerChildCounts containerChildCounts;
    // set to true if in review
    private boolean inReview;

    public Container() {
    }

    public Container(AssetIdentifier id) {
        super(id);
    }

    /**
     * Sets only the type. The implicit Asset no-arg constructor runs first, so the id keeps
     * Asset's default until setContainerId is called.
     */
    public Container(TeamsIdentifier containerTypeId) {
        this.containerTypeId = containerTypeId;
    }

    /**
     * Container id and asset id are one value: this reads the inherited id, and setContainerId
     * writes the same field.
     */
    public AssetIdentifier getContainerId() {
        return getAssetId();
    }

    public void setContainerId(AssetIdentifier id) {
        setAssetId(id);
    }

    public TeamsIdentifier getContainerTypeId() {
        return containerTypeId;
    }

    public void setContainerTypeId(TeamsIdentifier containerTypeId) {
        this.containerTypeId = containerTypeId;
    }

    public TeamsIdentifier getDefaultPropertyTemplateId() {
        return defaultPropertyTemplateId;
    }

    public void setDefaultPropertyTemplateId(TeamsIdentifier defaultPropertyTemplateId) {
        this.defaultPropertyTemplateId = defaultPropertyTemplateId;
    }

    public ContainerChildCounts getContainerChildCounts() {
        return containerChildCounts;
    }

    public void setContainerChildCounts(ContainerChildCounts containerChildCounts) {
        this.containerChildCounts = containerChildCounts;
    }

    public boolean isInReview() {
        return inReview;
    }

    public void setInReview(boolean inReview) {
        this.inReview = inReview;
    }
}
