/*
 * Strips the zero-width characters U+200B to U+200D and U+FEFF, then control characters below 32
 * except newline, carriage return and tab. cleanText applies both in that order and returns null
 * or empty input as given.
 */
package com.zy.gamlib.base.utils;

public final class TextCleaner {
    public static String cleanText(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return removeControlChars(removeZeroWidthChars(text));
    }

    public static String removeControlChars(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char current = text.charAt(i);
            // Everything above 31 is kept, including 127, so "a", NUL, "b", tab, "c" becomes "ab",
            // tab, "c".
            if (current > 31) {
                sb.append(current);
            } else if (current == '\n' || current == '\r' || current == '\t') {
                sb.append(current);
            }
        }
        return sb.toString();
    }

    public static String removeZeroWidthChars(String text) {
        return text.replaceAll("[\\u200B-\\u200D\\uFEFF]", "");
    }
}
