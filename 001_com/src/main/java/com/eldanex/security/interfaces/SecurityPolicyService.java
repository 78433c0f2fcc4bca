package com.eldanex.security.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBean;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;

/**
 * The client API of the security policy session bean.
 */
public interface SecurityPolicyService extends TeamsSessionBean
{
	SecurityPolicy[] retrieveMemberEditableSecurityPolicies(SecuritySession session) throws BaseTeamsException;
}
