/*
 * Adds a global-layout listener to the first child of the activity's content frame and switches
 * that child's height between the visible window bottom and MATCH_PARENT.
 */
package com.zenlerel.novel.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For a screen under a translucent status bar, where adjustResize does not work: shrinks the
 * content to the visible part of the window while the soft keyboard is open.
 */
public class ActivityAssistUtils {
    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View child = content.getChildAt(0);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child.getLayoutParams();
        // A one-element array lets the lambda update the last applied bottom between callbacks.
        final int[] usedHeight = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            child.getWindowVisibleDisplayFrame(r);
            int visible = r.bottom;
            // Layout passes with an unchanged visible bottom return here. This also keeps the
            // requestLayout below from triggering another resize.
            if (visible == usedHeight[0]) {
                return;
            }
            int full = child.getRootView().getHeight();
            // keyboard open when more than a quarter of the window is covered
            params.height = full - visible > full / 4 ? visible : FrameLayout.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            usedHeight[0] = visible;
        });
    }
}
