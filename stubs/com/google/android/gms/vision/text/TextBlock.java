/*
 * Stand-in for Google Mobile Vision's TextBlock: one recognised line of text.
 */
package com.google.android.gms.vision.text;

public class TextBlock {
    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
