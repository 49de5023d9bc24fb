/*
 * Pairs a user's Proxy with the user's Data; the tests expect updateUser to refuse a profile
 * lacking either.
 */
package com.dralenia.sdk.pojo;

public class UserProfile {

	private Proxy proxy;
	private Data data;
	
	public Proxy getProxy() {
		return proxy;
	}
	
	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}
	
	public Data getData() {
		return data;
	}
	
	public void setData(Data data) {
		this.data = data;
	}
	
}
