/*
 * Serializable id-and-name pair for an approval state; the setter parameters say status but fill
 * id and name.
 */
package com.eldanex.creativereview;

import java.io.Serializable;

public class ReviewApprovalState implements Serializable {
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
