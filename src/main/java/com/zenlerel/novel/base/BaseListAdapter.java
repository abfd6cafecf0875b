/*
 * Adapts a list to a ListView with one row layout. getView inflates a row only when the ListView
 * has no recycled one, builds its holder through getHolder and stores the holder as the row's tag.
 * Recycled rows read the holder back from the tag, and getItemView then fills it for the current
 * position.
 */
package com.zenlerel.novel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter with one item layout; the holder is kept in the row's tag.
 */
public abstract class BaseListAdapter<T, VH extends BaseListViewHolder> extends BaseAdapter {
    private final Context context;
    private final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract VH getHolder(View v, int viewType);

    public abstract void getItemView(VH holder, T item, int position);

    protected abstract int getItemLayoutId();

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow positions and change when items
        // move.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            holder = getHolder(convertView, getItemViewType(position));
            convertView.setTag(holder);
        } else {
            // This unchecked cast holds because every row this adapter inflates had its tag set to
            // a VH in the branch above.
            holder = (VH) convertView.getTag();
        }
        getItemView(holder, getItem(position), position);
        return convertView;
    }
}
