/*
 * A role id and a Boolean flag; null stands for a value never set.
 */
package com.dralenia.sdk.pojo;

public class Role {

	private String id;
	private Boolean value;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public Boolean getValue() {
		return value;
	}
	
	public void setValue(Boolean value) {
		this.value = value;
	}
	
}
