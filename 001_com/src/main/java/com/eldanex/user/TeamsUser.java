/*
 * Serializable data object for a user account: identity, login name, display name, role, creation
 * date, disabled flag, domain and preference-template id. Contact details such as names, email,
 * department and work phone live in a ParticipantData object. The pass-through accessors return
 * null or false while that object is absent and create it on the first set. Role is stored as a
 * raw Long and converted to and from RoleIdentifier on access, and a static helper tests a role id
 * against the administrator role.
 */
package com.eldanex.user;

import com.eldanex.entity.TeamsNumberIdentifier;
import com.eldanex.role.RoleIdentifier;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Data class for users
 */
public class TeamsUser implements Serializable
{

    /**
     * Comparator for comparing last names.
     */
    protected static Comparator lastNameComparator = new LastNameComparator();

    protected UserIdentifier userId;
    protected String loginName;
    protected String name;
    /**
     * Holds the role's numeric id; getRoleId and setRoleId convert through this same field, so
     * there is no separate role field to keep in step.
     */
    protected Long groupId;
    /**
     * Written by both setsUserId and setPassword, so whichever runs last sets the value.
     */
    @Deprecated protected String sUserId;
    protected Date createDate;
    protected boolean isDisabled;
    protected String description;

    protected String domainName;

    protected ParticipantData participant;

    protected TeamsNumberIdentifier userPrefTemplateId;

    public TeamsUser()
    {
    }

    public UserIdentifier getUserId()
    {
        return userId;
    }

    public void setUserId( String userId )
    {
        // Wraps the string in a new UserIdentifier, so both setUserId overloads end up setting the
        // same field.
        this.userId = new UserIdentifier( userId );
    }

    public void setUserId( UserIdentifier id )
    {
        this.userId = id;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName( String loginName )
    {
        this.loginName = loginName;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    // the id of the role the user belongs to
    public Long getGroupId()
    {
        return groupId;
    }

    public void setGroupId( Long groupId )
    {
        this.groupId = groupId;
    }

    public RoleIdentifier getRoleId()
    {
        // Builds a new RoleIdentifier from the current groupId on every call, passing groupId as
        // it is even when null.
        return new RoleIdentifier( groupId );
    }

    public void setRoleId( RoleIdentifier roleId )
    {
        // A null roleId throws NullPointerException here, before groupId changes.
        this.groupId = roleId.getTeamsNumberId();
    }

    // string representation of the role id
    @XmlTransient
    public String getRoleIdAsString()
    {
        // groupId must be set, since a null value throws NullPointerException here; @XmlTransient
        // keeps this derived value out of JAXB XML output.
        return groupId.toString();
    }

    public static boolean isSystemAdministrator( RoleIdentifier roleId )
    {
        // users in the administrator role are system administrators
        if ( roleId == null )
        {
            return false;
        }
        // Unboxing both sides compares numeric values, not Long identity; a role whose number is
        // null throws NullPointerException here.
        if ( roleId.getTeamsNumberId().longValue() == ADMINISTRATOR_ROLE_ID.longValue() )
        {
            return true;
        }
        return false;
    }

    /**
     * Declared after its first use, which is legal because static fields are initialized when the
     * class loads, before isSystemAdministrator can run.
     */
    static private final Long ADMINISTRATOR_ROLE_ID = new Long( 1 );

    @Deprecated
    public String getsUserId()
    {
        return sUserId;
    }

    @Deprecated
    public void setsUserId( String sUserId )
    {
        this.sUserId = sUserId;
    }

    // stores the password in sUserId
    @Deprecated
    public void setPassword( String newUserPassword )
    {
        this.sUserId = newUserPassword;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate( Date createDate )
    {
        this.createDate = createDate;
    }

    public boolean isDisabled()
    {
        return isDisabled;
    }

    /**
     * Returns the same flag as isDisabled; both accessor forms read one field.
     */
    public boolean getDisabled()
    {
        return isDisabled;
    }

    public void setDisabled( boolean disabled )
    {
        isDisabled = disabled;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription( String description )
    {
        this.description = description;
    }

    //delegate to participant
    public ParticipantData getParticipant()
    {
        return participant;
    }

    public void setParticipant( ParticipantData participant )
    {
        this.participant = participant;
    }

    public String getFirstName()
    {
        // Reading never creates the participant; only setters do, so a user whose contact data was
        // never set keeps participant null.
        if ( participant != null )
        {
            return participant.getFirstName();
        }
        return null;
    }

    public void setFirstName( String fName )
    {
        if ( participant == null )
        {
            // Created lazily so the setter always has an object to write into; for example,
            // setFirstName("Ann") on a new user yields a participant holding only that name plus
            // whatever a new ParticipantData starts with.
            participant = new ParticipantData();
        }
        participant.setFirstName( fName );
    }

    public String getLastName()
    {
        if ( participant != null )
        {
            return participant.getLastName();
        }
        return null;
    }

    public void setLastName( String lName )
    {
        if ( participant == null )
        {
            participant = new ParticipantData();
        }
        participant.setLastName( lName );
    }

    public String getEmailAddress()
    {
        if ( participant != null )
        {
            return participant.getEmailAddress();
        }
        return null;
    }

    public void setEmailAddress( String email )
    {
        if ( participant == null )
        {
            participant = new ParticipantData();
        }
        participant.setEmailAddress( email );
    }

    public boolean isEmailEnabled()
    {
        if ( participant != null )
        {
            return participant.isEmailEnabled();
        }
        // With no participant, email counts as disabled.
        return false;
    }

    public void setEmailEnabled( boolean emailEnabled )
    {
        if ( participant == null )
        {
            participant = new ParticipantData();
        }
        participant.setEmailEnabled( emailEnabled );
    }

    public String getDepartment()
    {
        if ( participant != null )
        {
            return participant.getDepartment();
        }
        return null;
    }

    public void setDepartment( String dept )
    {
        if ( participant == null )
        {
            participant = new ParticipantData();
        }
        participant.setDepartment( dept );
    }

    public String getWorkPhone()
    {
        if ( participant != null )
        {
            return participant.getWorkPhone();
        }
        return null;
    }

    public void setWorkPhone( String wPhone )
    {
        if ( participant == null )
        {
            participant = new ParticipantData();
        }
        participant.setWorkPhone( wPhone );
    }

    public String getDomainName()
    {
        return domainName;
    }

    public void setDomainName( String domainName )
    {
        this.domainName = domainName;
    }

    public static Comparator getLastNameComparator()
    {
        // The same shared static comparator object is returned to every caller.
        return TeamsUser.lastNameComparator;
    }

    public TeamsNumberIdentifier getUserPrefTemplateId()
    {
        return userPrefTemplateId;
    }

    public void setUserPrefTemplateId( TeamsNumberIdentifier userPrefTemplateId )
    {
        this.userPrefTemplateId = userPrefTemplateId;
    }
}
