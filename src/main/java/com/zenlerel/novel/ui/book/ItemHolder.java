package com.zenlerel.novel.ui.book;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lifecycle: createItemView, then initView once, then onBind each time the row is bound.
 */
public interface ItemHolder<T> {

    /**
     * 初始化view
     */
    void initView();

    /**
     * 绑定view
     *
     * @param data
     * @param pos
     */
    void onBind(T data, int pos);

    void onClick();

    /**
     * 创建 view
     *
     * @param parent
     */
    View createItemView(ViewGroup parent);
}
