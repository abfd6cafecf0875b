/*
 * A NestedScrollView that forwards every scroll-position change, after its normal handling, to one
 * optional listener with the new and old offsets.
 */
package com.zenlerel.novel.widght;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that reports every change of its scroll position to a listener.
 */
public class ObservableScrollView extends NestedScrollView {
    private OnObservableScrollViewListener listener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the view's own scroll work is done before the listener runs.
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the view scrolls as usual.
        if (listener != null) {
            listener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int x, int y, int oldX, int oldY);
    }
}
