/* Stand-in for the NIM UIKit string helper (com.netease.nim.uikit), which no registry serves:
 * only the emptiness check the app calls. */
package com.netease.nim.uikit.common.util.string;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for a null or zero-length string. Whitespace counts as content.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
