package util;

/** Reads the number in a date part's text ("1990", "05"); text with no number, like "--", is 0. */
public class DateParser {
    public static int toInt(String text) {
        if (text == null) return 0;
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return 0;
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
