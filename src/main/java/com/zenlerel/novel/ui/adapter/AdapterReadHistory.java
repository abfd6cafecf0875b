/*
 * Lists the user's reading history from BeanReadHistroy.DataBean, one row per book, showing the
 * cover, book name, the name returned by getNickname and a labelled read time. The base adapter
 * builds ReadHolder rows, whose views ButterKnife binds in the holder's constructor. convert
 * passes each row to bindHistory.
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
import com.zenlerel.novel.bean.BeanReadHistroy;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterReadHistory extends BaseQuickAdapter<BeanReadHistroy.DataBean, AdapterReadHistory.ReadHolder> {

    /**
     * Context used for GlideImageLoader cover loads; inside this class it hides the base adapter's
     * mContext.
     */
    private Context mContext;

    public AdapterReadHistory(int layoutResId, Context context, List<BeanReadHistroy.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(ReadHolder helper, BeanReadHistroy.DataBean item) {
        // Rows must be ReadHolder instances, otherwise ClassCastException is thrown.
        bindHistory(helper, item);
    }


    /**
     * Writes straight into the holder's bound fields; the read time goes through
     * DateUtil.formatDate and is shown after a fixed label.
     */
    protected void bindHistory(ReadHolder holder, BeanReadHistroy.DataBean bean) {
        GlideImageLoader.loadImg(mContext, bean.getFront_cover(), holder.ivBookImg);
        holder.tvBookName.setText(bean.getBook_name());
        holder.tvBookerName.setText(bean.getNickname());
        holder.tvReadTime.setText("阅读时间：" + DateUtil.formatDate(bean.getRead_time()));
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; the four view fields are
     * filled by ButterKnife.bind in the constructor.
     */
    public class ReadHolder extends BaseViewHolder {
        @BindView(R.id.iv_book_img)
        ImageView ivBookImg;
        @BindView(R.id.tv_book_name)
        TextView tvBookName;
        @BindView(R.id.tv_booker_name)
        TextView tvBookerName;
        @BindView(R.id.tv_read_time)
        TextView tvReadTime;

        public ReadHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
