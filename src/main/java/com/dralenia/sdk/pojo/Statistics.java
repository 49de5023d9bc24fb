/*
 * Holds one period's usage counts, all as text: totals by kind of call, by lf variant and by
 * platform. In the tests readStatistics builds date from the answer's year and month, so 2025 and
 * 12 give 2025/12, and copies android "5" as it is.
 */
package com.dralenia.sdk.pojo;

public class Statistics {

	private String date;
	/**
	 * Counts are String, not numbers, so sums or comparisons need parsing first; a missing count
	 * stays null.
	 */
	private String total;
	private String authentication;
	private String transaction;
	private String other;
	/**
	 * lf and the four lf fields after it each hold their own count; this class does not relate lf
	 * to them.
	 */
	private String lf;
	private String lfKeyboard;
	private String lfBt;
	private String lfNfc;
	private String lfTouch;
	private String android;
	private String iOS;
	private String windows;
	private String mac;
	private String usb;
	
	public String getDate() {
		return date;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getTotal() {
		return total;
	}
	
	public void setTotal(String total) {
		this.total = total;
	}
	
	public String getAuthentication() {
		return authentication;
	}
	
	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}
	
	public String getTransaction() {
		return transaction;
	}
	
	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}
	
	public String getOther() {
		return other;
	}
	
	public void setOther(String other) {
		this.other = other;
	}
	
	public String getLf() {
		return lf;
	}
	
	public void setLf(String lf) {
		this.lf = lf;
	}
	
	public String getLfKeyboard() {
		return lfKeyboard;
	}
	
	public void setLfKeyboard(String lfKeyboard) {
		this.lfKeyboard = lfKeyboard;
	}
	
	public String getLfBt() {
		return lfBt;
	}
	
	public void setLfBt(String lfBt) {
		this.lfBt = lfBt;
	}
	
	public String getLfNfc() {
		return lfNfc;
	}
	
	public void setLfNfc(String lfNfc) {
		this.lfNfc = lfNfc;
	}
	
	public String getLfTouch() {
		return lfTouch;
	}
	
	public void setLfTouch(String lfTouch) {
		this.lfTouch = lfTouch;
	}
	
	public String getAndroid() {
		return android;
	}
	
	public void setAndroid(String android) {
		this.android = android;
	}
	
	/**
	 * JavaBeans naming reads getIOS and setIOS as the property IOS, while the field is iOS.
	 */
	public String getIOS() {
		return iOS;
	}
	
	public void setIOS(String iOS) {
		this.iOS = iOS;
	}
	
	public String getWindows() {
		return windows;
	}
	
	public void setWindows(String windows) {
		this.windows = windows;
	}
	
	public String getMac() {
		return mac;
	}
	
	public void setMac(String mac) {
		this.mac = mac;
	}
	
	public String getUsb() {
		return usb;
	}
	
	public void setUsb(String usb) {
		this.usb = usb;
	}
	
}
