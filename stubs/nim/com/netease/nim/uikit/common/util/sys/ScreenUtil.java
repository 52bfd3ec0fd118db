/* Stand-in for the NIM UIKit screen helper (com.netease.nim.uikit), which no registry serves:
 * dip to pixel conversion with the system display density. */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * Converts dip to whole pixels with the system density, rounding to the nearest pixel.
     * For example 15 dip at density 2.0 gives 30 px.
     */
    public static int dip2px(float dipValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }
}
