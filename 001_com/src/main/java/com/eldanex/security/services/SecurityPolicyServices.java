/*
 * Forwards the member-editable policy query to the security policy session bean through one
 * eagerly built instance. It packs the session into an argument array, names the bean method as a
 * string and casts the answer to SecurityPolicy[].
 */
package com.eldanex.security.services;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.services.BaseServices;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.interfaces.SecurityPolicyService;
import com.eldanex.security.interfaces.SecurityPolicyServiceLocal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client API of the security policy session bean.
 *
 * @see SecurityPolicyService
 * @see SecurityPolicyServiceLocal
 */
public final class SecurityPolicyServices extends BaseServices
{
	private static final Log log = LogFactory.getLog(SecurityPolicyServices.class);

	private static final SecurityPolicyServices _instance = new SecurityPolicyServices();

	private SecurityPolicyServices()
	{
		// Gives the base class both the local and the remote interface; nothing in this class
		// chooses between them.
		super(SecurityPolicyServiceLocal.class, SecurityPolicyService.class);
	}

	public static final SecurityPolicyServices getInstance()
	{
		return _instance;
	}

	/**
	 * The policies whose members the session's user may edit.
	 */
	public SecurityPolicy[] retrieveMemberEditableSecurityPolicies(SecuritySession session) throws BaseTeamsException
	{
		log.trace(">>retrieveMemberEditableSecurityPolicies()");
		Object[] params = { session };
		// The compiler does not check the method name string. A null result passes the cast and is
		// returned as null.
		SecurityPolicy[] ret = (SecurityPolicy[]) super.executeEjbMethod("retrieveMemberEditableSecurityPolicies", params);
		log.trace("<<retrieveMemberEditableSecurityPolicies()");
		return ret;
	}
}
