/*
 * Describes one parent-to-child link: the two identifiers, whether the child is an asset, its
 * sequence number, its tree in a TreeDescriptor, and its matrix entries and level in a
 * NestedIntervalData. The wide constructor builds both holder objects from flat arguments. The
 * no-arg constructor leaves them null for the setters to fill.
 */
package com.eldanex.container;

import com.eldanex.entity.TeamsIdentifier;

import java.math.BigInteger;

public class LinkMatrix {
    private long sequenceNumber;
    private boolean isAsset;
    private NestedIntervalData data;
    private TreeDescriptor treeDescriptor;
    private TeamsIdentifier parentId;
    private TeamsIdentifier childId;
    
    /**
     * Neither constructor sets this, so it stays null unless setContainmentLinkTypeId is called.
     */
    private TeamsIdentifier containmentLinkTypeId;
    
    public TeamsIdentifier getContainmentLinkTypeId() {
		return containmentLinkTypeId;
	}

	public void setContainmentLinkTypeId(TeamsIdentifier containmentLinkTypeId) {
		this.containmentLinkTypeId = containmentLinkTypeId;
	}

    public LinkMatrix() {
    }


    /**
     * isAsset, sequenceNumber and level are unboxed, so a null in any of them throws
     * NullPointerException. Number.longValue drops a fraction, e.g. a Double of 3.7 becomes 3. The
     * four matrix entries are stored as passed.
     */
    public LinkMatrix(TeamsIdentifier childId, Boolean isAsset, TeamsIdentifier parentId, Number sequenceNumber, Boolean detached, TeamsIdentifier treeId
            , BigInteger a11, BigInteger a12, BigInteger a21, BigInteger a22, Number level) {
        this.childId = childId;
        this.isAsset = isAsset;
        this.parentId = parentId;
        this.sequenceNumber = sequenceNumber.longValue();
        this.treeDescriptor = new TreeDescriptor();
        this.treeDescriptor.setTreeId(treeId);
        this.treeDescriptor.setDetached(detached);

        this.data = new NestedIntervalData();
        this.data.setA11(a11);
        this.data.setA12(a12);
        this.data.setA21(a21);
        this.data.setA22(a22);

        this.data.setLevel(level.longValue());
    }

    /**
     * @return the treeDescriptor
     */
    public TreeDescriptor getTreeDescriptor() {
        return treeDescriptor;
    }

    /**
     * @param treeDescriptor the treeDescriptor to set
     */
    public void setTreeDescriptor(TreeDescriptor treeDescriptor) {
        this.treeDescriptor = treeDescriptor;
    }

    /**
     * @return the sequenceNumber
     */
    public long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * @param sequenceNumber the sequenceNumber to set
     */
    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * @return the isAsset
     */
    public boolean isAsset() {
        return isAsset;
    }

    /**
     * @param isAsset the isAsset to set
     */
    public void setAsset(boolean isAsset) {
        this.isAsset = isAsset;
    }


    /**
     * @return the data
     */
    public NestedIntervalData getData() {
        // Returns the held object itself, so changes made through it show up in this link.
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(NestedIntervalData data) {
        this.data = data;
    }

    /**
     * @return the parentId
     */
    public TeamsIdentifier getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(TeamsIdentifier parentId) {
        this.parentId = parentId;
    }

    /**
     * @return the childId
     */
    public TeamsIdentifier getChildId() {
        return childId;
    }

    /**
     * @param childId the childId to set
     */
    public void setChildId(TeamsIdentifier childId) {
        this.childId = childId;
    }
}
