package com.dralenia.sdk.common;

/**
 * The Class DraleniaClientRuntimeException.
 */
public class DraleniaClientRuntimeException extends RuntimeException {

	/**
	 * Unlike DraleniaClientException, this carries no key or arguments, only a message and a
	 * cause.
	 */
	private static final long serialVersionUID = -1296919220224741917L;

	/**
	 * Instantiates a new dralenia client runtime exception.
	 */
	public DraleniaClientRuntimeException() {
	}

	/**
	 * Instantiates a new dralenia client runtime exception.
	 *
	 * @param message
	 *            the message
	 * @param cause
	 *            the cause
	 */
	public DraleniaClientRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Instantiates a new dralenia client runtime exception.
	 *
	 * @param message
	 *            the message
	 */
	public DraleniaClientRuntimeException(String message) {
		// The enums' fromString methods throw this when given a null abbreviation.
		super(message);
	}

	/**
	 * Instantiates a new dralenia client runtime exception.
	 *
	 * @param cause
	 *            the cause
	 */
	public DraleniaClientRuntimeException(Throwable cause) {
		super(cause);
	}
}
