/*
 * Describes a named security profile: its template, a validity time, a validity count and an
 * identificator length. The numeric fields are boxed types, so each may be null to mean unset.
 */
package com.dralenia.sdk.pojo;

public class ILSecurityProfile {

	private String profileName;
	private String profileTemplate;
	/**
	 * A getter that returns null here must not be unboxed into a primitive long or int, or it
	 * throws NullPointerException.
	 */
	private Long validityTime;
	private Integer validityCount;
	private Integer identificatorLength;

	public Integer getIdentificatorLength() {
		return identificatorLength;
	}

	public void setIdentificatorLength(Integer identificatorLength) {
		this.identificatorLength = identificatorLength;
	}
	
	public String getProfileName() {
		return profileName;
	}
	
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	
	public String getProfileTemplate() {
		return profileTemplate;
	}
	
	public void setProfileTemplate(String profileTemplate) {
		this.profileTemplate = profileTemplate;
	}
	
	public Long getValidityTime() {
		return validityTime;
	}
	
	public void setValidityTime(Long validityTime) {
		this.validityTime = validityTime;
	}
	
	public Integer getValidityCount() {
		return validityCount;
	}
	
	public void setValidityCount(Integer validityCount) {
		this.validityCount = validityCount;
	}

	/**
	 * Prints identificatorLength last even though its accessors come first in the class; null
	 * fields print as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ILSecurityProfile [profileName=");
		builder.append(profileName);
		builder.append(", profileTemplate=");
		builder.append(profileTemplate);
		builder.append(", validityTime=");
		builder.append(validityTime);
		builder.append(", validityCount=");
		builder.append(validityCount);
		builder.append(", identificatorLength=");
		builder.append(identificatorLength);
		builder.append("]");
		return builder.toString();
	}

}
