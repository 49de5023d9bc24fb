/*
 * Summarises usage over a time span: the start and end, each as a raw string plus a text form, and
 * a uses count. It is a plain bean in which every value is a String with no parsing or range
 * check, so an end earlier than the start is accepted.
 */
package com.dralenia.sdk.pojo;

public class EventStatistic {

	private String startTime;
	private String startTimeAsText;
	private String endTime;
	private String endTimeAsText;
	/**
	 * A String, so any arithmetic needs the caller to parse it, and a non-numeric value is stored
	 * as given.
	 */
	private String usesCount;
	
	public String getStartTime() {
		return startTime;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public String getStartTimeAsText() {
		return startTimeAsText;
	}
	
	public void setStartTimeAsText(String startTimeAsText) {
		this.startTimeAsText = startTimeAsText;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public String getEndTimeAsText() {
		return endTimeAsText;
	}
	
	public void setEndTimeAsText(String endTimeAsText) {
		this.endTimeAsText = endTimeAsText;
	}
	
	public String getUsesCount() {
		return usesCount;
	}
	
	public void setUsesCount(String usesCount) {
		this.usesCount = usesCount;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EventStatistic [startTime=");
		builder.append(startTime);
		builder.append(", startTimeAsText=");
		builder.append(startTimeAsText);
		builder.append(", endTime=");
		builder.append(endTime);
		builder.append(", endTimeAsText=");
		builder.append(endTimeAsText);
		builder.append(", usesCount=");
		builder.append(usesCount);
		builder.append("]");
		return builder.toString();
	}
	
}
