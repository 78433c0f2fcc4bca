/*
 * Holds a small subset of container data: an id, a name, an original identifier and a sequence
 * number, each with plain get and set access and no checks.
 */
package com.eldanex.container;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.entity.TeamsIdentifier;

import java.io.Serializable;

public class LightContainer implements Serializable {
    private AssetIdentifier id;
    private String name;
    private TeamsIdentifier originalUoiId;
    /**
     * This is a boxed Long, so it stays null until set, and unboxing a null into a long throws
     * NullPointerException.
     */
    private Long sequenceNumber;

    public AssetIdentifier getId() {
        return id;
    }

    public void setId(AssetIdentifier id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TeamsIdentifier getOriginalUoiId() {
        return originalUoiId;
    }

    public void setOriginalUoiId(TeamsIdentifier originalUoiId) {
        this.originalUoiId = originalUoiId;
    }

    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
