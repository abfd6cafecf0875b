/*
 * Converts between sp, dp and pixels with the system display metrics.
 */
package com.zenlerel.novel.util;

import android.content.res.Resources;

public class ScreenUtil {
    public static int sp2px(int sp) {
        // Adding 0.5 before truncating rounds the result, e.g. 14 sp at scale 2.75 gives 38.5 +
        // 0.5, so 39 px.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
