/*
 * Maps the two primary personal factor operations, initialisation and use, to the string values
 * returned by getValue.
 */
package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.Valuable;

public enum PLFOperation implements Valuable {

    INIT("InitPrimaryPersonalFactor"), USE("UsePrimaryPersonalFactor");

    private String value;

    private PLFOperation(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

}
