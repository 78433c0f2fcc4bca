package com.eldanex.creativereview;

import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;

/**
 * Reviewer role object. Each represents a role within the review process.  Users are associated with roles.
 * A Creative Review contains a list of users and their reviewer role.
 * 
 */
public class ReviewerRole implements Serializable {
	private TeamsNumberIdentifier id;
	private String name;
	
	public ReviewerRole(){}
	
	/**
	 * roleId must not be null, because calling longValue on it would throw NullPointerException.
	 */
	public ReviewerRole(Integer roleId, String roleName){
		setId(new TeamsNumberIdentifier(Long.valueOf(roleId.longValue())));
		setName(roleName);
	}
	
	public TeamsNumberIdentifier getId() {
		return id;
	}

	/**
	 * Returns 0 when no id is set, so 0 also means no role.
	 */
	public Integer getRoleIdAsInteger(){
		Integer roleIdInt = 0;
		if (id != null) {
			// intValue keeps only the low 32 bits, so an id above Integer.MAX_VALUE comes back
			// changed.
			roleIdInt = id.asLong().intValue();
		}
		return roleIdInt;
	}
	
	public void setId(TeamsNumberIdentifier roleId) {
		this.id = roleId;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String roleName) {
		this.name = roleName;
	}
}
