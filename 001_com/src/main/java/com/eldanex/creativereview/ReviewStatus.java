/*
 * Serializable id-and-name pair for a review's status; both fields are null until set, and nothing
 * checks them.
 */
package com.eldanex.creativereview;

import java.io.Serializable;

public class ReviewStatus implements Serializable {
	private Integer id;
	private String name;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer statusId) {
		this.id = statusId;
	}

	public String getName() {
		return name;
	}
	public void setName(String statusName) {
		this.name = statusName;
	}

}
