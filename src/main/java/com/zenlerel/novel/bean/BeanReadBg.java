/*
 * Pairs a Drawable with an int bgTheme, keeping both as given; the object holds a reference to the
 * Drawable rather than a copy, so later changes to that Drawable show through getDrawable.
 */
package com.zenlerel.novel.bean;

import android.graphics.drawable.Drawable;

public class BeanReadBg {
    private Drawable drawable;
    private int bgTheme;

    public BeanReadBg(Drawable drawable, int bgTheme) {
        this.drawable = drawable;
        this.bgTheme = bgTheme;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getBgTheme() {
        return bgTheme;
    }

    public void setBgTheme(int bgTheme) {
        this.bgTheme = bgTheme;
    }
}
