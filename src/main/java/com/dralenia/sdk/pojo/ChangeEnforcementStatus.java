/*
 * Holds a snapshot of a change-enforcement run: counts of users and identities, and flags for
 * whether the enforce-change and update-status jobs are running and whether this is the first run.
 * It is a plain mutable bean with no checks, and toString prints every field.
 */
package com.dralenia.sdk.pojo;

public class ChangeEnforcementStatus {

	/**
	 * Primitive counters and flags, so an unset field reads as 0 or false rather than null, and a
	 * missing value cannot be told apart from a real zero.
	 */
	private int totalUsers;
	private int totalIdentities;
	private int identitiesToChange;
	private boolean enforceChangeRunning;
	private boolean updateStatusRunning;
	private boolean firstRun;
	
	public int getTotalUsers() {
		return totalUsers;
	}
	
	public void setTotalUsers(int totalUsers) {
		this.totalUsers = totalUsers;
	}
	
	public int getTotalIdentities() {
		return totalIdentities;
	}
	
	public void setTotalIdentities(int totalIdentities) {
		this.totalIdentities = totalIdentities;
	}
	
	public int getIdentitiesToChange() {
		return identitiesToChange;
	}
	
	public void setIdentitiesToChange(int identitiesToChange) {
		this.identitiesToChange = identitiesToChange;
	}
	
	public boolean isEnforceChangeRunning() {
		return enforceChangeRunning;
	}
	
	public void setEnforceChangeRunning(boolean enforceChangeRunning) {
		this.enforceChangeRunning = enforceChangeRunning;
	}
	
	public boolean isUpdateStatusRunning() {
		return updateStatusRunning;
	}
	
	public void setUpdateStatusRunning(boolean updateStatusRunning) {
		this.updateStatusRunning = updateStatusRunning;
	}
	
	public boolean isFirstRun() {
		return firstRun;
	}
	
	public void setFirstRun(boolean firstRun) {
		this.firstRun = firstRun;
	}
	
	/**
	 * Lists the fields in declaration order; for example, totalUsers=3 prints as
	 * ChangeEnforcementStatus [totalUsers=3, ...].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ChangeEnforcementStatus [totalUsers=");
		builder.append(totalUsers);
		builder.append(", totalIdentities=");
		builder.append(totalIdentities);
		builder.append(", identitiesToChange=");
		builder.append(identitiesToChange);
		builder.append(", enforceChangeRunning=");
		builder.append(enforceChangeRunning);
		builder.append(", updateStatusRunning=");
		builder.append(updateStatusRunning);
		builder.append(", firstRun=");
		builder.append(firstRun);
		builder.append("]");
		return builder.toString();
	}
	
}
