/*
 * An abstract base for edit requests. It carries a security policy section, and it defines
 * EditSection, from which every section type takes an edit mode. Sections built with the
 * no-argument constructor start in APPEND mode; the other constructors take the mode and the ids
 * to apply. Subclasses such as BulkEditDataSet add more sections of the same form.
 */
package com.eldanex.asset;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.entity.TeamsNumberIdentifier;

public abstract class EditDataSet {

    public static enum EDIT_MODE {

		APPEND, REPLACE, REMOVE
	}

	/**
	 * Stays null until set, as no section is created by default.
	 */
	private SecurityPolicySection securityPolicies;

	/**
	 * @return securityPolicies
	 */
	public SecurityPolicySection getSecurityPolicies() {
		return securityPolicies;
	}

	public void setSecurityPolicies(
			SecurityPolicySection securityPolicySection) {
		this.securityPolicies = securityPolicySection;
	}

	/**
	 * Package-private and abstract, so code outside com.eldanex.asset cannot name it directly;
	 * public sections still expose its getters and setters.
	 */
	abstract static class EditSection {

		private EDIT_MODE editMode;

		protected EditSection() {
			// Every section's no-argument constructor reaches this one, so a section built without
			// arguments appends.
			this.editMode = EDIT_MODE.APPEND; // by default
		}

		/**
		 * The mode is stored as given, so a null mode is kept as null.
		 */
		protected EditSection(EDIT_MODE editMode) {
			this.editMode = editMode;
		}

		public EDIT_MODE getEditMode() {
			return editMode;
		}

		public void setEditMode(EDIT_MODE editMode) {
			this.editMode = editMode;
		}
	}

	public static class SecurityPolicySection extends EditSection {

		private TeamsNumberIdentifier[] securityPolicyIds;

		public SecurityPolicySection() {
		}

		public SecurityPolicySection(EDIT_MODE editMode,
				TeamsNumberIdentifier[] securityPolicyIds) {
			super(editMode);
			this.securityPolicyIds = securityPolicyIds;
		}

		public TeamsNumberIdentifier[] getSecurityPolicyIds() {
			return securityPolicyIds;
		}

		public void setSecurityPolicyIds(
				TeamsNumberIdentifier[] securityPolicyIds) {
			this.securityPolicyIds = securityPolicyIds;
		}
	}

	/**
	 * Holds term ids, as TeamsIdentifier values, for the category changes; the edit mode decides
	 * how they are applied.
	 */
	public static class CategorySection extends EditSection {

		private TeamsIdentifier[] termIds;

		public CategorySection() {
		}

		public CategorySection(EDIT_MODE editMode, TeamsIdentifier[] termIds) {
			super(editMode);
			this.termIds = termIds;
		}

		public TeamsIdentifier[] getTermIds() {
			return termIds;
		}

		public void setTermIds(TeamsIdentifier[] termIds) {
			this.termIds = termIds;
		}
	}

	/**
	 * Protected, so only subclasses can be instantiated.
	 */
	protected EditDataSet() {
	}
}
