/*
 * Serializable value holder for one logged-on client session: the user, the machine and role they
 * use, when they logged on and last pinged, whether the client is web-based, and an optional
 * single sign-on token. Three constructors fill different subsets of fields, and any field left
 * out keeps its Java default of null, 0 or false. Equality and hash code are computed from the
 * same eight fields. Instances can therefore serve as hash keys as long as those fields are not
 * changed while stored.
 */
package com.eldanex.user;

import java.io.Serializable;
import java.util.Date;

/**
* This is a data object to wrap a ClientSession
*/

public class ClientSession implements Serializable {
    /**
     * A primitive long, so an unset session has id 0 rather than null.
     */
    private long sessionId;
    private String userId;
    private String loginName;
    private String userName;
    private String clientMachineAddress;
    /**
     * Constructors and setters store the Date reference itself, so a caller that later mutates its
     * Date also changes this session's value and hash code.
     */
    private Date timeLoggedOn;
    private Date timePinged;
    private String roleName;
    private boolean isWebClient;
    /**
     * Only the ssoToken constructor and setSsoToken assign this; the other constructors leave it
     * null.
     */
    private String ssoToken;

    // indicates which system is using the session
    @Deprecated
    private String internalId;

    /**
     * Leaves every field at its default; callers fill the object through the setters.
     */
    public ClientSession()
    {

    }

    @Deprecated
    public ClientSession(long sessionId, String userId, String loginName,
            String userName, String clientMachineAddress, Date timeLoggedOn,
            Date timePinged, String roleName, boolean isWebClient, final String internalId) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.loginName = loginName;
        this.userName = userName;
        this.clientMachineAddress = clientMachineAddress;
        this.timeLoggedOn = timeLoggedOn;
        this.timePinged = timePinged;
        this.roleName = roleName;
        this.isWebClient = isWebClient;
        this.internalId = internalId;
    }

    /**
     * Like the deprecated constructor but without internalId; both internalId and ssoToken stay
     * null.
     */
    public ClientSession(long sessionId, String userId, String loginName,
            String userName, String clientMachineAddress, Date timeLoggedOn,
            Date timePinged, String roleName, boolean isWebClient) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.loginName = loginName;
        this.userName = userName;
        this.clientMachineAddress = clientMachineAddress;
        this.timeLoggedOn = timeLoggedOn;
        this.timePinged = timePinged;
        this.roleName = roleName;
        this.isWebClient = isWebClient;
    }

    /**
     * Argument order picks the overload: a String after roleName followed by a boolean lands here
     * as ssoToken, while a boolean followed by a String goes to the deprecated constructor and
     * sets internalId instead.
     */
    public ClientSession(long sessionId, String userId, String loginName,
            String userName, String clientMachineAddress, Date timeLoggedOn,
            Date timePinged, String roleName, String ssoToken, boolean isWebClient)
    {
        this.sessionId = sessionId;
        this.userId = userId;
        this.loginName = loginName;
        this.userName = userName;
        this.clientMachineAddress = clientMachineAddress;
        this.timeLoggedOn = timeLoggedOn;
        this.timePinged = timePinged;
        this.roleName = roleName;
        this.isWebClient = isWebClient;
        this.ssoToken = ssoToken;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public long getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(long sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getClientMachineAddress() {
        return clientMachineAddress;
    }

    public void setClientMachineAddress(String clientMachineAddress)
    {
        this.clientMachineAddress = clientMachineAddress;
    }

    public Date getTimeLoggedOn() {
        return timeLoggedOn;
    }

    public void setTimeLoggedOn(Date timeLoggedOn) {
        this.timeLoggedOn = timeLoggedOn;
    }

    public Date getTimePinged() {
        return timePinged;
    }

    public void setTimePinged(Date timePinged) {
        this.timePinged = timePinged;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isWebClient() {
        return isWebClient;
    }

    public void setWebClient(boolean isWebClient) {
        this.isWebClient = isWebClient;
    }

    // should not be used
    @Deprecated
    public String getInternalId() {
        return internalId;
    }

    // should not be used
    @Deprecated
    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getSsoToken() {
        return ssoToken;
    }

    public void setSsoToken(String ssoToken) {
        this.ssoToken = ssoToken;
    }

    /**
     * Two sessions are equal when sessionId, isWebClient, clientMachineAddress, roleName,
     * timeLoggedOn, timePinged, userId and userName all match. loginName, ssoToken and internalId
     * are ignored, so sessions differing only in those compare equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ( !( o instanceof ClientSession ) ) return false;

        ClientSession clientSession = (ClientSession) o;

        if ( isWebClient != clientSession.isWebClient ) return false;
        if ( sessionId != clientSession.sessionId ) return false;
        // Each null-safe check lets a null field match only a null field on the other side;
        // otherwise it delegates to that field type's own equals.
        if ( clientMachineAddress != null ?
             !clientMachineAddress.equals( clientSession.clientMachineAddress ) :
             clientSession.clientMachineAddress != null )
        {
            return false;
        }
        if ( roleName != null ? !roleName.equals( clientSession.roleName ) :
             clientSession.roleName != null )
        {
            return false;
        }
        if ( timeLoggedOn != null ? !timeLoggedOn.equals( clientSession.timeLoggedOn ) :
             clientSession.timeLoggedOn != null )
        {
            return false;
        }
        if ( timePinged != null ? !timePinged.equals( clientSession.timePinged ) :
             clientSession.timePinged != null )
        {
            return false;
        }
        if ( userId != null ? !userId.equals( clientSession.userId ) : clientSession.userId != null ) return false;
        if ( userName != null ? !userName.equals( clientSession.userName ) : clientSession.userName != null ) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        int result;
        // Folds the 64-bit sessionId into 32 bits by XOR of its high and low halves; for example,
        // sessionId 0x100000001 gives 0x100000000, whose low 32 bits are 0.
        result = (int) ( sessionId ^ ( sessionId >>> 32 ) );
        // Each later field is mixed in as 29 * result + fieldHash, with null counting as 0; the
        // field set matches equals, so equal sessions always get equal hashes.
        result = 29 * result + ( userId != null ? userId.hashCode() : 0 );
        result = 29 * result + ( userName != null ? userName.hashCode() : 0 );
        result = 29 * result + ( clientMachineAddress != null ?
                                 clientMachineAddress.hashCode() :
                                 0 );
        result = 29 * result + ( timeLoggedOn != null ? timeLoggedOn.hashCode() : 0 );
        result = 29 * result + ( timePinged != null ? timePinged.hashCode() : 0 );
        result = 29 * result + ( roleName != null ? roleName.hashCode() : 0 );
        result = 29 * result + ( isWebClient ? 1 : 0 );
        return result;
    }
}
