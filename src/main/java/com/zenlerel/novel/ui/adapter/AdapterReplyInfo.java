/*
 * Lists the replies under a comment from BeanReplyList.DataBean. Each row shows the sender's round
 * avatar and name, a time produced by DateUtil.getTimDif, and the reply text. When a reply is
 * aimed at another user, the text gets a grey HTML prefix with that user's name. A click on a row
 * passes its adapter position to the OnItemClickListener set through setOnItemClick, when one has
 * been set.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanReplyList;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterReplyInfo extends BaseQuickAdapter<BeanReplyList.DataBean, AdapterReplyInfo.CommentHolder> {

    private Context mContext;
    /**
     * Optional; the row click handler checks it for null, so rows can be tapped before a listener
     * is set.
     */
    private OnItemClickListener itemClickListener;

    public OnItemClickListener getOnItemClick() {
        return itemClickListener;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.itemClickListener = onItemClick;
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public AdapterReplyInfo(int layoutResId, Context context, List<BeanReplyList.DataBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(CommentHolder helper, BeanReplyList.DataBean item) {
        bindComment(helper, item);

    }

    /**
     * Fills the holder's bound fields directly, loading the avatar as a circle through
     * GlideImageLoader.
     */
    protected void bindComment(CommentHolder holder, BeanReplyList.DataBean bean) {
        GlideImageLoader.loadCircleImg(mContext, bean.getPhoto(), holder.ivUserPic);
        holder.tvUserName.setText(bean.getFrom_username());
        // A to_uid of exactly "0" is treated as having no target and shows the plain content.
        // TextUtils.equals treats a null to_uid as different from "0", so a null value takes the
        // HTML branch.
        if (TextUtils.equals(bean.getTo_uid(), "0")) {
            holder.tvDisContent.setText(bean.getContent());
        } else {
            // For example, to_username "B" and content "ok" render a grey fixed prefix, "B" and a
            // full-width colon, followed by "ok"; the content is part of the parsed HTML.
            holder.tvDisContent.setText(Html.fromHtml("<font color='#999999'>回复 " + bean.getTo_username() + "：</font>" + bean.getContent()));
        }
        // add_time is parsed with Long.valueOf, so it must hold a decimal long or a
        // NumberFormatException is thrown. Concatenating with the empty string turns the getTimDif
        // result into text.
        holder.tvDisTime.setText("" + DateUtil.getTimDif(Long.valueOf(bean.getAdd_time()).longValue()));

    }

    /**
     * An inner class so that its click handler can read the adapter's itemClickListener; its views
     * are bound by ButterKnife.bind in the constructor.
     */
    public class CommentHolder extends BaseViewHolder {
        @BindView(R.id.iv_user_pic)
        CircleImageView ivUserPic;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_dis_time)
        TextView tvDisTime;
        @BindView(R.id.tv_dis_content)
        TextView tvDisContent;

        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is clickable. getAdapterPosition is read at click time, so it reflects
            // the row's current place, and it can be RecyclerView.NO_POSITION (-1) during layout
            // changes, which is passed on unchanged.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.itemClick(getAdapterPosition());

                }
            });
        }
    }
}
