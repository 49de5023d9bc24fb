/*
 * Carries the record of a user proxy: its id, a udi, approval and local-factor approval states,
 * and a proofing status and type. Most values come in pairs of a raw value and an AsText form.
 * Each half of a pair is set separately and nothing here derives one from the other, so whoever
 * fills the bean must keep them in step. toString renders all ten fields.
 */
package com.dralenia.sdk.pojo;

/**
 * Shares its simple name with java.net.Proxy, so a class that needs both must refer to one of them
 * by its fully qualified name.
 */
public class Proxy {

	private String draleniaUserProxyId;
	private String draleniaUdi;
	/**
	 * draleniaApproved is a String while draleniaLocalFactorApproved is a Boolean, so the two
	 * approval states are read differently, and a null Boolean must not be unboxed.
	 */
	private String draleniaApproved;
	private String draleniaApprovedAsText;
	private Boolean draleniaLocalFactorApproved;
	private String draleniaLocalFactorApprovedAsText;
	private String proofingStatus;
	private String proofingStatusAsText;
	private String proofingType;
	private String proofingTypeAsText;
	
	public String getDraleniaUserProxyId() {
		return draleniaUserProxyId;
	}
	
	public void setDraleniaUserProxyId(String draleniaUserProxyId) {
		this.draleniaUserProxyId = draleniaUserProxyId;
	}
	
	public String getDraleniaUdi() {
		return draleniaUdi;
	}
	
	public void setDraleniaUdi(String draleniaUdi) {
		this.draleniaUdi = draleniaUdi;
	}
	
	public String getDraleniaApproved() {
		return draleniaApproved;
	}
	
	public void setDraleniaApproved(String draleniaApproved) {
		this.draleniaApproved = draleniaApproved;
	}
	
	public String getDraleniaApprovedAsText() {
		return draleniaApprovedAsText;
	}
	
	public void setDraleniaApprovedAsText(String draleniaApprovedAsText) {
		this.draleniaApprovedAsText = draleniaApprovedAsText;
	}
	
	public Boolean getDraleniaLocalFactorApproved() {
		return draleniaLocalFactorApproved;
	}
	
	public void setDraleniaLocalFactorApproved(Boolean draleniaLocalFactorApproved) {
		this.draleniaLocalFactorApproved = draleniaLocalFactorApproved;
	}
	
	public String getDraleniaLocalFactorApprovedAsText() {
		return draleniaLocalFactorApprovedAsText;
	}
	
	public void setDraleniaLocalFactorApprovedAsText(String draleniaLocalFactorApprovedAsText) {
		this.draleniaLocalFactorApprovedAsText = draleniaLocalFactorApprovedAsText;
	}
	
	public String getProofingStatus() {
		return proofingStatus;
	}
	
	public void setProofingStatus(String proofingStatus) {
		this.proofingStatus = proofingStatus;
	}
	
	public String getProofingStatusAsText() {
		return proofingStatusAsText;
	}
	
	public void setProofingStatusAsText(String proofingStatusAsText) {
		this.proofingStatusAsText = proofingStatusAsText;
	}
	
	public String getProofingType() {
		return proofingType;
	}
	
	public void setProofingType(String proofingType) {
		this.proofingType = proofingType;
	}
	
	public String getProofingTypeAsText() {
		return proofingTypeAsText;
	}
	
	public void setProofingTypeAsText(String proofingTypeAsText) {
		this.proofingTypeAsText = proofingTypeAsText;
	}

	/**
	 * Fields appear in declaration order and nulls print as null; for example, an empty proxy
	 * prints as Proxy [draleniaUserProxyId=null, ...].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Proxy [draleniaUserProxyId=");
		builder.append(draleniaUserProxyId);
		builder.append(", draleniaUdi=");
		builder.append(draleniaUdi);
		builder.append(", draleniaApproved=");
		builder.append(draleniaApproved);
		builder.append(", draleniaApprovedAsText=");
		builder.append(draleniaApprovedAsText);
		builder.append(", draleniaLocalFactorApproved=");
		builder.append(draleniaLocalFactorApproved);
		builder.append(", draleniaLocalFactorApprovedAsText=");
		builder.append(draleniaLocalFactorApprovedAsText);
		builder.append(", proofingStatus=");
		builder.append(proofingStatus);
		builder.append(", proofingStatusAsText=");
		builder.append(proofingStatusAsText);
		builder.append(", proofingType=");
		builder.append(proofingType);
		builder.append(", proofingTypeAsText=");
		builder.append(proofingTypeAsText);
		builder.append("]");
		return builder.toString();
	}
	
}
