/*
 * Maps operation names found in exchanged text to constants. fromString compares the input with
 * each constant's abbreviation, ignoring case. It throws DraleniaClientRuntimeException for null
 * and IllegalArgumentException when nothing matches.
 */
package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.DraleniaClientRuntimeException;

public enum OperationName {
	OPEN("open"), INIT("init"), REINIT("reinit"), CHANGE("change"), RECHANGE("rechange"), DELETE("delete"), LINK("link"), EXUSE("exuse"), AUTO_CHANGE("autoChange");

	private String abbr;

	private OperationName(String abbr) {
		this.abbr = abbr;
	}

	public static OperationName fromString(String abbr) {
		if (abbr == null) {
			throw new DraleniaClientRuntimeException("Abbr is null");
		}
		for (OperationName status : OperationName.values()) {
			// For example, "AutoChange" finds AUTO_CHANGE through "autoChange", but "AUTO_CHANGE"
			// matches no abbreviation and throws.
			if (status.getAbbr().equalsIgnoreCase(abbr)) {
				return status;
			}
		}
		throw new IllegalArgumentException("No enum const " + abbr);
	}

	public String getAbbr() {
		return abbr;
	}

}
