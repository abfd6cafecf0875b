/*
 * Backs a list of rank category names and highlights the entry at selectedIndex. getView inflates
 * item_rank_left only when no view is offered for reuse, stores the holder as the view's tag and
 * reuses both on later calls. It then sets the name and styles the row: the selected row gets red
 * text, a visible marker and a white background; every other row gets grey text, a hidden marker
 * and the line background.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlerel.novel.R;

import java.util.List;

public class AdapterBookRankLeft extends BaseAdapter {
    private List<String> names;
    private Context context;
    /**
     * Public and read on every getView call. Callers change it and refresh the list to restyle the
     * rows. It starts at 0, so the first row is highlighted until it is changed.
     */
    public int selectedIndex;
    public AdapterBookRankLeft(Context context,List<String>names) {
        this.names = names;
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items.
        return names==null ? 0 : names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RandLeftHolder holder;
        if (view==null)
        {
            view=LayoutInflater.from(context).inflate(R.layout.item_rank_left,parent,false);
            holder=new RandLeftHolder(view);
            view.setTag(holder);
        }else {
            // Every view this adapter creates is tagged with its holder right after inflation, so
            // a reused view always carries one here.
            holder= (RandLeftHolder) view.getTag();
        }
        holder.tvRandType.setText(names.get(position));
        // Both branches set the text color, marker visibility and background, so a recycled view
        // never keeps the style of its previous position.
        if (selectedIndex == position) {
            holder.tvRandType.setTextColor(context.getResources().getColor(R.color.color_red_text));
            holder.viewLeft.setVisibility(View.VISIBLE);
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tvRandType.setTextColor(context.getResources().getColor(R.color.text_grey_dark));
            holder.viewLeft.setVisibility(View.GONE);
            view.setBackgroundColor(context.getResources().getColor(R.color.white_line));
        }
        return view;
    }
    public class RandLeftHolder{
        @BindView(R.id.tv_rank_name)
        TextView tvRandType;
        @BindView(R.id.view_left)
        View viewLeft;
        public RandLeftHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
