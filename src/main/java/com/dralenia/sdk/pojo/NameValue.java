package com.dralenia.sdk.pojo;

import java.io.Serializable;

/**
 * A name with its value: the base of method parameters and personal object attributes.
 */
public class NameValue implements Serializable {

	/**
	 * Keep this fixed so that serialized instances stay readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 4427043409915262458L;

	private String name;
	private Object value;

	public NameValue() {
		// Empty constructor
	}

	public NameValue(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("name = ").append(name);
		sb.append(", value = ").append(value);
		return sb.toString();
	}

}
