/*
 * Reader options stored in the read_settings SharedPreferences file through one shared instance.
 * Each getter supplies its default and each setter applies the new value asynchronously. Values
 * are stored as given: the ranges noted on getters are not checked here, so callers must keep
 * them.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reading preferences and their defaults.
 */
public class ReadSettings {
    private static final ReadSettings instance = new ReadSettings();

    public static ReadSettings getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        // Fetched per call from AppContextHolder's context, which must be set first.
        return AppContextHolder.getInstance().getSharedPreferences("read_settings", Context.MODE_PRIVATE);
    }

    /** "MALE", "FEMALE" or "ICIYUAN"; empty until the reader chooses. */
    public String getBookTypeSex() {
        return sp().getString("book_type_sex", "");
    }

    public void setBookTypeSex(String sex) {
        sp().edit().putString("book_type_sex", sex).apply();
    }

    /** 0..255 */
    public int getBrightness() {
        // Default 120; passed to BrightnessUtil.setBrightness it gives a window brightness of
        // about 0.47.
        return sp().getInt("brightness", 120);
    }

    public void setBrightness(int brightness) {
        sp().edit().putInt("brightness", brightness).apply();
    }

    public boolean isBrightnessAuto() {
        // Automatic brightness is on until the reader turns it off.
        return sp().getBoolean("brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        sp().edit().putBoolean("brightness_auto", auto).apply();
    }

    /** 24..72, step 2 */
    public int getTextSize() {
        // Default 40 is the 9th step of the 24..72 range: (40 - 24) / 2 + 1.
        return sp().getInt("text_size", 40);
    }

    public void setTextSize(int size) {
        sp().edit().putInt("text_size", size).apply();
    }

    public boolean isDefaultTextSize() {
        // True until setDefaultTextSize(false); kept under a key apart from text_size.
        return sp().getBoolean("default_text_size", true);
    }

    public void setDefaultTextSize(boolean isDefault) {
        sp().edit().putBoolean("default_text_size", isDefault).apply();
    }

    /** Line spacing: 3, 6, 9, 12 or 15. */
    public int getJianJu() {
        // Default 9 is the middle of the five spacings.
        return sp().getInt("jian_ju", 9);
    }

    public void setJianJu(int jianJu) {
        sp().edit().putInt("jian_ju", jianJu).apply();
    }

    /** 0 simulation, 1 cover, 3 slide. */
    public int getPageMode() {
        // Default 0, the simulation mode.
        return sp().getInt("page_mode", 0);
    }

    public void setPageMode(int mode) {
        sp().edit().putInt("page_mode", mode).apply();
    }

    /** Index into PageStyle.values(), 0..5. */
    public int getReadBgTheme() {
        // Default 0 selects the first PageStyle.
        return sp().getInt("read_bg_theme", 0);
    }

    public void setReadBgTheme(int theme) {
        sp().edit().putInt("read_bg_theme", theme).apply();
    }

    /** 1..15 */
    public int getReadAutoSpeed() {
        // Default 5 within the 1..15 range.
        return sp().getInt("read_auto_speed", 5);
    }

    public void setReadAutoSpeed(int speed) {
        sp().edit().putInt("read_auto_speed", speed).apply();
    }

    /** 0..9 */
    public int getReadTtsSoundSpeed() {
        // Default 5, near the middle of 0..9.
        return sp().getInt("tts_sound_speed", 5);
    }

    public void setReadTtsSoundSpeed(int speed) {
        sp().edit().putInt("tts_sound_speed", speed).apply();
    }

    /** "0" female, "1" male, "3", "4" child. */
    public String getReadTtsSoundType() {
        // Default "0", the female voice; kept as a string, not an int.
        return sp().getString("tts_sound_type", "0");
    }

    public void setReadTtsSoundType(String type) {
        sp().edit().putString("tts_sound_type", type).apply();
    }

    /** Asset path of the font, "" for the default one. */
    public String getTypeFaceString() {
        // Empty by default, which selects the default font.
        return sp().getString("type_face", "");
    }

    public void setTypeFace(String path) {
        sp().edit().putString("type_face", path).apply();
    }

    public boolean isVolumeTurnPage() {
        // Volume-key page turning is off by default.
        return sp().getBoolean("volume_turn_page", false);
    }

    public void setVolumeTurnPage(boolean turn) {
        sp().edit().putBoolean("volume_turn_page", turn).apply();
    }
}
