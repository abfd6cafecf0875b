/*
 * Sets one activity window's brightness from a 0..255 value.
 */
package com.zenlerel.novel.util;

import android.app.Activity;
import android.view.WindowManager;

public class BrightnessUtil {
    /** Sets the window brightness, 0..255. */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..255, then scaled to 0..1, e.g. 120 gives about 0.47 and 0 becomes 1/255.
        lp.screenBrightness = Math.max(1, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
