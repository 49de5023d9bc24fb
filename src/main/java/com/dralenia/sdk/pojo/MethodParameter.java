package com.dralenia.sdk.pojo;

import java.io.Serializable;

/**
 * This class represents non-standard Method parameter
 * 
 */
public final class MethodParameter extends NameValue implements Serializable {

	private static final long serialVersionUID = -1989755635217455184L;

	public MethodParameter() {
		// Empty constructor
	}

	/**
	 * Name and value are held by NameValue. RequestOperationRequest writes the value through
	 * String.valueOf.
	 */
	public MethodParameter(String name, Object value) {
		super(name, value);
	}

}
