/*
 * Shows selectable recommendation options as strings in item_book_reward rows. getView reuses
 * holders stored as view tags and writes each string into tvNum. It always hides tvDian, and it
 * gives the row at selectedIndex the checked rounded background and all other rows the unchecked
 * one.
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

public class AdapterBookRecommend extends BaseAdapter {
    private List<String> items;
    private Context context;
    /**
     * Public and compared with each position in getView; defaults to 0. Callers refresh the
     * adapter after changing it so that the backgrounds move.
     */
    public int selectedIndex;

    public AdapterBookRecommend(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TipsHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_book_reward, parent, false);
            holder = new TipsHolder(view);
            view.setTag(holder);
        } else {
            // Safe to cast because every inflated view is tagged with a TipsHolder right after it
            // is created.
            holder = (TipsHolder) view.getTag();
        }
        holder.tvNum.setText(items.get(position));
        // The shared row layout has a second text view that this adapter does not fill, so it is
        // hidden on every bind, including on recycled rows.
        holder.tvDian.setVisibility(View.GONE);
        // Both branches set the background so that a reused row drops the previous selection
        // state.
        if (selectedIndex == position) {
            holder.llReward.setBackground(context.getResources().getDrawable(R.drawable.text_rec_recommend_four_cornor));
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.color_red_text));
        } else {
            holder.llReward.setBackground(context.getResources().getDrawable(R.drawable.text_rec_recommend_four_cornor_unchecked));
            holder.tvNum.setTextColor((context.getResources().getColor(R.color.color_red_text)));

        }
        return view;
    }

    public class TipsHolder {
        @BindView(R.id.ll_reward)
        View llReward;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_dian)
        TextView tvDian;

        public TipsHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
