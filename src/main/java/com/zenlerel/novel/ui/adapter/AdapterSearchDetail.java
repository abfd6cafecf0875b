/*
 * Shows search results in a RecyclerView through BaseQuickAdapter: for each result item the base
 * adapter supplies a SearchDetailHolder and calls convert, which hands off to bindBook to fill in
 * cover, title, nickname and introduction. The holder finds its views once, in its constructor, so
 * each bind only sets content.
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
import com.zenlerel.novel.bean.BeanSearchDetail;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterSearchDetail extends BaseQuickAdapter<BeanSearchDetail.DataBean.ListBean, AdapterSearchDetail.SearchDetailHolder> {
    public AdapterSearchDetail(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SearchDetailHolder holder, BeanSearchDetail.DataBean.ListBean item) {
        // Both arguments are taken without checks, so a holder or item of any other type throws
        // ClassCastException.
        bindBook(holder, item);
    }

    /**
     * Every call sets all four views, so a recycled holder shows nothing left over from its
     * previous item. The cover image is loaded through GlideImageLoader with the adapter's
     * context.
     */
    protected void bindBook(AdapterSearchDetail.SearchDetailHolder holder, BeanSearchDetail.DataBean.ListBean bean) {
        GlideImageLoader.loadImg(mContext, bean.getFront_cover(), holder.ivBookPic);
        holder.tvBookName.setText(bean.getTitle());
        holder.tvBookerName.setText(bean.getNickname());
        holder.tvBookText.setText(bean.getIntroduction());
    }

    public static class SearchDetailHolder extends BaseViewHolder {
        @BindView(R.id.iv_book_pic)
        ImageView ivBookPic;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_booker_name)
        TextView tvBookerName;
        @BindView(R.id.tv_book_text)
        TextView tvBookText;

        /**
         * BaseQuickAdapter builds holders of this class from the row view, so this constructor
         * must take exactly one View.
         */
        public SearchDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
