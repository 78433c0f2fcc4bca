/*
 * Declares the local-view counterpart of CreativeReviewService: the same review operations with
 * identical names, parameter lists, return types and BaseTeamsException clauses, extending
 * TeamsSessionBeanLocal instead. CreativeReviewServices passes this class to its base constructor
 * ahead of the remote interface. It then invokes each operation only by a name string and an
 * ordered Object array. Each declaration here must therefore stay matched, in name and parameter
 * order, to the strings and arrays the facade builds and to the remote interface.
 */
package com.eldanex.creativereview.interfaces;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.creativereview.CreativeReview;
import com.eldanex.creativereview.CreativeReviewConstants;
import com.eldanex.creativereview.CreativeReviewLaunchObject;
import com.eldanex.creativereview.CreativeReviewSortCriteria;
import com.eldanex.creativereview.ProofFile;
import com.eldanex.creativereview.ReviewList;
import com.eldanex.creativereview.Reviewer;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

import java.util.Date;
import java.util.List;

/**
 * The only difference from the remote view is this superinterface; no method declared here differs
 * from its remote twin.
 */
public interface CreativeReviewServiceLocal  extends TeamsSessionBeanLocal{

	/**
	 * Every method ends with a SecuritySession parameter, and the facade always places it last in
	 * the argument array it builds.
	 */
	public TeamsIdentifier createReview(CreativeReview aReview, SecuritySession aSession) throws BaseTeamsException;
	
	public void addAssetsToReview(TeamsIdentifier aReviewId, List<AssetIdentifier> aListOfAssets, SecuritySession aSession) throws BaseTeamsException;
	
	public void removeAssetsFromReview(TeamsIdentifier aReviewId, List<AssetIdentifier> aListOfAssets, SecuritySession aSession) throws BaseTeamsException;
	
	public void updateReview(CreativeReview aReview, SecuritySession aSession) throws BaseTeamsException;
	
	/**
	 * Review and task sort criteria are separate arguments of the same type, review first. A
	 * caller who swaps them gets no compile error, only differently ordered results.
	 */
	public ReviewList getReviews(UserIdentifier aUserId, CreativeReviewConstants.REVIEWER_RETRIEVAL aReviewerRetrievalFilter, CreativeReviewConstants.ADMIN_FILTER anAdminFilter, TeamsNumberIdentifier aRole, TeamsNumberIdentifier aStatus,  CreativeReviewConstants.TASK_STATUS_FILTER aUserStatusFilter, CreativeReviewSortCriteria aSortCriteriaForReview, CreativeReviewSortCriteria sortCriteriaForTask, Integer start, Integer limit, SecuritySession aSession) throws BaseTeamsException;
	
	public CreativeReview retrieveReviewById(TeamsIdentifier aReviewId, CreativeReviewConstants.REVIEWER_RETRIEVAL aReviewerRetrievalFilter, SecuritySession aSession) throws BaseTeamsException;
	
	public List<AssetIdentifier> getReviewAssets(TeamsIdentifier aReviewId, String strSortField, boolean isAsc, SecuritySession aSession) throws BaseTeamsException;
	
	public List<Reviewer> getReviewers(TeamsIdentifier aReviewId, String strSortField, boolean isAsc, SecuritySession aSession) throws BaseTeamsException;
	
	public Reviewer getReviewerForReview(TeamsIdentifier aReviewId, UserIdentifier userId, SecuritySession aSession) throws BaseTeamsException;
	
	/**
	 * This method takes the due date before the reviewer type, while updateReviewer takes the
	 * reviewer type first. Each facade method follows its own declaration, so neither order can be
	 * changed alone.
	 */
	public String addUserToReview(TeamsIdentifier aReviewId, UserIdentifier aUserId, Date aDueDate, TeamsNumberIdentifier aReviewerType, boolean isAdmin, SecuritySession aSession) throws BaseTeamsException;
	
	public void removeUserFromReview(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException;
	
	public void updateReviewer(TeamsIdentifier aReviewId, UserIdentifier aUserId, TeamsNumberIdentifier aReviewerType, Date aDueDate, boolean isAdmin, SecuritySession aSession) throws BaseTeamsException;
	
	/**
	 * This method takes the user id first and the review id second, the reverse of every other
	 * method that takes both.
	 */
	public void sendMessage(UserIdentifier aUserId, TeamsIdentifier aReviewId, CreativeReviewConstants.MessageType aMessageType, String message, SecuritySession aSession) throws BaseTeamsException;
	
	public CreativeReviewLaunchObject reviewAssets(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException;
	
	public void startReview(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException;
	
	public void completeReviewTask(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException;
	
	public void declineReviewTask(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException;
	
	public void deleteReview(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException;
	
	public void closeReview(TeamsIdentifier aReviewId, String aComment, SecuritySession aSession) throws BaseTeamsException;
	
	public String getReviewPdfSummary(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException;
	
	/**
	 * Reads the status back as a String, whereas the two approval methods below take it as an int.
	 */
	public String getReviewAssetStatus(TeamsIdentifier aReviewId, UserIdentifier userId, AssetIdentifier anAssetId, SecuritySession aSession) throws BaseTeamsException;
	
	/**
	 * Both approval methods share this parameter list, and the facade forwards them identically.
	 * Only the method name sent to executeEjbMethod tells them apart.
	 */
	public void updateReviewAssetApprovalStatus(TeamsIdentifier aReviewId, UserIdentifier userId, ProofFile aProofFile, int anApprovalStatus, String approvalComment, SecuritySession aSession) throws BaseTeamsException;
	
	public void setReviewAssetApprovalStatus(TeamsIdentifier aReviewId, UserIdentifier userId, ProofFile aProofFile, int anApprovalStatus, String approvalComment, SecuritySession aSession) throws BaseTeamsException;


}
