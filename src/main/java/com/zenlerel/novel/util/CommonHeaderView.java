/*
 * A FrameLayout holding the inflated content of one layout resource, used as a list header or
 * footer.
 */
package com.zenlerel.novel.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A header or footer view for a list: the given layout inflated into a FrameLayout.
 */
public class CommonHeaderView extends FrameLayout {
    public CommonHeaderView(Context context, int layoutRes) {
        super(context);
        // attachToRoot true adds the layout's root as this frame's child.
        LayoutInflater.from(context).inflate(layoutRes, this, true);
    }
}
