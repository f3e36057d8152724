/*
 * Rewrites runs of backslashes in a string by counting each run and emitting a reduced run whose
 * length depends on the character that follows it, with BlacklistView.repeat building each run.
 */
package com.zy.gamlib.base.ktx;

public class JsonEscapes {
    /**
     * Normalises runs of backslashes in a JSON-like string so that quotes and
     * control escapes stay valid; returns the input unchanged on any failure.
     */
    public static String fixEscapes(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        try {
            StringBuilder sb = new StringBuilder(str.length());
            int length = str.length();
            int i = 0;
            while (i < length) {
                char current = str.charAt(i);
                if (current == '\\') {
                    int slashCount = 0;
                    while (i < length && str.charAt(i) == '\\') {
                        slashCount++;
                        i++;
                    }
                    // The char value 0 marks that the run reached the end of the string, so it
                    // shares the branch for structural characters.
                    char next = i < length ? str.charAt(i) : (char) 0;
                    if (next == '\"') {
                        // The run is halved and an escaped quote is always emitted, so four
                        // backslashes before a quote become two plus a backslash-quote.
                        sb.append(BlacklistView.repeat("\\", slashCount / 2));
                        sb.append("\\\"");
                    } else if (next == 'n' || next == 'r' || next == 't' || next == 'b' || next == 'f' || next == 'u') {
                        // Rounding up with a floor of one keeps the escape alive: one backslash
                        // stays one and three become two.
                        sb.append(BlacklistView.repeat("\\", Math.max(1, (slashCount + 1) / 2)));
                        sb.append(next);
                    } else if (next == 0 || next == ',' || next == '}' || next == ']') {
                        sb.append(BlacklistView.repeat("\\", slashCount / 2));
                        // The terminating character is handled in the next iteration.
                        continue;
                    } else {
                        sb.append(BlacklistView.repeat("\\", slashCount / 2));
                        // An even run has been fully halved and the next character is left for the
                        // next pass, so two backslashes then x become one then x. An odd run
                        // appends the character here, so one backslash then x becomes x.
                        if (slashCount % 2 != 1) {
                            continue;
                        }
                        sb.append(next);
                    }
                } else {
                    sb.append(current);
                }
                i++;
            }
            str = sb.toString();
        } catch (Exception ignored) {
        }
        return str;
    }
}
