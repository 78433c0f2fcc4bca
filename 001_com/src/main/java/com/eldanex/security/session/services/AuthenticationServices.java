package com.eldanex.security.session.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.net.HostnameUtils;
import com.eldanex.common.services.BaseServices;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.interfaces.AuthenticationService;
import com.eldanex.security.session.interfaces.AuthenticationServiceLocal;
import com.eldanex.user.UserIdentifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client facade over the authentication bean. Each method packs its arguments into an Object array
 * and dispatches by method name through BaseServices. The array order must match the parameter
 * order of the bean method, and the name must match it exactly.
 */
public class AuthenticationServices extends BaseServices {
	
	private static final Log log = LogFactory.getLog(AuthenticationServices.class);
	/**
	 * One shared instance is created when the class loads; the constructor is protected, so
	 * callers go through getInstance.
	 */
	private static AuthenticationServices _instance = new AuthenticationServices();
	
	/**
	 * These strings name bean methods for dispatch. Renaming an interface method without changing
	 * the matching string breaks the call when it runs, not when it compiles.
	 */
	private static final String LOGIN_METHOD = "login";
	private static final String LOGIN_WITH_PASSWORD_DIGEST_METHOD = "loginWithPasswordDigest";
	private static final String LOGIN_PRE_AUTHORIZED_USER_METHOD = "loginPreAuthorizedUser";
	private static final String LOGIN_REMOTE_USER_METHOD = "loginRemoteUser";
	private static final String LOGIN_FQS_AUTHORIZED_USER_METHOD = "loginFQSAuthorizedUser";
	private static final String LOGIN_USING_EXTERNAL_AUTHENTICATION_METHOD = "loginUsingExternalAuthentication";
	private static final String LOGOUT_METHOD = "logout";
	private static final String AUTHENTICATE_USER_SESSION_METHOD = "authenticateUserSession";
	private static final String VALIDATE_USER_CREDENTIALS_METHOD = "validateUserCredentials";
	private static final String SESSION_KEEP_ALIVE_METHOD = "sessionKeepAlive";
	private static final String GET_SECURITY_SESSION = "getSecuritySession";
	
	protected AuthenticationServices() {
		// Local interface first, remote second. Methods declared only on
		// AuthenticationServiceLocal must be called with executeLocalEjbMethod.
		super(AuthenticationServiceLocal.class, AuthenticationService.class);
	}

  public static final AuthenticationServices getInstance() {
    return _instance;
  }
  
	/**
	 * Logs in with the given login name and password from the local host
	 * @param loginName
	 * @param password
	 * @throws BaseTeamsException
	 */
	public SecuritySession login(String loginName, String password) 
		throws BaseTeamsException {
		log.trace(">>login");
		// The client host is this process's own hostname, because these overloads take no
		// clientHost argument.
		String clientHost = HostnameUtils.getHostname();
  	// Order must match login(loginName, password, clientHost) on the bean interface.
  	Object[] params = new Object[] {loginName, password, clientHost};
	  SecuritySession session = (SecuritySession) super.executeEjbMethod(LOGIN_METHOD, params);
	  log.trace("<<login");
	  return session;
	}
	
	/**
	 * Retrieve an OTMM session.
	 * @param sessionId
	 * @param userIdentifier
	 * @param passwordDigest
	 * @throws BaseTeamsException
	 */
	public SecuritySession retrieveSecuritySession(Long sessionId, 
                                                 UserIdentifier userIdentifier, 
                                                 String passwordDigest) 
    throws BaseTeamsException {
      // Passes a null client host to the four-argument overload.
      return retrieveSecuritySession(sessionId, userIdentifier, passwordDigest, null);
  }

  /**
   * Retrieve an OTMM session.
   * @param sessionId
   * @param userIdentifier
   * @param passwordDigest
   * @param clientHost
   * @throws BaseTeamsException
   */
  public SecuritySession retrieveSecuritySession(Long sessionId, 
                                                 UserIdentifier userIdentifier, 
                                                 String passwordDigest,
                                                 String clientHost) 
    throws BaseTeamsException {
    log.trace(">>retrieveSecuritySession()");
    Object[] params = new Object[] {sessionId, userIdentifier, passwordDigest, clientHost};
    // The method name is a literal here, not a constant, and must match AuthenticationServiceLocal
    // exactly. This uses the local path because the remote interface does not declare it.
    SecuritySession ret = (SecuritySession) super.executeLocalEjbMethod("retrieveSecuritySession", params);
    log.trace("<<retrieveSecuritySession()");
    return ret;
  }


	/**
	 * retrieve an OTMM session
	 * @param sessionId
	 * @throws BaseTeamsException
	 */
	public SecuritySession retrieveSecuritySessionInternal(Long sessionId) 
		throws BaseTeamsException {
		log.trace(">>retrieveSecuritySessionInternal()");
		Object[] params = new Object[] {sessionId};
	  SecuritySession ret = (SecuritySession) super.executeLocalEjbMethod("retrieveSecuritySessionInternal", params);
    log.trace("<<retrieveSecuritySessionInternal()");
	  return ret;
	}


  /**
   * Always throws BaseTeamsException wrapping an UnsupportedOperationException. No bean call is
   * made, and the exit trace is never logged.
   */
  @Deprecated
	public SecuritySession loginWithPasswordDigest(String loginName, 
		String passwordDigest) throws BaseTeamsException {
		log.trace(">>loginWithPasswordDigest");
		UnsupportedOperationException uoe = new UnsupportedOperationException();
		throw new BaseTeamsException(
		    "Operation is not supported",
		    "This operation is deprecated and is not supported any more",
		    uoe);
	}
	
	/**
	 * Log in a pre-authorized user and retrieve an OTMM session
	 * @param loginName
	 * @throws BaseTeamsException
	 */
	public SecuritySession loginPreAuthorizedUser(String loginName) 
		throws BaseTeamsException {
		log.trace(">>loginPreAuthorizedUser");
		String clientHost = HostnameUtils.getHostname();
  	Object[] params = new Object[] {loginName, clientHost};
	  // Passwordless: only the login name and host are sent. Declared only on the local interface,
	  // hence the local call path.
	  SecuritySession session = (SecuritySession) super.executeLocalEjbMethod(LOGIN_PRE_AUTHORIZED_USER_METHOD, params);
	  log.trace("<<loginPreAuthorizedUser");
	  return session;
	}

	public SecuritySession loginFQSAuthorizedUser(String loginName) 
		throws BaseTeamsException {
		log.trace(">>loginFQSAuthorizedUser");
		String clientHost = HostnameUtils.getHostname();
  	Object[] params = new Object[] {loginName, clientHost};
	  // Same passwordless pattern as loginPreAuthorizedUser, and also local only.
	  SecuritySession session = (SecuritySession) super.executeLocalEjbMethod(LOGIN_FQS_AUTHORIZED_USER_METHOD, params);
	  log.trace("<<loginFQSAuthorizedUser");
	  return session;
	}
	
	/**
	 * Log in a remote user and retrieve an OTMM session
	 * @param loginName
	 * @throws BaseTeamsException
	 */
	public SecuritySession loginRemoteUser(String loginName) 
		throws BaseTeamsException {
		log.trace(">>loginRemoteUser");
		String clientHost = HostnameUtils.getHostname();
  	Object[] params = new Object[] {loginName, clientHost};
	  // Same passwordless pattern, and also local only.
	  SecuritySession session = (SecuritySession) super.executeLocalEjbMethod(LOGIN_REMOTE_USER_METHOD, params);
	  log.trace("<<loginRemoteUser");
	  return session;
	}
	
	/**
	 * Log in a user that is authenticated externally
	 * @param loginName
	 * @param password
	 * @throws BaseTeamsException
	 */
  @Deprecated
	public SecuritySession loginUsingExternalAuthentication(String loginName, String password) 
		throws BaseTeamsException {
		log.trace(">>loginUsingExternalAuthentication");
		String clientHost = HostnameUtils.getHostname();
  	Object[] params = new Object[] {loginName, password, clientHost};
	  // Still dispatches to the bean over the remote path even though it is marked deprecated.
	  SecuritySession session = (SecuritySession) super.executeEjbMethod(LOGIN_USING_EXTERNAL_AUTHENTICATION_METHOD, params);
	  log.trace("<<loginUsingExternalAuthentication");
	  return session;
	}
	
	/**
	 * Logs out the indicated session.
	 * @param secSession
	 * @throws BaseTeamsException
	 */
	public void logout(SecuritySession secSession) throws BaseTeamsException {
	  log.trace(">>logout");
  	Object[] params = new Object[] {secSession};
	  super.executeEjbMethod(LOGOUT_METHOD, params);
	  log.trace("<<logout");
	}
	
	/**
	 * Validates the given user session.
	 * @param securitySession
	 * @throws BaseTeamsException
	 */
	public void authenticateUserSession(SecuritySession securitySession) throws BaseTeamsException {
	  log.trace(">>authenticateUserSession");
  	Object[] params = new Object[] {securitySession};
	  super.executeEjbMethod(AUTHENTICATE_USER_SESSION_METHOD, params);
	  log.trace("<<authenticateUserSession");
	}
	
	/**
	 * Validate user credentials
	 * @param loginName
	 * @param passwordDigest
	 * @return A boolean result to indicate the result of the validation
	 * @throws BaseTeamsException
	 */
	public boolean validateUserCredentials(String loginName, String passwordDigest) 
		throws BaseTeamsException {
	  log.trace(">>validateUserCredentials");
  	Object[] params = new Object[] {loginName, passwordDigest};
	  // The bean must return a non-null Boolean. Otherwise booleanValue below throws
	  // NullPointerException.
	  Boolean validated = (Boolean) super.executeEjbMethod(
    VALIDATE_USER_CREDENTIALS_METHOD, params);
	  log.trace("<<validateUserCredentials");
	  return validated.booleanValue();
	}	
	
	/**
	 * Periodically the client can call this method to keep his session alive
	 * @param secSess
	 * @throws BaseTeamsException
	 */
	public void sessionKeepAlive(SecuritySession secSess) throws BaseTeamsException {
	  log.trace(">>sessionKeepAlive");
	  Object[] params = new Object[] {secSess};
	  super.executeEjbMethod(SESSION_KEEP_ALIVE_METHOD, params);
	  log.trace("<<sessionKeepAlive");
  }
	
	/**
	 * Retrieve the security session associated to the specified OTDS ticket
	 * @param otmmSpecificOTDSTicket
	 * @throws BaseTeamsException
	 */
	public SecuritySession getSecuritySession(String otmmSpecificOTDSTicket) 
		throws BaseTeamsException {
	  log.trace(">>getSecuritySession");
  	// Hostname of this process, not of the caller that holds the ticket.
  	String clientHost = HostnameUtils.getHostname();
    Object[] params = new Object[] {otmmSpecificOTDSTicket, clientHost};
	  SecuritySession securitysession = (SecuritySession) super.executeEjbMethod(GET_SECURITY_SESSION, params);
	  log.trace("<<getSecuritySession");
	  return securitysession;
	}

}
