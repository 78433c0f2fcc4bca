package com.eldanex.creativereview;

import java.io.Serializable;

public class CreativeReviewSortCriteria implements Serializable {

	public enum CreativeReviewSortField {
		NAME,
		STATUS,
		DUE_DATE,
		PRIORITY,
		TYPE,
		ROLE,
		DESCRIPTION,
		FOLDER_NAME,
		STARTED_USER_NAME
	};
	
	/**
	 * Defaults to sorting by name, ascending.
	 */
	private CreativeReviewSortField sortField = CreativeReviewSortField.NAME;
	private boolean ascendingSort = true;

	/**
	 * Returns this object's sort order.
	 * 
	 * @return <code>boolean</code> - true means ascending.
	 */
	public boolean getSortOrder() {
		return ascendingSort;
	}

	/**
	 * Sets the sort order to be one of ascending or descending sort.
	 * 
	 * @param asendingSort -
	 *          true means ascending, false means descending
	 */
	public void setSortOrder(boolean asendingSort) {
		this.ascendingSort = asendingSort;
	}

	/**
	 * Returns this object's sort parameter.
	 * 
	 * @return - the <code>CreativeReviewSortField</code> used for sorting
	 */
	public CreativeReviewSortField getSortParameter() {
		return sortField;
	}

	/**
	 * Sets the parameter by which to sort.
	 * 
	 * @param _sortParameter -
	 *          sort parameter
	 */
	public void setSortParameter(CreativeReviewSortField _sortParameter) {
		this.sortField = _sortParameter;
	}
	
    /**
     * Uses only the sort field, so criteria that differ only in direction get the same hash. It
     * throws NullPointerException if the sort field was set to null.
     */
    @Override
    public int hashCode() {
    	return this.sortField.hashCode();
    }	
}
