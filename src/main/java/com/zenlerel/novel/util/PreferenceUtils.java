/*
 * One shared instance wrapping the app_preference SharedPreferences file, reached through
 * AppContextHolder's context; strings default to "" and writes are applied asynchronously.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App preferences kept apart from the user data, so a logout does not clear them.
 */
public class PreferenceUtils {
    private static final PreferenceUtils instance = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Looked up on each call, so AppContextHolder.init must have run first.
        return AppContextHolder.getInstance().getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
