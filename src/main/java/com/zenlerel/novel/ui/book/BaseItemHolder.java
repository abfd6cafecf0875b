/*
 * Holder base that inflates the layout given by getLayoutId and keeps the row view and context for
 * subclass lookups. onClick does nothing by default.
 */
package com.zenlerel.novel.ui.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemHolder<T> implements ItemHolder<T> {

    private Context context;

    private View itemView;

    @Override
    public View createItemView(ViewGroup parent) {
        // findViewById and getContext work only after this call has stored the row view and the
        // parent's context.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        context = parent.getContext();
        return itemView;
    }

    protected abstract int getLayoutId();

    protected <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onClick() {
    }
}
