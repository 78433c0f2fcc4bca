package com.eldanex.entity.lock;

import com.eldanex.common.util.CommonToStringStyle;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Pairs a failure reason with the lock details. Both fields may be null after the no-argument
 * constructor.
 */
public class LockFailedData implements Serializable {

	public enum LockFailureEnum {
		LOCKED_BY_ANOTHER_USER, LOCK_CRITERIA_NOT_MET, LOCK_ATTEMPT_IGNORED, ENTITY_DELETED, USER_DOES_NOT_HAVE_PERMISSION, NOT_LATEST_VERSION
	}
	
	private LockFailureEnum _failure;
	
	private LockDetails _lockDetails;
	
	public LockFailedData() {		
	}
	
	public LockFailedData(LockFailureEnum failure, LockDetails lockDetails) {
		// Goes through the setters, so any override of them applies here too.
		setFailure(failure);
		setLockDetails(lockDetails);
	}
	
	/**
	 * Returns the failure
	 * @return the failure
	 */
	public LockFailureEnum getFailure() {
		return _failure;
	}

	/**
	 * Sets the failure.
	 * @param failureEnum The failure to set
	 */
	public void setFailure(LockFailureEnum failureEnum) {
		_failure = failureEnum;
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		// Reflection prints every field, including the lock details' own toString.
		return ToStringBuilder.reflectionToString(this, CommonToStringStyle.getStyle());
	}

	/**
	 * Returns the lockDetails
	 * @return the lockDetails
	 */
	public LockDetails getLockDetails() {
		return _lockDetails;
	}

	/**
	 * Sets the lockDetails.
	 * @param lockDetails The lockDetails to set
	 */
	public void setLockDetails(LockDetails lockDetails) {
		_lockDetails = lockDetails;
	}
}
