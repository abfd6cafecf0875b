/*
 * Produces lowercase hex MD5 digests, mainly to sign requests. The time, token and user id from
 * AppConstants are joined as key=value pairs, AppConstants.SIGN_KEY is appended, and the result is
 * hashed with toMD5.
 */
package com.zenlerel.novel.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class Md5Utils {
    public Md5Utils() {
        // Every member is static, so construction is refused.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String md5Key() {
        StringBuilder key = new StringBuilder();
        // The three pairs are in a fixed order (_time, _token, _user_id) joined by "&", and
        // SIGN_KEY is appended with no separator before it.
        key.append("_time="+ AppConstants.getTime())
                .append("&")
                .append("_token="+AppConstants.getUserKey())
                .append("&")
                .append("_user_id="+AppConstants.getUserId())
                .append(AppConstants.SIGN_KEY);
        return toMD5(key.toString());
    }


    public static String md5Key(List<String> list) {
        StringBuilder key = new StringBuilder();
        // The caller's list is modified in place. It must accept add, so a fixed-size list such as
        // one from Arrays.asList would throw UnsupportedOperationException, and it keeps the three
        // added entries afterwards.
        list.add("_user_id="+AppConstants.getUserId());
        list.add("_token="+AppConstants.getUserKey());
        list.add("_time="+AppConstants.getTime());
        // Natural String order puts '_' (0x5F) before lowercase letters. For ["page=2"], the
        // signed text becomes "_time=…&_token=…&_user_id=…&page=2" followed by SIGN_KEY.
        Collections.sort(list); //参数排序
        for (int i = 0; i < list.size(); i++) {
            // An "&" is placed between entries but not after the last one.
            if (i < list.size() - 1) {
                key.append(list.get(i)+"&");
            } else {
                key.append(list.get(i));
            }
        }
        key.append(AppConstants.SIGN_KEY);
        return toMD5(key.toString());
    }

    public static String toMD5(String text) {
        if (TextUtils.isEmpty(text)){
            // Null or empty input returns "" without hashing.
            return "";
        }
        String result="";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII text hashes the same only
            // where that charset matches.
            byte[] digestBytes = digest.digest(text.getBytes());
            for (byte dig : digestBytes) {
                String s = Integer.toHexString(0xFF & dig);
                if (s.length() == 1) {
                    // Masking turns the signed byte into 0–255, and single-digit values are
                    // padded. For example, 0x0A becomes "0a", so the 16 digest bytes always give
                    // 32 characters.
                    s = "0" + s;
                }
                result += s;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable, the result is still "" when the method returns.
        return result;
    }

    // MD5加密（16位）
    public static String strToMd5By16(String strValue) {
        String md5Str = strToMd5By32(strValue);
        if (null != md5Str) {
            // Keeps hex characters 8 through 23, which are the middle 8 bytes of the 32-character
            // digest.
            md5Str = md5Str.substring(8, 24);
        }
        return md5Str;
    }

    // MD5加密（32位）
    public static String strToMd5By32(String strValue) {
        // Stays null if MD5 is unavailable, which strToMd5By16 checks for. A null strValue throws
        // NullPointerException at getBytes.
        String md5Str = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(strValue.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                // For example, byte -1 becomes 255, which is written as "ff", and values under
                // 0x10 get a leading '0'.
                int i = b & 0xFF;
                if (i < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(i));
            }
            md5Str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Str;
    }

}
