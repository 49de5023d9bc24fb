/*
 * Maps primary and secondary verification to the string values returned through the Valuable
 * interface.
 */
package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.Valuable;

public enum VerificationType implements Valuable {

    PRIMARY("PrimaryVerification"), SECONDARY("SecondaryVerification");

    private String value;

    private VerificationType(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

}
