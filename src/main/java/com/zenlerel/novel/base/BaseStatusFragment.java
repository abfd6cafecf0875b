/*
 * Adds status handling to the lazy fragment. The first visible load runs initListener before
 * initData, so listeners are in place before data arrives. Subclasses pass their own
 * MultipleStatusView to onReload to send retries to onRetry, and to showErrorStatus to pick
 * between the empty layout and the error layout.
 */
package com.zenlerel.novel.base;

import com.zenlerel.novel.http.ResultException;
import com.zenlerel.novel.widght.MultipleStatusView;

/**
 * A lazy fragment whose first visibility runs initListener, then initData; its MultipleStatusView
 * retries through onRetry.
 */
public abstract class BaseStatusFragment extends BaseLazyFragment {
    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void onRetry();

    @Override
    protected void lazyLoad() {
        initListener();
        initData();
    }

    /** The view's retry shows loading and calls onRetry. */
    protected void onReload(MultipleStatusView statusView) {
        statusView.setOnRetryClickListener(v -> {
            statusView.showLoading();
            onRetry();
        });
    }

    /** A server answer with an error shows the empty view, any other failure the error view. */
    protected void showErrorStatus(Throwable e, MultipleStatusView statusView) {
        if (e instanceof ResultException) {
            statusView.showEmpty();
        } else {
            statusView.showError();
        }
    }
}
