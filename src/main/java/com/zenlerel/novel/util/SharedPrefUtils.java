/*
 * Reads and writes one private SharedPreferences file named by SHARED_PREFERENCES_NAME. put and
 * get take their Context from AppContextHolder, while the other methods use the Context passed in.
 * Writes go through EditorApplyCompat, which calls apply by reflection and falls back to commit.
 * getInstance returns a lazily created object, but every operation is static, so that object holds
 * no state.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharedPreferences的帮助类
 *
 */

public class SharedPrefUtils {
    private static final String SHARED_PREFERENCES_NAME = "quyue_share_data";
    private static SharedPrefUtils instance;

    public static SharedPrefUtils getInstance() {
        // Lazy creation, with a locked recheck so that concurrent first callers do not each build
        // an instance.
        if (instance == null) {
            synchronized (SharedPrefUtils.class) {
                if (instance == null) {
                    instance = new SharedPrefUtils();
                }
            }
        }
        return instance;
    }


    /**
     * 写入数据
     */
    public static void put(String key, Object value) {
        SharedPreferences sp = AppContextHolder.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The runtime type of value chooses the typed setter. Any other type is stored as its
        // toString() text, so a Double 1.5 is saved as the String "1.5" and must be read back with
        // a String default. A null value throws NullPointerException at toString.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        EditorApplyCompat.apply(editor);
    }

    /**
     * 读取数据
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = AppContextHolder.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // The default's runtime type chooses the getter, so it must match the stored type or
        // SharedPreferences throws ClassCastException. A null default, or one of any other type,
        // returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPrefUtils.EditorApplyCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorApplyCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 反射查找apply的方法
     */
    @SuppressWarnings("unchecked")
    private static class EditorApplyCompat {
        /**
         * Resolved once when the nested class is first used, then reused for every write.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            Class clz = SharedPreferences.Editor.class;
            try {
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply stores the change in memory immediately and writes it to disk
                    // asynchronously.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply could not be found or the reflective call failed, so the write
            // still happens, synchronously through commit.
            editor.commit();
        }
    }

}
