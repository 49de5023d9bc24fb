/*
 * Pairs each regular-expression mask with a type label, both read back through getters.
 */
package com.dralenia.sdk.enums;

public enum IOSMaskType {
    
    IPHONE_4("iPhone 4.*", "Apple_iPhone_4_iOS"),
    IPHONE_5("iPhone 5.*", "Apple_iPhone_5_iOS"),
    /**
     * The parenthesised suffix group is optional, so this mask also matches the bare model name
     * alone.
     */
    IPAD("iPad( (2|3|4) \\((WiFi|GSM|CDMA)\\))?", "Apple_iPad_iOS"),
    IPAD_MINI("iPad (Mini|Air)( Retina)? \\((WiFi|GSM|CDMA)\\)", "Apple_iPad_Mini_iOS");
    
    private String mask;
    private String type;

    private IOSMaskType(String mask, String type) {
        this.mask = mask;
        this.type = type;
    }

    public String getMask() {
        return mask;
    }

    public String getType() {
        return type;
    }
   
}
