package com.zenlerel.novel.base;

import android.view.View;

/**
 * Row holder of a BaseListAdapter.
 */
public class BaseViewHolder2 {
    protected final View itemView;

    public BaseViewHolder2(View itemView) {
        this.itemView = itemView;
    }
}
