/*
 * Extends a colour-fading tab title so that its size follows the page scroll, ranging between
 * MIN_SCALE and full size.
 */
package com.zenlerel.novel.behavior;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that, besides fading its colour, grows to full size as its page comes in and shrinks
 * as it leaves.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private static final float MIN_SCALE = 0.8f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // An enterPercent of 0 gives 0.8, 0.5 gives 0.9, and 1 gives full size 1.0.
        setScale(MIN_SCALE + (1 - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: a leavePercent of 0 keeps 1.0 and 1 ends at 0.8.
        setScale(1 - (1 - MIN_SCALE) * leavePercent);
    }

    private void setScale(float scale) {
        // Both axes get the same factor, so the text keeps its proportions.
        setScaleX(scale);
        setScaleY(scale);
    }
}
