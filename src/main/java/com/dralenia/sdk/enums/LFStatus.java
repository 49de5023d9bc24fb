package com.dralenia.sdk.enums;

/**
 * The Enum LFStatus.
 */
public enum LFStatus {

    /** The ok. */
    OK,

    /** The ko. */
    KO,

    /** The alf. */
    ALF,

    /** The llf. */
    LLF,

    /** The ulf. */
    ULF,

    /** The nau. */
    NAU,

    /** The dli. */
    DLI;

	/**
	 * Prints the constant name; valueOf parses it back, matching case exactly.
	 */
	@Override
	public String toString() {
		return name();
	}
}
