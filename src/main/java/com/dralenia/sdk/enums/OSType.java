/*
 * Lists operating system families plus an UNKNOWN constant.
 */
package com.dralenia.sdk.enums;

public enum OSType {
    
    WINDOWS, OSX, IOS, ANDROID, UNKNOWN;
            
}
