/*
 * A RelativeLayout that switches between its own children and one inflated status layout. Every
 * public show call goes through show, which removes any previous status view, hides or reveals all
 * children, and for a non-zero layout inflates it full size on top. Only the empty and error views
 * get a click listener, which forwards to the retry listener.
 */
package com.zenlerel.novel.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlerel.novel.R;

/**
 * Shows either its own children (the content) or one status view over the whole area: loading,
 * empty or error. Tapping the empty or error view calls the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {
    private View statusView;
    /**
     * May be set before or after a status view is shown, since the click lambda reads this field
     * at tap time.
     */
    private OnClickListener retryListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        showLoading(R.layout.widget_status_loading);
    }

    /**
     * layoutId is a skeleton of the screen shown while it loads.
     */
    public void showLoading(int layoutId) {
        show(layoutId, false);
    }

    public void showEmpty() {
        show(R.layout.widget_status_empty, true);
    }

    public void showError() {
        show(R.layout.widget_status_error, true);
    }

    public void showContent() {
        show(0, false);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    private void show(int layoutId, boolean retry) {
        if (statusView != null) {
            // Removed first so the child loop below does not treat it as content.
            removeView(statusView);
            statusView = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Children are hidden with GONE, so they take no space under the status view.
            getChildAt(i).setVisibility(layoutId == 0 ? VISIBLE : GONE);
        }
        // A layout id of 0 means show the content only.
        if (layoutId == 0) {
            return;
        }
        statusView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (retry) {
            statusView.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
        }
        // Added last, so it lies above the hidden children and fills the whole view.
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
