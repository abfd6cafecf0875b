/*
 * Adapts a list to a RecyclerView with one item layout. onCreateViewHolder inflates getLayoutId
 * and passes the view to getHolder, and onBindViewHolder hands the holder and the item at that
 * position to getItemView. viewType is ignored, so every item shares the same layout.
 */
package com.zenlerel.novel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One item layout, getLayoutId; getHolder makes the holder and getItemView fills it.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final List<T> list;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutId();

    public abstract VH getHolder(View itemView);

    public abstract void getItemView(VH holder, T bean);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItemView receives the item but not its position, so a holder that needs the index has
        // to read it from the holder itself.
        getItemView(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no item is ever bound.
        return list == null ? 0 : list.size();
    }
}
