package com.dralenia.sdk.enums;

/**
 * The colours of a PEIG, each with the code that PeigIdColor carries.
 */
public enum Color {

    /**
     * The code must match what PeigIdColor carries. fromCode ignores case, so "#FF0000" also gives
     * RED.
     */
    RED("#ff0000"),
    ORANGE("#ffa500"),
    YELLOW("#ffff00"),
    GREEN("#008000"),
    BLUE("#0000ff"),
    PURPLE("#800080"),
    BLACK("#000000"),
    WHITE("#ffffff"),
    GRAY("#808080");

    private String code;

    private Color(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Gets the colour of a code.
     *
     * @param code the code, as PeigIdColor carries it
     * @return the colour, or null when no colour has that code
     */
    public static Color fromCode(String code) {
        for (Color color : Color.values()) {
            // equalsIgnoreCase returns false for null, so a null code matches no colour and the
            // method returns null.
            if (color.getCode().equalsIgnoreCase(code)) {
                return color;
            }
        }
        return null;
    }
}
