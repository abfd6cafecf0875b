/*
 * Keeps one process-wide Context that init sets, for static helpers to read through getInstance.
 */
package com.zenlerel.novel.util;

import android.content.Context;

/**
 * Holds the application context for helpers that take no Context.
 */
public class AppContextHolder {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * Returns null until init has run.
     */
    public static Context getInstance() {
        return context;
    }
}
