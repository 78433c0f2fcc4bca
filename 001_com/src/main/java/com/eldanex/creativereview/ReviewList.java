/*
 * Bundles a list of CreativeReview objects with a CollectionSummary. Both are held by reference,
 * are null until set, and are exposed as the bean properties reviews and reviewCollectionSummary.
 */
package com.eldanex.creativereview;

import com.eldanex.common.CollectionSummary;

import java.io.Serializable;
import java.util.List;

public class ReviewList implements Serializable {
	private List<CreativeReview> reviewsList;
	private CollectionSummary reviewCollectionSummary;	
	
	public List<CreativeReview> getReviews() {
		return reviewsList;
	}
	public void setReviews(List<CreativeReview> reviews) {
		this.reviewsList = reviews;
	}
	
	public CollectionSummary getReviewCollectionSummary() {
		return reviewCollectionSummary;
	}
	public void setReviewCollectionSummary(CollectionSummary assetCollectionSummary) {
		this.reviewCollectionSummary = assetCollectionSummary;
	}
	
}
