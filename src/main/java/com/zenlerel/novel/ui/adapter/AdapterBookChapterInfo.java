/*
 * Lists a book's chapters, one row per chapter, with a number and title line and a label that
 * reads VIP in red or 免费 in dark grey.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanChapterInfo;

import java.util.List;

public class AdapterBookChapterInfo extends BaseQuickAdapter {
   public AdapterBookChapterInfo(int layoutResId, List<BeanChapterInfo.ChapterBean> data, Context context) {
      super(layoutResId, data);
   }

   @Override
   protected void convert(BaseViewHolder holder, Object item) {
      bindChapter(holder, (BeanChapterInfo.ChapterBean) item);
   }

   protected void bindChapter(BaseViewHolder holder, BeanChapterInfo.ChapterBean bean) {
      // Chapter 3 titled "X" shows as "第3章  X", with two spaces before the title.
      holder.setText(R.id.tv_chapter_name, "第" + bean.getChapter_num() + "章  " + bean.getTitle());
      // Only "1" counts as VIP, and any other value shows as free. A null is_vip throws because
      // equals is called on it.
      if(bean.getIs_vip().equals("1")) {
         holder.setText(R.id.tv_is_vip, "VIP");
         holder.setTextColor(R.id.tv_is_vip, ContextCompat.getColor(this.mContext, R.color.red));
      } else {
         holder.setText(R.id.tv_is_vip, "免费");
         holder.setTextColor(R.id.tv_is_vip, ContextCompat.getColor(this.mContext, R.color.text_grey_dark1));
      }

   }
}
