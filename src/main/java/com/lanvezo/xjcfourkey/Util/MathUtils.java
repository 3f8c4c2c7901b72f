package com.lanvezo.xjcfourkey.Util;

public class MathUtils {
    /**
     * The whole number in the text; 0 for text that is no number.
     */
    public static int parseInt(String text) {
        try {
            // Spaces are trimmed. null, "1.5" and values past Integer.MAX_VALUE all give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
