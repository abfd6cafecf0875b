/*
 * Shows selectable reward options as pairs of strings in item_book_reward rows: numbers[i] goes in
 * tvNum and points[i] in tvDian. The row count comes from numbers alone. getView reuses holders
 * stored as view tags. The row at selectedIndex gets the checked background and red text; every
 * other row gets the unchecked background and a transparent red tint on both texts.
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

public class AdapterBookReward extends BaseAdapter {
    private List<String> numbers;
    /**
     * Indexed with the same position as numbers, so it needs at least as many entries, or getView
     * throws IndexOutOfBoundsException. For example, 3 numbers with 2 points fail on row 2.
     */
    private List<String> points;
    private Context context;
    /**
     * Public and compared with each position on every bind; defaults to 0. Callers refresh the
     * adapter after changing it.
     */
    public int selectedIndex;

    public AdapterBookReward(List<String> numbers, List<String> points, Context context) {
        this.numbers = numbers;
        this.points = points;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Any entries in points beyond numbers.size() are never shown.
        return numbers == null ? 0 : numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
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
            holder = (TipsHolder) view.getTag();
        }
        holder.tvNum.setText(numbers.get(position));
        holder.tvDian.setText(points.get(position));
        // Each branch sets the background and both text colors, so a recycled row drops the style
        // of its previous position.
        if (selectedIndex == position) {
            holder.llReward.setBackground(context.getResources().getDrawable(R.drawable.text_rec_recommend_four_cornor));
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.color_red_text));
            holder.tvDian.setTextColor(context.getResources().getColor(R.color.color_red_text));
        } else {
            holder.llReward.setBackground(context.getResources().getDrawable(R.drawable.text_rec_recommend_four_cornor_unchecked));
            holder.tvNum.setTextColor((context.getResources().getColor(R.color.color_red_circle_transparent)));
            holder.tvDian.setTextColor((context.getResources().getColor(R.color.color_red_circle_transparent)));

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
