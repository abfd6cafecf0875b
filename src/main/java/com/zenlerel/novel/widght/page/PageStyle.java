/*
 * Pairs each background colour resource with a fixed ARGB text colour. ReadPageController chooses
 * the entry by an ordinal stored in ReadSettings and saves the ordinal back, so reordering or
 * inserting entries changes which background a saved setting opens with. NIGHT replaces the chosen
 * style while night mode is on.
 */
package com.zenlerel.novel.widght.page;

import com.zenlerel.novel.R;

/**
 * Reading backgrounds, in the order of DialogReadSetting's background list (read_bg1 … read_bg6), then night.
 */
public enum PageStyle {
    BG_1(R.color.read_bg_1, 0xFF333333),
    BG_2(R.color.read_bg_2, 0xFF2F3B29),
    BG_3(R.color.read_bg_3, 0xFF29333D),
    BG_4(R.color.read_bg_4, 0xFF3D2D29),
    BG_5(R.color.read_bg_5, 0xFF3B3424),
    BG_6(R.color.read_bg_6, 0xFFC8C8C8),
    NIGHT(R.color.black, 0xFF6E6E6E);

    private final int bgColorRes;
    private final int fontColor;

    PageStyle(int bgColorRes, int fontColor) {
        this.bgColorRes = bgColorRes;
        this.fontColor = fontColor;
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    public int getFontColor() {
        return fontColor;
    }
}
