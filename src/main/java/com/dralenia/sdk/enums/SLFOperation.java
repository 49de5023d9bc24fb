/*
 * Maps the two secondary personal factor operations, initialisation and use, to the string values
 * returned by getValue.
 */
package com.dralenia.sdk.enums;

import com.dralenia.sdk.common.Valuable;

public enum SLFOperation implements Valuable {

    INIT("InitSecondaryPersonalFactor"), USE("UseSecondaryPersonalFactor");

    private String value;

    private SLFOperation(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

}
