/*
 * Gives client code a single entry point to the creative review bean. Each public method logs
 * entry at debug level and packs its arguments into an Object array in the interface's parameter
 * order. It then passes that array and the operation name to the inherited executeEjbMethod, casts
 * the result, logs exit and returns it. The one shared instance is built when the class loads and
 * reached through getInstance. The private constructor registers the local and remote interface
 * classes with BaseServices. The methods keep no state of their own, add no argument checks, and
 * pass nulls through unchanged.
 */
package com.eldanex.creativereview.services;

import com.eldanex.asset.AssetIdentifier;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.creativereview.CreativeReview;
import com.eldanex.creativereview.CreativeReviewConstants;
import com.eldanex.creativereview.CreativeReviewLaunchObject;
import com.eldanex.creativereview.CreativeReviewSortCriteria;
import com.eldanex.creativereview.ProofFile;
import com.eldanex.creativereview.ReviewList;
import com.eldanex.creativereview.Reviewer;
import com.eldanex.creativereview.interfaces.CreativeReviewService;
import com.eldanex.creativereview.interfaces.CreativeReviewServiceLocal;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mirrors each operation of the two review interfaces with the same signature, so callers use this
 * facade rather than looking up the bean themselves.
 */
public class CreativeReviewServices extends BaseServices {
    
        /**
         * Entry messages start with >>> and exit messages with <<<. No method uses finally, so a
         * missing <<< line after a >>> marks a call that threw.
         */
        private static final Log log = LogFactory.getLog(CreativeReviewServices.class);
        /**
         * Created eagerly during class initialisation, so getInstance never returns null and needs
         * no lazy-creation logic.
         */
        private static final CreativeReviewServices _instance = new CreativeReviewServices();


        /**
         * Private, so _instance is the only object of this class. The local interface class is
         * passed to BaseServices before the remote one.
         */
        private CreativeReviewServices()
        {
            super(CreativeReviewServiceLocal.class, CreativeReviewService.class);

        }
        
        public static final CreativeReviewServices getInstance()
        {
            return _instance;
        }
        
        /**
         * The cast to TeamsIdentifier lets a null result through to the caller. A result of any
         * other type fails here with ClassCastException.
         */
        public TeamsIdentifier createReview(CreativeReview aReview, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>createReview");
        	Object[] params = { aReview, aSession };
            TeamsIdentifier aReviewId = (TeamsIdentifier)super.executeEjbMethod("createReview", params);
            log.debug("<<<createReview");
            return aReviewId;
        }
        
        /**
         * Void operations discard executeEjbMethod's return value. A BaseTeamsException it throws
         * propagates before the exit log line runs.
         */
        public void addAssetsToReview(TeamsIdentifier aReviewId, List<AssetIdentifier> aListOfAssets, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>addAssetsToReview");
        	Object[] params = { aReviewId, aListOfAssets, aSession };
            super.executeEjbMethod("addAssetsToReview", params);
            log.debug("<<<addAssetsToReview");
        }
        
        public void removeAssetsFromReview(TeamsIdentifier aReviewId, List<AssetIdentifier> aListOfAssets, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>removeAssetsFromReview");
        	Object[] params = { aReviewId, aListOfAssets, aSession };
            super.executeEjbMethod("removeAssetsFromReview", params);
            log.debug("<<<removeAssetsFromReview");
        }
        
        public void updateReview(CreativeReview aReview, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>updateReview");
        	Object[] params = { aReview, aSession };
            super.executeEjbMethod("updateReview", params);
            log.debug("<<<updateReview");
        }
        
        public CreativeReview retrieveReviewById(TeamsIdentifier aReviewId, CreativeReviewConstants.REVIEWER_RETRIEVAL aReviewerRetrievalFilter, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>retrieveReviewById");
        	Object[] params = { aReviewId, aReviewerRetrievalFilter, aSession };
            CreativeReview aReview = (CreativeReview)super.executeEjbMethod("retrieveReviewById", params);
            log.debug("<<<retrieveReviewById");
            return aReview;
        }
        
        /**
         * isAdmin is autoboxed to Boolean in params. Here the due date precedes the reviewer type,
         * matching the interface's addUserToReview rather than updateReviewer.
         */
        public String addUserToReview(TeamsIdentifier aReviewId, UserIdentifier aUserId, Date aDueDate, TeamsNumberIdentifier aReviewerType, boolean isAdmin, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>addUserToReview");
        	Object[] params = { aReviewId, aUserId, aDueDate, aReviewerType, isAdmin, aSession };
            String returnMessage = (String)super.executeEjbMethod("addUserToReview", params);
            log.debug("<<<addUserToReview");
            return returnMessage;
        }
        
        /**
         * The cast to List<Reviewer> is unchecked: at run time only List is verified. Elements of
         * another type would fail later, when the caller reads them.
         */
        public List<Reviewer> getReviewers(TeamsIdentifier aReviewId, String strSortField, boolean isAsc, SecuritySession aSession) throws BaseTeamsException{
        	List<Reviewer> reviewerList=null;
        	
        	log.debug(">>>getReviewers");
        	Object[] params = { aReviewId, strSortField, isAsc, aSession };
            reviewerList = (List<Reviewer>)super.executeEjbMethod("getReviewers", params);
            log.debug("<<<getReviewers");
            
            return reviewerList;
        }
        
        /**
         * Copies all eleven arguments into params in the interface's exact order, from aUserId
         * through limit and then aSession. start and limit stay boxed Integers, so nulls are
         * forwarded as nulls.
         */
        public ReviewList getReviews(UserIdentifier aUserId, CreativeReviewConstants.REVIEWER_RETRIEVAL aReviewerRetrievalFilter, CreativeReviewConstants.ADMIN_FILTER anAdminFilter, TeamsNumberIdentifier aRole,
        		TeamsNumberIdentifier aStatus, CreativeReviewConstants.TASK_STATUS_FILTER anUserStatusFilter, CreativeReviewSortCriteria aSortCriteriaForReview, CreativeReviewSortCriteria sortCriteriaForTask, Integer start, Integer limit, SecuritySession aSession) 
        		throws BaseTeamsException{
        	log.debug(">>>getReviews");
        	Object[] params = { aUserId, aReviewerRetrievalFilter, anAdminFilter, aRole, aStatus, anUserStatusFilter, aSortCriteriaForReview, sortCriteriaForTask, start, limit, aSession };
            ReviewList aReviews = (ReviewList)super.executeEjbMethod("getReviews", params);
            log.debug("<<<getReviews");
            return aReviews;
        }
        
        /**
         * The user id goes in element 0 and the review id in element 1, reversing the usual order
         * to match the interface declaration.
         */
        public void sendMessage(UserIdentifier aUserId, TeamsIdentifier aReviewId, CreativeReviewConstants.MessageType aMessageType, String message, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>sendMessage");
        	Object[] params = { aUserId, aReviewId, aMessageType, message, aSession };
            super.executeEjbMethod("sendMessage", params);
            log.debug("<<<sendMessage");
        }
        
        public Reviewer getReviewerForReview(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>getReviewerForReview");
        	Object[] params = { aReviewId, aUserId, aSession };
        	Reviewer aUser = (Reviewer)super.executeEjbMethod("getReviewerForReview", params);
            log.debug("<<<getReviewerForReview");
            return aUser;
        }
        
        /**
         * Uses the same unchecked list cast as getReviewers, here for AssetIdentifier elements.
         * isAsc is boxed and forwarded with strSortField as given.
         */
        public List<AssetIdentifier> getReviewAssets(TeamsIdentifier aReviewId, String strSortField, boolean isAsc, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>getReviewAssets");
        	Object[] params = {aReviewId, strSortField, isAsc, aSession };
            List<AssetIdentifier> assetList = (List<AssetIdentifier>)super.executeEjbMethod("getReviewAssets", params);
            log.debug("<<<getReviewAssets");
            
            return assetList;
        }
        
        public void startReview(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>startReview");
        	Object[] params = {aReviewId, aSession };
            super.executeEjbMethod("startReview", params);
            log.debug("<<<startReview");
        }
        
        public void completeReviewTask(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>completeReviewTask");
        	Object[] params = { aReviewId, aUserId, aSession };
            super.executeEjbMethod("completeReviewTask", params);
            log.debug("<<<completeReviewTask");
        }
        
        public void declineReviewTask(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>declineReviewTask");
        	Object[] params = { aReviewId, aUserId, aSession };
            super.executeEjbMethod("declineReviewTask", params);
            log.debug("<<<declineReviewTask");
        }
        
        public void deleteReview(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>deleteReview");
        	Object[] params = { aReviewId, aSession };
            super.executeEjbMethod("deleteReview", params);
            log.debug("<<<deleteReview");
        }
        
        public void removeUserFromReview(TeamsIdentifier aReviewId, UserIdentifier aUserId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>removeUserFromReview");
        	Object[] params = { aReviewId, aUserId, aSession };
            super.executeEjbMethod("removeUserFromReview", params);
            log.debug("<<<removeUserFromReview");
        }
        
        /**
         * The array order here is reviewer type, then due date, then isAdmin, following
         * updateReviewer's declaration rather than addUserToReview's.
         */
        public void updateReviewer(TeamsIdentifier aReviewId, UserIdentifier aUserId, TeamsNumberIdentifier aReviewerType, Date aDueDate, boolean isAdmin, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>updateReviewer");
        	Object[] params = { aReviewId, aUserId, aReviewerType, aDueDate, isAdmin, aSession };
            super.executeEjbMethod("updateReviewer", params);
            log.debug("<<<updateReviewer");
        }
        
        public void closeReview(TeamsIdentifier aReviewId, String aComment, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>closeReview");
        	Object[] params = { aReviewId, aComment, aSession };
            super.executeEjbMethod("closeReview", params);
            log.debug("<<<closeReview");
        }
        
        /**
         * Returns whatever String the bean produces, including null. A result that is not a String
         * throws ClassCastException at this cast.
         */
        public String getReviewAssetStatus(TeamsIdentifier aReviewId, UserIdentifier userId, AssetIdentifier anAssetId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>getReviewAssetStatus");
        	Object[] params = {aReviewId, userId, anAssetId, aSession };
            String status = (String)super.executeEjbMethod("getReviewAssetStatus", params);
            log.debug("<<<getReviewAssetStatus");
            
            return status;
        }
        
        /**
         * launchObjet is overwritten by the cast result, so a null from the bean reaches the
         * caller unchanged.
         */
        public CreativeReviewLaunchObject reviewAssets(TeamsIdentifier aReviewId, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>reviewAssets");
        	CreativeReviewLaunchObject launchObjet=null;
        	Object[] params = {aReviewId, aSession };
            launchObjet = (CreativeReviewLaunchObject)super.executeEjbMethod("reviewAssets", params);
            log.debug("<<<reviewAssets");
            
            return launchObjet;
        }
        
        /**
         * anApprovalStatus is boxed to Integer in params. This method and
         * setReviewAssetApprovalStatus build identical arrays and differ only in the operation
         * name passed on.
         */
        public void updateReviewAssetApprovalStatus(TeamsIdentifier aReviewId, UserIdentifier userId, ProofFile aProofFile, int anApprovalStatus, String approvalComment, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>updateReviewAssetApprovalStatus");
        	Object[] params = { aReviewId, userId, aProofFile, anApprovalStatus, approvalComment, aSession };
            super.executeEjbMethod("updateReviewAssetApprovalStatus", params);
            log.debug("<<<updateReviewAssetApprovalStatus");
        }
        
        /**
         * Dispatch depends on the string literal alone, so the compiler does not check that it
         * matches an interface method name.
         */
        public void setReviewAssetApprovalStatus(TeamsIdentifier aReviewId, UserIdentifier userId, ProofFile aProofFile, int anApprovalStatus, String approvalComment, SecuritySession aSession) throws BaseTeamsException{
        	log.debug(">>>setReviewAssetApprovalStatus");
        	Object[] params = { aReviewId, userId, aProofFile, anApprovalStatus, approvalComment, aSession };
            super.executeEjbMethod("setReviewAssetApprovalStatus", params);
            log.debug("<<<setReviewAssetApprovalStatus");
        }

}
