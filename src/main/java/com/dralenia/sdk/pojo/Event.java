/*
 * Carries one recorded event: its time as a raw millis string and a text form, plus the event
 * type, operation, method, category and the session, auth and LF statuses. All nine fields are
 * strings that the caller sets independently. Nothing here parses or checks them, and toString
 * renders them all.
 */
package com.dralenia.sdk.pojo;

public class Event {

	/**
	 * Kept as a String, not a long. millis and millisAsText are separate values with no conversion
	 * between them, so whoever fills the event must set both to keep them consistent.
	 */
	private String millis;
	private String millisAsText;
	private String eventType;
	private String operation;
	private String method;
	private String category;
	private String sessionStatus;
	private String authStatus;
	private String lfStatus;
	
	public String getMillis() {
		return millis;
	}
	
	public void setMillis(String millis) {
		this.millis = millis;
	}
	
	public String getMillisAsText() {
		return millisAsText;
	}
	
	public void setMillisAsText(String millisAsText) {
		this.millisAsText = millisAsText;
	}
	
	public String getEventType() {
		return eventType;
	}
	
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	public String getOperation() {
		return operation;
	}
	
	public void setOperation(String operation) {
		this.operation = operation;
	}
	
	public String getMethod() {
		return method;
	}
	
	public void setMethod(String method) {
		this.method = method;
	}
	
	public String getCategory() {
		return category;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public String getSessionStatus() {
		return sessionStatus;
	}
	
	public void setSessionStatus(String sessionStatus) {
		this.sessionStatus = sessionStatus;
	}
	
	public String getAuthStatus() {
		return authStatus;
	}
	
	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}
	
	public String getLfStatus() {
		return lfStatus;
	}
	
	public void setLfStatus(String lfStatus) {
		this.lfStatus = lfStatus;
	}

	/**
	 * StringBuilder.append writes null fields as the word null, so an empty event prints as Event
	 * [millis=null, millisAsText=null, ...].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Event [millis=");
		builder.append(millis);
		builder.append(", millisAsText=");
		builder.append(millisAsText);
		builder.append(", eventType=");
		builder.append(eventType);
		builder.append(", operation=");
		builder.append(operation);
		builder.append(", method=");
		builder.append(method);
		builder.append(", category=");
		builder.append(category);
		builder.append(", sessionStatus=");
		builder.append(sessionStatus);
		builder.append(", authStatus=");
		builder.append(authStatus);
		builder.append(", lfStatus=");
		builder.append(lfStatus);
		builder.append("]");
		return builder.toString();
	}
	
}
