package com.zy.gamlib.base.ktx;

public final class BlacklistView {
    private BlacklistView() {
    }

    /** The text written count times over; an empty string for a count below one. */
    public static String repeat(String text, int count) {
        return count < 1 ? "" : text.repeat(count);
    }
}
