/*
 * Serializable id-and-name pair, structurally identical to ReviewStatus but a distinct type, so
 * neither can be passed in place of the other.
 */
package com.eldanex.creativereview;

import java.io.Serializable;

public class ReviewUserStatus implements Serializable {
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
