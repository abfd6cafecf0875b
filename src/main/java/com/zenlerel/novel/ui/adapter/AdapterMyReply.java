/*
 * Lists the user's replies from BeanMyReply.DataBean. Every row shows the avatar stored under
 * AppConstants.USER_IMG, the name from AppConstants.getUserName(), the reply time and the reply
 * content. tv_dis_from shows the comment that was replied to, prefixed with a grey "@name：" when a
 * recipient name is present.
 */
package com.zenlerel.novel.ui.adapter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMyReply;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.SharedPrefUtils;

import java.util.List;

public class AdapterMyReply extends BaseQuickAdapter<BeanMyReply.DataBean, BaseViewHolder> {

    public AdapterMyReply(int layoutResId, List<BeanMyReply.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanMyReply.DataBean item) {
        bindReply(helper, item);

    }

    protected void bindReply(BaseViewHolder holder, BeanMyReply.DataBean bean) {
        // The avatar path comes from SharedPrefUtils on each bind, defaulting to an empty string,
        // and must be stored as a String for the cast.
        GlideImageLoader.loadCircleImg(mContext, (String) SharedPrefUtils.get(AppConstants.USER_IMG, ""), holder.getView(R.id.iv_user_pic));
        holder.setText(R.id.tv_user_name, AppConstants.getUserName())
                .setText(R.id.tv_dis_time, DateUtil.formatDate(bean.getAdd_time()))
                .setText(R.id.tv_dis_content, bean.getContent());

                // A null or empty to_username skips the prefix. Otherwise the line is built as
                // HTML: a grey font span holding "@", the name and a full-width colon, followed by
                // the comment text. For example, name "u1" and comment "hi" show a grey "@u1：" and
                // then "hi".
                if (!TextUtils.isEmpty(bean.getTo_username())) {
                    // Html.fromHtml with a flags argument exists only from API 24 (N); older
                    // devices use the one-argument form on the same markup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.setText(R.id.tv_dis_from, (Html.fromHtml("<font color=#666666>@" + bean.getTo_username() + "：" + "</font>" + bean.getComment_content(), Html.FROM_HTML_MODE_LEGACY)));
                    } else {
                        holder.setText(R.id.tv_dis_from, Html.fromHtml("<font color=#666666>@" + bean.getTo_username() + "：" + "</font>" + bean.getComment_content()));
                    }
                } else {
                    // With no recipient name, the comment text is set as plain text without HTML
                    // parsing.
                    holder.setText(R.id.tv_dis_from, bean.getComment_content());
                }

    }
}
