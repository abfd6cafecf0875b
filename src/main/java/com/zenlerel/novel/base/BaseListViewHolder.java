/*
 * Keeps the row view so that subclasses can find their child views in it.
 */
package com.zenlerel.novel.base;

import android.view.View;

/**
 * Row holder of a BaseListAdapter.
 */
public class BaseListViewHolder {
    protected final View itemView;

    public BaseListViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
