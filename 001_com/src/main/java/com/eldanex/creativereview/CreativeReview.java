/*
 * Holds one creative review as a plain serializable bean that JAXB can also bind as a review
 * element. It carries identity, display text, type, priority, status, lifecycle dates, the users
 * who owned, started, closed or deleted it, and its reviewers. Every field is set and read through
 * its own getter and setter, and nothing is validated, derived or kept in step between fields.
 */
package com.eldanex.creativereview;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.user.UserIdentifier;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Creative Review object contains internal Creative Review information used for creating and updating reviews.
 * 
 */
@XmlRootElement(name = "review")
public class CreativeReview implements Serializable {

	private TeamsIdentifier id;
	private String name;
	/**
	 * Identifier of the owning user; initiatorName is a separate display string, and no code here
	 * keeps the two consistent.
	 */
	private UserIdentifier ownerUserId;
	private String initiatorName;
	/**
	 * Identifies the reviewed item, which is separate from id, the review's own identifier.
	 */
	private TeamsIdentifier reviewItemId;
	private String folderName;
	private String description;
	private ReviewType type;
	private ReviewPriority priority;
	private Date created;
	private Date completed;
	private Date dueDate;
	private ReviewStatus status;
	/**
	 * Defaults to false and is independent of deleted and deleteUserId, so setting the flag
	 * records neither who deleted the review nor when.
	 */
	private boolean isDeleted;
	private String closingComments;
	private UserIdentifier closeUserId;
	private UserIdentifier deleteUserId;
	/**
	 * startUserId and startedUser follow the same pattern as the owner pair: an identifier and a
	 * display name, set separately.
	 */
	private UserIdentifier startUserId;
	private String startedUser;
	private Date started;
	private Date deleted;

	/**
	 * Null until setReviewers is called; the setter keeps the caller's list itself, so later
	 * changes to that list show through getReviewers.
	 */
	private List<Reviewer> reviewers;

	/**
	 * Constructor.
	 */
	public CreativeReview() {
	}

	/**
	 * Sets only the identifier; every other field stays null, and isDeleted stays false.
	 */
	public CreativeReview(TeamsIdentifier id) {
		this.id = id;
	}

	public TeamsIdentifier getId() {
		return id;
	}

	public void setId(TeamsIdentifier id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UserIdentifier getOwnerUserId() {
		return ownerUserId;
	}

	public void setOwnerUserId(UserIdentifier ownerUserId) {
		this.ownerUserId = ownerUserId;
	}

	public TeamsIdentifier getReviewItemId() {
		return reviewItemId;
	}

	public void setReviewItemId(TeamsIdentifier reviewItemId) {
		this.reviewItemId = reviewItemId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ReviewType getType() {
		return type;
	}

	public void setType(ReviewType type) {
		this.type = type;
	}

	public ReviewPriority getPriority() {
		return priority;
	}

	public void setPriority(ReviewPriority priority) {
		this.priority = priority;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getCreated() {
		return this.created;
	}

	public void setCompleted(Date completed) {
		this.completed = completed;
	}

	public Date getCompleted() {
		return this.completed;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public ReviewStatus getStatus() {
		return status;
	}

	public void setStatus(ReviewStatus status) {
		this.status = status;
	}

	/**
	 * Named getIsDeleted rather than isDeleted, so bean tools see a property called isDeleted,
	 * paired with setIsDeleted.
	 */
	public boolean getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getClosingComments() {
		return closingComments;
	}

	public void setClosingComments(String closingComments) {
		this.closingComments = closingComments;
	}

	public UserIdentifier getCloseUserId() {
		return closeUserId;
	}

	public void setCloseUserId(UserIdentifier closeUserId) {
		this.closeUserId = closeUserId;
	}

	public UserIdentifier getDeleteUserId() {
		return deleteUserId;
	}

	public void setDeleteUserId(UserIdentifier deleteUserId) {
		this.deleteUserId = deleteUserId;
	}

	public UserIdentifier getStartUserId() {
		return startUserId;
	}

	public void setStartUserId(UserIdentifier startUserId) {
		this.startUserId = startUserId;
	}

	public void setStarted(Date started) {
		this.started = started;
	}
	
	public Date getStarted() {
		return this.started;
	}

	public void setDeleted(Date deleted) {
		this.deleted = deleted;
	}
	
	public Date getDeleted() {
		return this.deleted;
	}

	public String getStartedUser() {
		return startedUser;
	}

	public void setStartedUser(String startedUser) {
		this.startedUser = startedUser;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getInitiatorName() {
		return initiatorName;
	}

	public void setInitiatorName(String initiator) {
		this.initiatorName = initiator;
	}

	public void setReviewers(List<Reviewer> reviewers) {
		this.reviewers = reviewers;
	}

	public List<Reviewer> getReviewers() {
		return reviewers;
	}

}
