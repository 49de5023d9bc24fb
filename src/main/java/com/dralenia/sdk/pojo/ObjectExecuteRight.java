package com.dralenia.sdk.pojo;

import java.io.Serializable;

/**
 * This class represents non-standard Object Execute Right
 * 
 */
public final class ObjectExecuteRight implements Serializable {

	private static final long serialVersionUID = 1L;

	/** ID of the Service Provider. */
	private final String providerId;

	/** Name of the method that the {@link #providerId Service Provider} is allowed to execute. */
	private final String methodName;

	/**
	 * The pair cannot change after construction. Neither argument is checked, so a null ID or
	 * method name is kept as given.
	 */
	public ObjectExecuteRight(String providerId, String methodName) {
		this.providerId = providerId;
		this.methodName = methodName;
	}

	public String getProviderId() {
		return providerId;
	}

	public String getMethodName() {
		return methodName;
	}

}
