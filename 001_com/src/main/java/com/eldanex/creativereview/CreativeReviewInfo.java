/*
 * Pairs a review identifier with one user's status on that review, held as a plain string; both
 * fields are null until set.
 */
package com.eldanex.creativereview;

import com.eldanex.entity.TeamsIdentifier;

public class CreativeReviewInfo {
	private TeamsIdentifier reviewId;
	private String userReviewStatus;
	
	public String getUserReviewStatus() {
		return userReviewStatus;
	}
	public void setUserReviewStatus(String userReviewStatus) {
		this.userReviewStatus = userReviewStatus;
	}
	public TeamsIdentifier getReviewId() {
		return reviewId;
	}
	public void setReviewId(TeamsIdentifier reviewId) {
		this.reviewId = reviewId;
	}
}
