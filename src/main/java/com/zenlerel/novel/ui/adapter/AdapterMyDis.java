/*
 * Lists the current user's posts from BeanMyDis.DataBean. Each row pairs the avatar stored under
 * AppConstants.USER_IMG and the name from AppConstants.getUserName() with the post's time, its
 * content and the name of the book it came from. Only the time, content and book name differ
 * between rows.
 */
package com.zenlerel.novel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMyDis;
import com.zenlerel.novel.util.AppConstants;
import com.zenlerel.novel.util.DateUtil;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.SharedPrefUtils;

import java.util.List;

public class AdapterMyDis extends BaseQuickAdapter<BeanMyDis.DataBean, BaseViewHolder> {

    public AdapterMyDis(int layoutResId, List<BeanMyDis.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanMyDis.DataBean item) {
        bindDis(helper, item);

    }

    protected void bindDis(BaseViewHolder holder, BeanMyDis.DataBean bean) {
        // The avatar path is read from SharedPrefUtils on every bind, with an empty string as the
        // default; the cast requires the stored value to be a String.
        GlideImageLoader.loadCircleImg(mContext, (String) SharedPrefUtils.get(AppConstants.USER_IMG, ""), holder.getView(R.id.iv_user_pic));
        holder.setText(R.id.tv_user_name, AppConstants.getUserName())
                .setText(R.id.tv_dis_time, DateUtil.formatDate(bean.getAdd_time()))
                .setText(R.id.tv_dis_content, bean.getContent())
                .setText(R.id.tv_dis_from, "———来自<<" + bean.getBook_name() + ">>的书圈");
    }
}
