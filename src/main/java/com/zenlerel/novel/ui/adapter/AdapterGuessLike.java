/*
 * Fills each recommended-book row with the title, author nickname and cover image of a
 * BeanBookLike.DataBean.
 */
package com.zenlerel.novel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookLike;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterGuessLike extends BaseQuickAdapter<BeanBookLike.DataBean, BaseViewHolder> {


    /**
     * The raw List is passed through unchecked, so its elements must be BeanBookLike.DataBean, or
     * convert fails with a cast error.
     */
    public AdapterGuessLike(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanBookLike.DataBean item) {
        bindBook(helper, item);
    }


    /**
     * setText returns the holder, which lets the two text bindings chain. The cover loads with the
     * base adapter's mContext.
     */
    protected void bindBook(BaseViewHolder holder, BeanBookLike.DataBean bean) {
        holder.setText(R.id.tv_book_name, bean.getTitle()).
                setText(R.id.tv_booker_name, bean.getNickname());
        GlideImageLoader.loadImg(mContext, bean.getFront_cover(), holder.getView(R.id.iv_book_img));
    }

}
