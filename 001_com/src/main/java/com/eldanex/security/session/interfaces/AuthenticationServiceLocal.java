package com.eldanex.security.session.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.security.SecuritySession;
import com.eldanex.user.UserIdentifier;

/**
 * Local view of the authentication bean. Besides the remote operations, it declares passwordless
 * logins, session retrieval by id and createLocalSession, so AuthenticationServices reaches those
 * through executeLocalEjbMethod rather than executeEjbMethod.
 */
public interface AuthenticationServiceLocal extends TeamsSessionBeanLocal {
		
	/**
	 * Logs in with the given login name and password.
	 * @param loginName
	 * @param password
	 * @param clientHost
	 * @return the security session of the logged in user
	 * @throws BaseTeamsException
	 */
	public SecuritySession login(String loginName, String password, String clientHost) throws BaseTeamsException;
	
	/**
	 * Takes only an id, with no password digest or client host, unlike retrieveSecuritySession
	 * below.
	 */
	public SecuritySession retrieveSecuritySessionInternal(Long userId) 
		throws BaseTeamsException;

	/**
	 * Retrieve an OTMM session.
	 * @param sessionId
	 * @param userIdentifier
	 * @param passwordDigest
	 * @param clientHost
	 * @throws BaseTeamsException
	 */
	public SecuritySession retrieveSecuritySession(Long sessionId, UserIdentifier userIdentifier, String passwordDigest, String clientHost)
		throws BaseTeamsException;

	/**
	 * Logs out the indicated session.
	 * @param secSession
	 * @throws BaseTeamsException
	 */
	public void logout(SecuritySession secSession) throws BaseTeamsException;
	
	/**
	 * Validates the given user session.
	 * @param secSess
	 * @throws BaseTeamsException
	 */
	public void authenticateUserSession(SecuritySession secSess) throws BaseTeamsException;
	
	/**
	 * Validate user credentials
	 * @param loginName
	 * @param passwordDigest
	 * @return A boolean result to indicate the result of the validation
	 * @throws BaseTeamsException
	 */
	public boolean validateUserCredentials(String loginName, String passwordDigest) 
		throws BaseTeamsException;
	
	/**
	 * Use passwordless login (a.k.a. pre-authorization) to initialize a 
	 * {@link SecuritySession} without a password.
	 * @param loginName
	 * @param clientHost
	 * @throws BaseTeamsException
	 */
	public SecuritySession loginPreAuthorizedUser(String loginName, String clientHost) 
		throws BaseTeamsException;

	/**
	 * Use passwordless login to initialize a {@link SecuritySession} for an FQS authorized user.
	 * @param loginName
	 * @param clientHost
	 * @throws BaseTeamsException
	 */
	public SecuritySession loginFQSAuthorizedUser(String loginName, String clientHost) throws BaseTeamsException;
	
	/**
	 * Use passwordless login to initialize a 
	 * {@link SecuritySession} for a remote user.
	 * @param loginName
	 * @param clientHost
	 * @throws BaseTeamsException
	 */
	public SecuritySession loginRemoteUser(String loginName, String clientHost) 
		throws BaseTeamsException;
	
	/**
	 * Logs in a user that is authenticated externally
	 * @param loginName
	 * @param password
	 * @param clientHost
	 * @throws BaseTeamsException
	 */
	public SecuritySession loginUsingExternalAuthentication(String loginName, String password, String clientHost) 
	throws BaseTeamsException;
      
	/**
	 * Create a new {@link SecuritySession} for the specified user.
	 * @param loginName
	 * @throws BaseTeamsException
	 */
	public SecuritySession createLocalSession(String loginName) 
		throws BaseTeamsException;
	
	/**
	 * Periodically the client can call this method to keep his session alive
	 * @param secSess
	 * @throws BaseTeamsException
	 */
	public void sessionKeepAlive(SecuritySession secSess) throws BaseTeamsException;
	
	/**
	 * Retrieve the security session associated to the specified OTDS ticket
	 * @param otmmSpecificOTDSTicket
	 * @param clientHost
	 * @throws BaseTeamsException
	 */
	public SecuritySession getSecuritySession(String otmmSpecificOTDSTicket, String clientHost) throws BaseTeamsException;
}
