package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.DraleniaClientRuntimeException;

/**
 * The Enum AttributeSetName.
 * 
 * This enum defines attribute set reader names needed by getPSLAttributes method
 * in AIM.
 */
public enum AttributeSetName {

    /** The status. */
    STATUS("Status"),

    /** The basic. */
    BASIC("Basic"),

    /** The all. */
    ALL("All"),

    /** The validity. */
    VALIDITY("Validity"),
    
    /** The link. */
    LINK("Link"),

    /** The error. */
    ERROR("Error"),

    /** The peig return name. */
   PEIG_RETURN_NAME("PeigReturnName");

	/** The abbreviation. */
	private String abbr;

	/**
	 * Instantiates a new attribute set name.
	 *
	 * @param abbr the abbr
	 */
	private AttributeSetName(String abbr) {
		this.abbr = abbr;
	}

	/**
	 * From string.
	 *
	 * @param abbreviation the abbreviation
	 * @return the attribute set name
	 */
	public static AttributeSetName fromString(String abbreviation) {
        // A null name raises DraleniaClientRuntimeException; an unknown one raises
        // IllegalArgumentException.
        if (abbreviation == null)
            throw new DraleniaClientRuntimeException("Abbr is null");
        // Case is ignored, so "peigreturnname" and "PEIGRETURNNAME" both give PEIG_RETURN_NAME.
        for (AttributeSetName e : AttributeSetName.values())
            if (e.getAbbr().equalsIgnoreCase(abbreviation))
                return e;
        // Unknown names fail here instead of mapping to a default such as ALL.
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
	 * Prints the mixed-case abbreviation, e.g. "PeigReturnName", which valueOf would reject.
	 */
	@Override
	public String toString() {
		return getAbbr();
	}

}
