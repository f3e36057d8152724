package com.zy.gamapp.utils;

/** The chat screens' theme: the app sets no custom theme, so screens keep their own title background. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isCustomTheme() {
        return false;
    }
}
