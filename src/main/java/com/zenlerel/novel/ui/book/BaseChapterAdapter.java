/*
 * Base ListView adapter that keeps its items in its own list and hands each row to an ItemHolder.
 * getView creates the holder and the row view once per new row and keeps the holder in the view's
 * tag. On every call it rebinds that holder with the current item. Each mutator notifies observers
 * after changing the list, except clear.
 */
package com.zenlerel.novel.ui.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseChapterAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a row's id changes when items are inserted or removed
        // before it.
        return i;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Only the first equal element is removed. If none matches, the list stays the same but
     * observers are still notified.
     */
    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * The returned list is a read-only view of the live list, so it shows later changes and throws
     * if modified.
     */
    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public int getItemSize() {
        return items.size();
    }

    public void refreshItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder<T> holder;
        if (view == null) {
            holder = createHolder(getItemViewType(i));
            view = holder.createItemView(viewGroup);
            // The tag must be set so a reused view can find its holder. initView runs after
            // createItemView because its lookups need the inflated view.
            view.setTag(holder);
            holder.initView();
        } else {
            holder = (ItemHolder<T>) view.getTag();
        }
        holder.onBind(getItem(i), i);
        return view;
    }

    /**
     * 创建 Holder
     *
     * @param viewType
     */
    protected abstract ItemHolder<T> createHolder(int viewType);
}
