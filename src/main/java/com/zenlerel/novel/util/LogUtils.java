/*
 * Writes info logs under one tag, and only while the public isDebug flag is true.
 */
package com.zenlerel.novel.util;

import android.util.Log;

public class LogUtils {
    public static boolean isDebug = true;
    private static final String TAG = "novel";

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }
}
