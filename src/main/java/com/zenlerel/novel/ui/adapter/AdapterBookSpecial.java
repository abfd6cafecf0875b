/*
 * Binds a list of featured-book entries, each to a rounded cover image and a title, through the
 * quick adapter base class, which calls convert for each item together with its holder.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookSpecial;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterBookSpecial extends BaseQuickAdapter<BeanBookSpecial.DataBean, AdapterBookSpecial.WeekHotHolder> {

    /**
     * layoutResId is the item layout inflated for each row, and data becomes the adapter's item
     * list.
     */
    public AdapterBookSpecial(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindBookSpecial(WeekHotHolder holder, BeanBookSpecial.DataBean item) {
        // mContext is the base adapter's context, which Glide uses to load the image.
        GlideImageLoader.loadRoundCircle(mContext, item.getPic(), holder.ivBookPic);
        holder.tvBookSpecialTitle.setText(item.getTitle());
    }

    @Override
    protected void convert(WeekHotHolder holder, BeanBookSpecial.DataBean item) {
        // This assumes the base adapter built WeekHotHolder instances and the list holds only
        // BeanBookSpecial.DataBean. Anything else throws ClassCastException.
        bindBookSpecial(holder, item);
    }

    public class WeekHotHolder extends BaseViewHolder {

        @BindView(R.id.iv_book_special)
        ImageView ivBookPic;
        @BindView(R.id.tv_book_special_title)
        TextView tvBookSpecialTitle;

        /**
         * ButterKnife.bind fills the two annotated fields through the matching binding class.
         */
        public WeekHotHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
