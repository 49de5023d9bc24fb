package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.DraleniaClientRuntimeException;

/**
 * The Enum AIMStatus.
 */
public enum AIMStatus {

    /** The none. */
        NONE("none"),

    /** The error. */
        ERROR("error"),

    /** The working. */
        WORKING("working"),

    /** The client binding. */
        CLIENT_BINDING("Client-binding"),

    /** The start. */
        START("start"),

    /** The finished. */
        FINISHED("finished"),

    /** The active. */
        ACTIVE("active"),

    /** The internal error. */
        INTERNAL_ERROR("internal-error"),

    /** The start timeout. */
        START_TIMEOUT("startTimeout"),

    /** The process timeout. */
        PROCESS_TIMEOUT("processTimeout"),

    /** The binding timeout. */
        BINDING_TIMEOUT("bindingTimeout"),

    /** The end. */
        END("end"),

    /** The passive. */
        PASSIVE("passive"),

    /** The Auth error. */
    AUTH_ERROR("Auth-error");

    /** The abbreviation. */
	private String abbr;

	/**
	 * Instantiates a new AIM status.
	 *
	 * @param abbr the abbr
	 */
	private AIMStatus(String abbr) {
		this.abbr = abbr;
	}

	/**
	 * From string.
	 *
	 * @param abbreviation the abbreviation
	 * @return the AIM status
	 */
    public static AIMStatus fromString(String abbreviation) {
        // Null raises DraleniaClientRuntimeException, but an unknown value raises
        // IllegalArgumentException, so a caller catching one type does not catch the other.
        if (abbreviation == null)
            throw new DraleniaClientRuntimeException("Abbr is null");
        // Case is ignored, so "client-binding" also gives CLIENT_BINDING.
        for (AIMStatus e : AIMStatus.values())
            if (e.getAbbr().equalsIgnoreCase(abbreviation))
                return e;
        // "ERR" is an extra alias for ERROR, tried only after no abbreviation matched; toString
        // still gives "error".
        if ("ERR".equalsIgnoreCase(abbreviation)) {
            return ERROR;
        }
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
	 * Returns the abbreviation, not the constant name, so printed values parse back with
	 * fromString, not valueOf.
	 */
	@Override
	public String toString() {
		return getAbbr();
	}
}
