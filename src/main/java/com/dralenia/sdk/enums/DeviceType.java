/*
 * Distinguishes the two device form factors, phone and tablet.
 */
package com.dralenia.sdk.enums;

public enum DeviceType {
    
    PHONE, TABLET;
    
}
