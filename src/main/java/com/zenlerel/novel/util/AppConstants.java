/*
 * Holds preference key names, static flags and lists shared across screens, and small getters that
 * read the logged-in user's values through SharedPrefUtils. The getters fall back to an empty
 * string or false when nothing is stored. Login state is judged from the stored id and token, not
 * from the static IS_LOGGED_IN field.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zenlerel.novel.bean.BeanAddressTotal;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys, global state and the login helpers. User data lives in SharedPrefUtils.
 */
public class AppConstants {
    // shared secret of the request signature; the book server holds the same value
    public static final String SIGN_KEY = "zenlerel-novel-sign";

    /**
     * These are the names under which SharedPrefUtils stores user fields. Renaming one leaves any
     * value already saved under the old name unreadable through the new key.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_KEY = "login_token";
    public static final String USER_NAME = "user_name";
    public static final String USER_IMG = "user_img";
    public static final String USER_PHONE = "user_phone";
    public static final String USER_SEX = "user_sex";
    public static final String USER_PROVINCE = "user_province";
    public static final String USER_CITY = "user_city";
    public static final String USER_DIST = "user_dist";
    public static final String USER_ADDRESS = "user_address";
    public static final String USER_ADD_TIME = "user_add_time";
    public static final String USER_INTRODUCTION = "user_introduction";
    public static final String USER_MONEY = "user_money";
    public static final String USER_READ_RECOMMENDS = "user_read_recommends";
    public static final String USER_READ_BOOKS = "user_read_books";
    public static final String USER_READ_DAY = "user_read_day";
    public static final String USER_WECHAT_ID = "user_wechat_id";
    public static final String USER_WECHAT_NICKNAME = "user_wechat_nickname";
    public static final String KEEP_LIGHT = "keep_light";
    public static final String NIGHT_MODEL = "is_night_model";

    public static final String USER_INFO = "user_info";
    public static final String IS_FROM_READ = "is_from_read";
    public static final String DIS_NUM = "dis_num";
    public static final String NEED_CREATE_MAIN = "need_create_main";
    public static final String RESULT_IS_COLLECTED = "result_is_collected";
    public static final String BOOK_TYPE_KEY = "book_type_key";

    /** Channel of the store page on screen: "MALE", "FEMALE" or "ICIYUAN". */
    public static String STORE_CHANNEL = "MALE";
    /**
     * These are plain static fields. They are not persisted, they go back to these initial values
     * when the process restarts, and nothing here synchronizes access to them.
     */
    public static boolean IS_SIGNED = false;
    public static boolean REFRESH_USER_INFO = false;
    public static boolean IS_LOGGED_IN = false;
    /**
     * These lists start empty and are neither final nor unmodifiable, so any code can replace them
     * or change their contents.
     */
    public static List<String> SEARCH_HISTORY = new ArrayList<>();
    public static List<BeanAddressTotal.DataBean> ADDRESS_LIST = new ArrayList<>();

    /** Unix time in seconds. */
    public static String getTime() {
        // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getUserId() {
        // The cast requires SharedPrefUtils.get to return a String for this key. The default is an
        // empty string, not null.
        return (String) SharedPrefUtils.get(USER_ID, "");
    }

    public static String getUserKey() {
        return (String) SharedPrefUtils.get(USER_KEY, "");
    }

    public static String getUserName() {
        return (String) SharedPrefUtils.get(USER_NAME, "");
    }

    public static String getUserImg() {
        return (String) SharedPrefUtils.get(USER_IMG, "");
    }

    public static String getMd5Key() {
        // Delegates entirely to Md5Utils. No value from this class is passed in.
        return Md5Utils.md5Key();
    }

    /** Logged in when both the user id and the login token are stored. */
    public static boolean isLogInCheck() {
        // Both values are required. For example, a stored user id with an empty token counts as
        // logged out.
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getUserKey());
    }

    public static boolean isNightModel() {
        // Unboxing cast: if get returned null, this would throw NullPointerException.
        return (Boolean) SharedPrefUtils.get(NIGHT_MODEL, false);
    }

    public static String getVersionName(Context context) {
        // Flag 0 requests no extra package details, and only versionName is read.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
