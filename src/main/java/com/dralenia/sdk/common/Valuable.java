/*
 * Exposes a string value; the operation and verification enums implement it.
 */
package com.dralenia.sdk.common;

public interface Valuable {
    public String getValue();
}
