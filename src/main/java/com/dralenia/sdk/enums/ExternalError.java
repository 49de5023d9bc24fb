package com.dralenia.sdk.enums;

/**
 * The Enum ExternalError.
 */
public enum ExternalError {

    /** The UTA. */
    UTA,

    /** The ASA. */
    ASA;

	/**
	 * Returns the constant name, so printed values parse back through valueOf.
	 */
	@Override
	public String toString() {
		return name();
	}

}
