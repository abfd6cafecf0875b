/*
 * Fills a ranked book list from BeanBookRank.DataBean items. For each item the base adapter passes
 * a RankHolder to convert, which loads the cover through GlideImageLoader, marks the first three
 * adapter positions with local medal images, and writes the title, author, introduction and
 * category text. RankHolder binds its views with ButterKnife when it is built, so the fields are
 * ready before any bind runs.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookRank;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterBookRank extends BaseQuickAdapter<BeanBookRank.DataBean, AdapterBookRank.RankHolder> {
   /**
    * Used only for image loading in bindRank.
    */
   private Context context;

    public AdapterBookRank(int layoutResId, Context context,List<BeanBookRank.DataBean>data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(RankHolder helper, BeanBookRank.DataBean item) {
        // BaseQuickAdapter must create RankHolder instances for this layout. Any other holder type
        // throws ClassCastException.
        bindRank(helper, item);
    }

    protected void bindRank(RankHolder holder, BeanBookRank.DataBean rank) {
        GlideImageLoader.loadImg(context, rank.getFront_cover(), holder.ivBookPic);
        // The badge depends on the holder's adapter position, not on the item's data. For example,
        // position 0 gets the first medal, position 2 the third, and position 3 or beyond hides
        // the badge.
        if (holder.getAdapterPosition() == 0) {
            holder.ivBookRank.setVisibility(View.VISIBLE);
            GlideImageLoader.loadLocalImg(context, R.mipmap.iv_book_rank_first, holder.ivBookRank);
        } else if (holder.getAdapterPosition() == 1) {
            GlideImageLoader.loadLocalImg(context, R.mipmap.iv_book_rank_two, holder.ivBookRank);
            holder.ivBookRank.setVisibility(View.VISIBLE);
        } else if (holder.getAdapterPosition() == 2) {
            GlideImageLoader.loadLocalImg(context, R.mipmap.iv_book_rank_three, holder.ivBookRank);
            holder.ivBookRank.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so a row that once showed a medal must hide it here, or it
            // would keep a stale badge at a lower position.
            holder.ivBookRank.setVisibility(View.GONE);
        }
        holder.tvBookerName.setText(rank.getNickname());
        holder.tvBookName.setText(rank.getTitle());
        holder.tvBookText.setText(rank.getIntroduction());
        holder.tvBookType.setText(rank.getCategory());
    }

    /**
     * Static, so it holds no reference to the adapter; all its views are bound in the constructor
     * before convert can use them.
     */
    public static class RankHolder extends BaseViewHolder {
        @BindView(R.id.iv_book_pic)
        ImageView ivBookPic;
        @BindView(R.id.iv_book_rank)
        ImageView ivBookRank;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_booker_name)
        TextView tvBookerName;
        @BindView(R.id.tv_book_text)
        TextView tvBookText;
        @BindView(R.id.tv_book_type)
        TextView tvBookType;
        public RankHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
