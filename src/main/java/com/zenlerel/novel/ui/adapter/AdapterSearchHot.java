/*
 * Shows a ranked list of hot search terms. Each item is a string, and its row shows the rank,
 * counted from one, beside the text. The first three ranks get their own background colours.
 */
package com.zenlerel.novel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;

import java.util.List;

public class AdapterSearchHot extends BaseQuickAdapter {
    public AdapterSearchHot(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items must be Strings, or this cast throws ClassCastException.
        bindHot(holder, (String) item);
    }


    protected void bindHot(BaseViewHolder holder, String text) {
        holder.setText(R.id.tv_hot_pos, (holder.getAdapterPosition() + 1) + "");
        holder.setText(R.id.tv_hot_text, text);

        // Every branch sets a background, so a recycled row never keeps a top-three colour. For
        // example, position 0 shows "1" on color_red_text, and position 5 shows "6" on white_line.
        if (holder.getAdapterPosition() == 0) {
            holder.getView(R.id.tv_hot_pos).setBackgroundColor(mContext.getResources().getColor(R.color.color_red_text));
        } else if (holder.getAdapterPosition() == 1) {
            holder.getView(R.id.tv_hot_pos).setBackgroundColor(mContext.getResources().getColor(R.color.text_yellow));
        } else if (holder.getAdapterPosition() == 2) {
            holder.getView(R.id.tv_hot_pos).setBackgroundColor(mContext.getResources().getColor(R.color.read_bg_3));
        } else {
            holder.getView(R.id.tv_hot_pos).setBackgroundColor(mContext.getResources().getColor(R.color.white_line));
        }
    }
}
