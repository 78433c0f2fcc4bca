package com.eldanex.security.session.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.security.SecuritySession;

/**
 * The interface for this stateless session bean. Defines the operations
 * it provides.
 */
public interface AuthenticationService extends TeamsSessionBean {
	
	/**
	 * Logs in with the given login name and password.
	 * @param loginName
	 * @param password
	 * @param clientHost
	 * @return the security session of the logged in user
	 * @throws BaseTeamsException
	 */
	public SecuritySession login(String loginName, String password, String clientHost) 
		throws BaseTeamsException;
	
	/**
	 * Logs in a user that is authenticated externally
	 */
	public SecuritySession loginUsingExternalAuthentication(String loginName, String password, String clientHost) 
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
