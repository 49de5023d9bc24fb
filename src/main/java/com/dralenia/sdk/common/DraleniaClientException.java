package com.dralenia.sdk.common;

import java.text.MessageFormat;

/**
 * The Class DraleniaClientException.
 */
public class DraleniaClientException extends Exception implements Localizable {

	private static final long serialVersionUID = -6844920678781730202L;

	private String key;
	private Object[] arguments;

	/**
	 * Constructor.
	 * 
	 * @param descriptive
	 *            provides the error message and the key, which can be mapped
	 *            to some user friendly message on UI
	 * @param arguments
	 *            arguments, which will be used to format error message (fill in
	 *            placeholders in error message {0}, {1}, ...)
	 */
	public DraleniaClientException(Descriptive descriptive, Object... arguments) {
		// The message is formatted once here. For example, "Personal object attribute {0} not
		// found" with "email" gives "Personal object attribute email not found". The raw arguments
		// are kept so the text can be rebuilt from the key.
		super(MessageFormat.format(descriptive.getMessage(), arguments));
		this.key = descriptive.getKey();
		this.arguments = arguments;
	}

	/**
	 * Constructor.
	 * 
	 * @param cause
	 *            the cause
	 */
	public DraleniaClientException(Throwable cause) {
		// With this constructor, key and arguments stay null, so getKey and getArguments return
		// null.
		super(cause);
	}

	/**
	 * Gets the key, which can be mapped to some user friendly message.
	 * 
	 * @return the key
	 */
	@Override
	public String getKey() {
		return key;
	}

	/**
	 * Gets the arguments, which can help to fill some user friendly message.
	 * 
	 * @return the arguments
	 */
	@Override
	public Object[] getArguments() {
		return arguments;
	}

}
