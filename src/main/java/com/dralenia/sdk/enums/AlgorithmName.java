package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.DraleniaClientRuntimeException;

/**
 * The Enum AlgorithmName.
 */
public enum AlgorithmName {

    /** The user attribute set. */
        USER_ATTR_SET("USER_ATTRIBUTE_SET"),

    /** The password. */
        PASSWD("PASSWD"),

    /** The password aim. */
        PASSWD_AIM("PASSWD-AIM"),

    /** The binary string. */
        BIN_STRING("BIN_STRING"),

    /** The otp aim1. */
        OTP_AIM_1("OTP-AIM_1"),

    /** The x509 sig. */
        X509_SIG("X509-SIG"),

    /** The peig management. */
        PEIG_MGMT("DRALENIA###PEIG-MGMT"),

    /** The payment. */
    PAYMENT("PAYMENT");

    /** The abbreviation. */
	private String abbr;

	/**
	 * Instantiates a new algorithm name.
	 *
	 * @param abbr the abbr
	 */
	private AlgorithmName(String abbr) {
		this.abbr = abbr;
	}

	/**
	 * From string.
	 *
	 * @param abbreviation the abbreviation
	 * @return the algorithm name
	 */
	public static AlgorithmName fromString(String abbreviation) {
        // Null and unknown abbreviations raise different exception types.
        if (abbreviation == null)
            throw new DraleniaClientRuntimeException("Abbreviation is null");
        // The match ignores case and uses the abbreviation, which can differ from the name:
        // "user_attribute_set" gives USER_ATTR_SET.
        for (AlgorithmName e : AlgorithmName.values())
            if (e.getAbbr().equalsIgnoreCase(abbreviation))
                return e;
        throw new IllegalArgumentException("No enum const " + abbreviation);
    }

	/**
	 * Gets the abbr.
	 *
	 * @return the abbr
	 */
	public String getAbbr() {
		return abbr;
	}

	/**
	 * PEIG_MGMT prints as "DRALENIA###PEIG-MGMT", so printed values must be parsed with
	 * fromString, not valueOf.
	 */
	@Override
	public String toString() {
		return getAbbr();
	}
}
