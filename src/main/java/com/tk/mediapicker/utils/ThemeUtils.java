package com.tk.mediapicker.utils;

/**
 * The picker's theme colour, set once through MediaPicker.setThemeColor (usually at application
 * start); the confirm button and the check marks are drawn in it.
 */
public final class ThemeUtils {

    /** The colour used until the app sets its own. */
    public static int themeColor = 0xFF3F51B5;

    private ThemeUtils() {
    }
}
