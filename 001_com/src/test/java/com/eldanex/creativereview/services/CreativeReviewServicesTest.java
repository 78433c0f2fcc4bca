/*
 * Checks that each CreativeReviewServices call reaches the remote CreativeReviewBean recorded by
 * StubAppServer, in order and with the caller's arguments unchanged. Only the limit argument of
 * getReviews is checked among its many arguments.
 */
package com.eldanex.creativereview.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.creativereview.CreativeReview;
import com.eldanex.creativereview.CreativeReviewConstants;
import com.eldanex.creativereview.ProofFile;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.security.SecuritySession;
import com.eldanex.stubs.appserver.StubAppServer;
import com.eldanex.user.UserIdentifier;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class CreativeReviewServicesTest
{
	@Test
	void reviewCallsReachTheCreativeReviewBeanWithTheCallersArguments() throws Exception
	{
		// Clearing first makes index 0 the createReview call of this test.
		StubAppServer.clearCalls();
		CreativeReviewServices services = CreativeReviewServices.getInstance();
		SecuritySession session = new SecuritySession();
		CreativeReview review = new CreativeReview();
		TeamsIdentifier reviewId = new TeamsIdentifier("R1");
		UserIdentifier user = new UserIdentifier("jdoe");
		TeamsNumberIdentifier role = new TeamsNumberIdentifier(40L);
		Date due = new Date();
		ProofFile proof = new ProofFile();

		services.createReview(review, session);
		// The primitive true is recorded boxed, so the expected list uses Boolean.TRUE.
		services.addUserToReview(reviewId, user, due, role, true, session);
		services.sendMessage(user, reviewId, CreativeReviewConstants.MessageType.OVERDUE, "late", session);
		// The int 2 is recorded as an Integer and compares equal to the literal below.
		services.setReviewAssetApprovalStatus(reviewId, user, proof, 2, "ok", session);
		// Most filters are left null; only the role and the last number, 20, carry values.
		assertNotNull(services.getReviews(user, CreativeReviewConstants.REVIEWER_RETRIEVAL.ALL, null, role, null,
				null, null, null, null, 20, session));

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(5, calls.size());
		assertEquals("eldanex/CreativeReviewBean/remote", calls.get(0).bean);
		assertEquals(Arrays.asList(review, session), calls.get(0).args);
		assertEquals(Arrays.asList(reviewId, user, due, role, Boolean.TRUE, session), calls.get(1).args);
		assertEquals(Arrays.asList(user, reviewId, CreativeReviewConstants.MessageType.OVERDUE, "late", session), calls.get(2).args);
		assertEquals(Arrays.asList(reviewId, user, proof, 2, "ok", session), calls.get(3).args);
		assertEquals("getReviews", calls.get(4).method);
		// Index 9 is the tenth argument, the 20 just before the session.
		assertEquals(20, calls.get(4).args.get(9));
	}
}
