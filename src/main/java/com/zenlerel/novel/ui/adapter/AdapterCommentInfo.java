/*
 * Shows a list of book comments. Each row has the avatar, user name, relative post time, text,
 * reply count and like count, and the like icon and count colour show whether the user has liked
 * the comment. CommentHolder.onClick sends taps on the like icon, the text, the reply label or the
 * reply icon to the CommentActionListener set through setGoReply, passing only the row's adapter
 * position. A like tap while logged out opens login instead. The adapter never changes like state
 * or counts itself.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookComment;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.IntentNavigator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterCommentInfo extends BaseQuickAdapter<BeanBookComment.DataBean.ItemsBean, AdapterCommentInfo.CommentHolder> {
    /**
     * May be null. Taps then reach no listener, except that a logged-out like tap still goes to
     * login.
     */
    private CommentActionListener goReply;
    /**
     * Used for image loading, colour lookup and login navigation, both while binding and inside
     * the holder's click handler.
     */
    private Context context;

    public CommentActionListener getGoReply() {
        return goReply;
    }

    public void setGoReply(CommentActionListener goReply) {
        this.goReply = goReply;
    }

    public AdapterCommentInfo(int layoutResId, Context context, List<BeanBookComment.DataBean.ItemsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * This requires the adapter to create its rows as CommentHolder. Any other holder type
     * throws ClassCastException here.
     */
    @Override
    protected void convert(CommentHolder helper, BeanBookComment.DataBean.ItemsBean item) {
        bindComment(helper, item);
    }


    /**
     * The counts become text by concatenating them with an empty string. The add time goes through
     * Long.valueOf before DateUtil.getTimDif turns it into display text.
     */
    protected void bindComment(CommentHolder holder, BeanBookComment.DataBean.ItemsBean bean) {
        GlideImageLoader.loadCircleImg(context, bean.getPhoto(), holder.ivUserPic);
        holder.tvUserName.setText(bean.getUser_name());
        holder.tvDisNum.setText(bean.getReplay_num() + "");
        holder.tvZanNum.setText(bean.getApprove() + "");
        holder.tvUserName.setText(bean.getUser_name());
        holder.tvDisContent.setText(bean.getContent());
        holder.tvDisTime.setText(DateUtil.getTimDif(Long.valueOf(bean.getAdd_time())) + "");
        // Only the exact value "N" gives the grey unliked icon and text. Any other value gives the
        // red pair, including null, because TextUtils.equals(null, "N") is false. Both branches
        // set the icon and the colour, so a reused row never keeps the previous item's state.
        if (TextUtils.equals(bean.getApproved(), "N")) {
            GlideImageLoader.loadLocalImg(context, R.mipmap.book_zan, holder.ivZan);
            holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.text_grey_dark1));
        } else {
            GlideImageLoader.loadLocalImg(context, R.mipmap.zan_red, holder.ivZan);
            holder.tvZanNum.setTextColor(context.getResources().getColor(R.color.color_red_text));
        }

    }

    /**
     * An inner, non-static class, so onClick can read the adapter's context and goReply.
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
        @BindView(R.id.tv_dis)
        TextView tvDis;
        @BindView(R.id.tv_dis_num)
        TextView tvDisNum;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_zan)
        ImageView ivZan;

        public CommentHolder(View view) {
            super(view);
            // Fills the annotated fields before the holder is handed to convert.
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves all four ids and branches on the tapped view's id.
         */
        @OnClick({R.id.iv_zan, R.id.tv_dis_content, R.id.tv_dis, R.id.iv_dis})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_zan:
                    if (!AppConstants.isLogInCheck()) {
                        IntentNavigator.gotoLogin(context);
                    } else {
                        if (goReply != null) {
                            // getAdapterPosition is passed on unchecked. It can be
                            // RecyclerView.NO_POSITION (-1) while the row is being removed or laid
                            // out.
                            goReply.addOrDelZan(getAdapterPosition());
                        }
                    }
                    break;
                // The three reply-related views share one branch and need no login check.
                case R.id.iv_dis:
                case R.id.tv_dis:
                case R.id.tv_dis_content:
                    if (goReply != null) {
                        goReply.gotoReply(getAdapterPosition());
                    }
                    break;
            }
        }
    }

    /**
     * Callbacks receive the holder's adapter position, not a list item, so the implementer must
     * look the item up.
     */
    public interface CommentActionListener {
        public void gotoReply(int position);

        public void addOrDelZan(int position);
    }
}
