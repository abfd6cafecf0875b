/*
 * Drives a sectioned list in which header rows show a text label and item rows show a book cover
 * and title. BaseSectionQuickAdapter decides for each position whether it is a header and calls
 * convertHead or convert. Each of these forwards to a protected bind method, so a subclass can
 * override bindHeader or bindBook to change one row kind without touching the other.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMoreWellDoneSection;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterMoreWellDone extends BaseSectionQuickAdapter<BeanMoreWellDoneSection, BaseViewHolder> {

    /**
     * Context handed to GlideImageLoader for cover loads; inside this class it hides the base
     * adapter's own mContext.
     */
    private Context mContext;

    public AdapterMoreWellDone(int layoutResId, int sectionHeadResId, Context context, List<BeanMoreWellDoneSection> sections) {
        super(layoutResId, sectionHeadResId, sections);
        mContext = context;
    }

    protected void bindHeader(BaseViewHolder holder, BeanMoreWellDoneSection item) {
        holder.setText(R.id.tv_head_text, item.header);
    }

    protected void bindBook(BaseViewHolder holder, BeanMoreWellDoneSection item) {
        // Dereferences item.t, so every item row needs it set; header rows are routed to
        // convertHead and never reach this method.
        GlideImageLoader.loadImg(mContext, item.t.getFront_cover(), holder.getView(R.id.iv_book_img));
        holder.setText(R.id.tv_book_name, item.t.getTitle());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BeanMoreWellDoneSection item) {
        bindHeader(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanMoreWellDoneSection item) {
        bindBook(helper, item);
    }
}
