/*
 * Fills each popular-book row with the cover, title, author nickname, category title and
 * introduction of a BeanMoreHot.DataBean.
 */
package com.zenlerel.novel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMoreHot;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterMoreHot extends BaseQuickAdapter<BeanMoreHot.DataBean, BaseViewHolder> {


    /**
     * The raw list must hold BeanMoreHot.DataBean elements, or convert fails with a cast error.
     */
    public AdapterMoreHot(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanMoreHot.DataBean item) {
        bindBook(helper, item);

    }


    /**
     * The cover loads with the base adapter's mContext. The four text fields are set in one chain,
     * since each setText returns the holder.
     */
    protected void bindBook(BaseViewHolder holder, BeanMoreHot.DataBean bean) {
        GlideImageLoader.loadImg(mContext, bean.getFront_cover(), holder.getView(R.id.iv_book_pic));

        holder.setText(R.id.tv_book_name, bean.getTitle()).
                setText(R.id.tv_booker_name, bean.getNickname())
                .setText(R.id.tv_book_type, bean.getC_title())
                .setText(R.id.tv_book_text, bean.getIntroduction())
        ;

    }

}
