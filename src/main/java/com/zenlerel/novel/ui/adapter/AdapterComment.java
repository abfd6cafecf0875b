/*
 * Lists a book's comments and turns taps into callbacks on a CommentClickListener. Tapping the
 * text or the reply icon calls click, tapping the like icon calls zanDis, and a long press on the
 * user's own comment opens a confirm dialog that calls delDis. Each callback receives the adapter
 * position, and nothing happens when no listener is set. convert fills the avatar, counts, name,
 * content, relative time and like icon for each item.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookInfo;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterComment extends BaseQuickAdapter<BeanBookInfo.DataBean.CommentBean, AdapterComment.CommentHolder> {

    private Context context;
    /**
     * Same list that is given to the base adapter; the long-press handler indexes it by adapter
     * position.
     */
    private List<BeanBookInfo.DataBean.CommentBean> comments;
    /**
     * Package-private; null means taps and deletes are ignored.
     */
    CommentClickListener clickListener;

    public CommentClickListener getClickIntent() {
        return clickListener;
    }

    public void setClickIntent(CommentClickListener clickIntent) {
        this.clickListener = clickIntent;
    }

    public AdapterComment(int layoutResId, Context context, List<BeanBookInfo.DataBean.CommentBean> data) {
        super(layoutResId, data);
        this.comments = data;
        this.context = context;
    }

    protected void bindComment(final CommentHolder holder, BeanBookInfo.DataBean.CommentBean data) {
        if (!TextUtils.isEmpty(data.getPhoto())) {
            GlideImageLoader.loadCircleImg(context, data.getPhoto(), holder.ivUserPic);
        }

        holder.tvDisNum.setText(data.getReplay_num());
        holder.tvZanNum.setText(data.getApprove());
        holder.tvUserName.setText(data.getUser_name());
        holder.tvDisContent.setText(data.getContent());
        // add_time goes through Long.valueOf before DateUtil.getTimDif, and the empty-string
        // prefix turns the result into text for setText.
        holder.tvDisTime.setText("" + DateUtil.getTimDif(Long.valueOf(data.getAdd_time())));
        // TextUtils.equals is null-safe: only "N" shows the plain like icon, and any other value,
        // null included, shows the red one.
        if (TextUtils.equals(data.getApproved(), "N")) {
            GlideImageLoader.loadLocalImg(context, R.mipmap.book_zan, holder.ivZan);
        } else {
            GlideImageLoader.loadLocalImg(context, R.mipmap.zan_red, holder.ivZan);
        }
        // With exactly one comment, the item's RecyclerView layout params are set to full width
        // and applied to the rl_book_dis view.
        if (mData.size() == 1) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            RecyclerView.LayoutParams param = ((RecyclerView.LayoutParams) params);
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.getView(R.id.rl_book_dis).setLayoutParams(param);

        }
    }

    @Override
    protected void convert(CommentHolder holder, BeanBookInfo.DataBean.CommentBean item) {
        bindComment(holder, item);
    }

    public class CommentHolder extends BaseViewHolder {
        @BindView(R.id.iv_user_pic)
        ImageView ivUserPic;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_dis_time)
        TextView tvDisTime;
        @BindView(R.id.tv_dis_content)
        TextView tvDisContent;
        @BindView(R.id.tv_dis_num)
        TextView tvDisNum;
        @BindView(R.id.tv_zan_num)
        TextView tvZanNum;
        @BindView(R.id.iv_zan)
        ImageView ivZan;

        @OnClick({R.id.tv_dis_content, R.id.iv_dis, R.id.iv_zan})
        public void onClick(View view) {
            // tv_dis_content and iv_dis share the click callback; getAdapterPosition can return
            // NO_POSITION, which is passed on unchanged.
            switch (view.getId()) {
                case R.id.tv_dis_content:
                case R.id.iv_dis:
                    if (clickListener != null) {
                        clickListener.click(getAdapterPosition());
                    }
                    break;
                case R.id.iv_zan:
                    if (clickListener != null) {
                        clickListener.zanDis(getAdapterPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        public CommentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // only the author of a comment may delete it
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The NO_POSITION check comes first so the list is never indexed with -1; the
                    // dialog shows only when the comment's user id equals the current user's id.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION && comments.get(getAdapterPosition()).getUser_id()
                            .equals(AppConstants.getUserId())) {
                        showDeleteDialog(getAdapterPosition());
                    }
                    // Returning true consumes the press whether or not the dialog opens, so no
                    // regular click follows.
                    return true;
                }
            });
        }
    }

    /**
     * The position is fixed when the dialog opens, so delDis gets that value even if the list
     * changes meanwhile; the cancel button has no listener and just closes the dialog.
     */
    private void showDeleteDialog(final int position) {
        new AlertDialog.Builder(context)
                .setTitle("刪除此条评论")
                .setPositiveButton(context.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (clickListener != null) {
                            clickListener.delDis(position);
                        }
                    }
                }).setNegativeButton(context.getResources().getString(R.string.cancle), null)
                .show();
    }


    /**
     * Each method receives the adapter position of the comment involved.
     */
    public interface CommentClickListener {
        void click(int position);

        void delDis(int position);

        void zanDis(int position);
    }
}
