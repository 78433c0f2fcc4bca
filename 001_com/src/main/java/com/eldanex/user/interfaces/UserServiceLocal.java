package com.eldanex.user.interfaces;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.interfaces.TeamsSessionBeanLocal;
import com.eldanex.role.RoleIdentifier;
import com.eldanex.security.AdministratorCriteria;
import com.eldanex.security.SecurityPolicy;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.UserCriteria;
import com.eldanex.security.UserGroup;
import com.eldanex.user.ClientSession;
import com.eldanex.user.TeamsUser;
import com.eldanex.user.UserDepartment;
import com.eldanex.user.UserIdentifier;
import com.eldanex.user.UserProperties;

import java.util.List;

public interface UserServiceLocal extends TeamsSessionBeanLocal
{
     
    /**
     * Retrieves a list of the user departments.
     *
     * @param securitySession class encapsulating information about the user
     *
     * @return an Array of UserDepartment objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public UserDepartment[] retrieveUserDepartments
        (SecuritySession securitySession)
        throws BaseTeamsException;
    
  
    /**
     * Retrieves a list of Users satisfying the search criteria.
     *
     * @param userCriteria the UserCriteria instance encapsulating the 
     * search criteria
     *
     *@return a List of TeamsUser objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public List retrieveUsers
        (UserCriteria userCriteria,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves a count of enabled Users.
     *
     * @return a Integer containg the count of enabled users
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public Integer retrieveEnabledUserCount
        (SecuritySession securitySession)
        throws BaseTeamsException;

    
    /**
     * Retrieves a list of Administrators satisyfing the search criteria
     *
     * @param administratorCriteria the AdministratorCriteria instance
     * encapsulating the search criteria
     *
     *@return a List of Administrator objects.  Note that Administrator 
     * objects may contain either: (a) a UserGroup, or a SecurityPolicy, and 
     * the associated User; or (b) a UserGroup, or a SecurityPolicy.  If part 
     * (b) then the List will only contain those objects that the user has 
     * rights to see
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public List retrieveAdministrators
        (AdministratorCriteria administratorCriteria,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Creates a new User with the specified parameters
     *
     * @param teamsUser the TeamsUser that the User is to assume
     * @param userGroups the List of UserGroup objects that this User is to
     * belong to.
     * @param administratesUserGroups a Boolean indicating that this User is 
     * to administrate user groups.
     * @param administratesSecurityPolicies a Boolean indicating that this User 
     * is to administrate security policies.
     * @param password the password to be assigned to the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return the TeamsUser comprising the definition of the User created
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser createUser
        (TeamsUser teamsUser,
         List userGroups,
         Boolean administratesUserGroups,
         Boolean administratesSecurityPolicies,
         String password,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Creates a new Eldanex User with the specified parameters
     *
     * @param teamsUser the TeamsUser that the User is to assume
     * @param userGroups the List of UserGroup objects that this User is to
     * belong to.
     * @param administratesUserGroups a Boolean indicating that this User is 
     * to administrate user groups.
     * @param administratesSecurityPolicies a Boolean indicating that this User 
     * is to administrate security policies.
     * @param password the password to be assigned to the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return the TeamsUser comprising the definition of the User created
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser createEldanexUser
        (TeamsUser teamsUser,
         List userGroups,
         Boolean administratesUserGroups,
         Boolean administratesSecurityPolicies,
         String password,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Updates an existing Eldanex User's definition with the specified parameters.
     *
     * @param teamsUser the TeamsUser that the User is to assume
     * @param userGroups the List of UserGroup objects that this User is to
     * belong to.
     * @param administratesUserGroups a Boolean indicating that this User is 
     * to administrate user groups.
     * @param administratesSecurityPolicies a Boolean indicating that this User 
     * is to administrate security policies.
     * @param password the password to be assigned to the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return the TeamsUser comprising the definition of the User updated
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser updateEldanexUser
        (TeamsUser teamsUser,
         List userGroups,
         Boolean administratesUserGroups,
         Boolean administratesSecurityPolicies,
         String password,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Updates an existing User's definition with the specified parameters.
     *
     * @param teamsUser the TeamsUser that the User is to assume
     * @param userGroups the List of UserGroup objects that this User is to
     * belong to.
     * @param administratesUserGroups a Boolean indicating that this User is 
     * to administrate user groups.
     * @param administratesSecurityPolicies a Boolean indicating that this User 
     * is to administrate security policies.
     * @param password the password to be assigned to the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return the TeamsUser comprising the definition of the User updated
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser updateUser
        (TeamsUser teamsUser,
         List userGroups,
         Boolean administratesUserGroups,
         Boolean administratesSecurityPolicies,
         String password,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Updates an existing user's definition with the specified parameters.
     *
     * @param userIdentifier the UserIdentifier of the User that is to be updated.
     * @param firstName the User's first name.
     * @param lastName the User's last name.
     * @param emailAddress the User's email address.
     * @param department the User's department.
     * @param userRoleIdentifier the User's RoleIdentifier.
     * @param securitySession an object encapsulating information about the user
     *
     * @return the TeamsUser comprising the new definition of the User
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser updateBasicUser
        (UserIdentifier userIdentifier,
         String firstName,
         String lastName,
         String emailAddress,
         String department,
         RoleIdentifier userRoleIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Deletes a user specified by userIdentifier
     *
     * @param userIdentifier the UserIdentifier of the User to be deleted
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void deleteEldanexUser
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Deletes a user specified by userIdentifier
     *
     * @param userIdentifier the UserIdentifier of the User to be deleted
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void deleteUser
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Changes the password of the user specified by userName
     *
     * @param userName the user name of the User
     * @param currentPassword the User's current password
     * @param newPassword the User's new password
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void changeUserPassword
        (String userName,
         String currentPassword,
         String newPassword,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Updates the disabled flag of the user specified by userIdentifier
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param disabled a boolean flag indicating if the user is to be disabled or not
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void updateUserDisabledFlag
        (UserIdentifier userIdentifier,
         Boolean disabled,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Copies the user preferences from one user to another.
     *
     * @param sourceUserIdentifier the UserIdentifier of the User from whom 
     * preferences are to be copied
     * @param targetUserIdentifier the UserIdentifier of the User to whom 
     * preferences are to be copied
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void copyUserPreferences
        (UserIdentifier sourceUserIdentifier,
         UserIdentifier targetUserIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;
    

    /**
     * Retrieves the users specified by userIdentifiers
     *
     * @param userIdentifiers an array of UserIdentifiers specifying the users of interest
     * @param securitySession an object encapsulating information about the user
     *
     * @return an array of TeamsUser objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser[] retrieveTeamsUsers
        (UserIdentifier[] userIdentifiers,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Grants the CandidateUserGroupAdministrator role to a User
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void grantCandidateUserGroupAdministrator
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Revokes the CandidateUserGroupAdministrator role from a User
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void revokeCandidateUserGroupAdministrator
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Grants the CandidateSecurityPolicyAdministrator role to a User
     *
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void grantCandidateSecurityPolicyAdministrator
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Revokes the CandidateSecurityPolicyAdministrator role from a User
     *
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void revokeCandidateSecurityPolicyAdministrator
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;
    

    /**
     * Retrieves a List of the UserGroups to which a specified User has membership
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return an array of UserGroup objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public UserGroup[] retrieveUsersUserGroups
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves a List of the UserGroups to which a specified User has been
     * assigned CandidateUserGroupAdministrator rights.
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return an array of UserGroup objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public UserGroup[] retrieveAdministratorUserGroups
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves a List of the SecurityPolicies to which a specified User has been
     * assigned CandidateSecurityPolicyAdministrator rights.
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return an array of SecurityPolicy objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public SecurityPolicy[] retrieveAdministratorSecurityPolicies
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Checks if a User has the CandidateUserGroupAdministrator role
     *
     * @param userIdentifier the UserIdentifier of the User
     * @param securitySession an object encapsulating information about the user
     *
     * @return a Boolean indicating if the User has the 
     * CandidateUserGroupAdministrator role
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public Boolean retrieveIsUserGroupCandidateAdministrator
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Checks if a User has the CandidateSecurityPolicyAdministrator role
     *
     * @param securitySession an object encapsulating information about the user
     *
     * @return a Boolean indicating if the User has the 
     * CandidateSecurityPolicyAdministrator role
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public Boolean retrieveIsSecurityPolicyCandidateAdministrator
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves a List of the Users that belong to the candidate UserGroup
     * administration scope of a specified User with the 
     * CandidateUserGroupAdministrator role.
     *
     * @param securitySession an object encapsulating information about the user
     *
     * @return an array of TeamsUser objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser[] retrieveUserGroupAdministratorsUsers
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves a List of All Logged In ClientSessions in the repository.
     *
     * @param securitySession an object encapsulating information about the user
     *
     * @return an array of ClientSession objects
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public ClientSession[] retrieveAllClientSessions
        (SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves the User properties.
     *
     * @param userIdentifier identifies the user whose properties
     * are to be returned
     * @param securitySession an object encapsulating information about the user
     *
     * @return a UserProperties object
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public UserProperties retrieveUserProperties
        (UserIdentifier userIdentifier,
         SecuritySession securitySession)
        throws BaseTeamsException;
    
    
    /**
     * Returns an array of users for the specified logins.
     *
     * @param loginNames a String[] object containing the user login names.
     * @param securitySession an object encapsulating information about the user
     * 
     * @return a TeamsUser[] object.
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public TeamsUser[] retrieveTeamsUsersByLoginName 
        (String[] loginNames, SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Resets the user password of the user with the given login name.
     *
     * @param loginName the user name
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void resetUserPasswordByLoginName
        (String loginName)
        throws BaseTeamsException;

    
    /**
     * Resets the user password of the user with the given email address.
     *
     * @param emailAddress the email address of the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public void resetUserPasswordByEmailAddress 
        (String emailAddress)
        throws BaseTeamsException;

    /**
     * Checks if the specified user is from synchronized user partition
     *
     * @param userName user name of the user to be checked
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     *
     * @return Boolean 
     */
    public Boolean isUserFromSynchronizedUserPartition
        (String userName,
         com.eldanex.security.SecuritySession securitySession)
        throws BaseTeamsException;

    /**
     * Retrieves Domain name of the specified user
     *
     * @param userName user name
     * @param securitySession an object encapsulating information about the user
     *
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     *
     * @return String 
     */
    public String retrieveDomainNameByLoginName
        (String userName,
         com.eldanex.security.SecuritySession securitySession)
        throws BaseTeamsException;


    /**
     * Retrieves a page of Users (<code>TeamsUser</code>) for a given <code>UserCriteria</code>
     *
     * @param userCriteria the user specified criteria
     * @param startIndex the index of the first object to be returned
     * @param pageSize the number of objects to be retrieved
     * @param securitySession passed security session
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
     public java.util.List<TeamsUser> retrievePagedUsers(UserCriteria userCriteria,
                                                         int startIndex,
                                                         int pageSize,
                                                         SecuritySession securitySession)
                                     throws BaseTeamsException;

    /**
     * Returns the size of the user list filtered by <code>UserCriteria</code>
     *
     * @param userCriteria specified user criteria.
     * @param securitySession passed security session
     * @exception BaseTeamsException Generic exception thrown in Eldanex
     */
    public Integer retrievePagedUsersCount(UserCriteria userCriteria,
                                           SecuritySession securitySession)
            throws BaseTeamsException;


}
