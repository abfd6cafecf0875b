/*
 * Lists finished books, showing cover, author, title, introduction and a word count.
 */
package com.zenlerel.novel.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookFineFinished;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.TextFormatUtils;

import java.util.List;

public class AdapterBookFinished extends BaseQuickAdapter {
   public AdapterBookFinished(int layoutResId, List data) {
      super(layoutResId, data);
   }

   @Override
   protected void convert(BaseViewHolder holder, Object item) {
      bindFinished(holder, (BeanBookFineFinished.DataBean) item);
   }

   protected void bindFinished(BaseViewHolder holder, BeanBookFineFinished.DataBean bean) {
      // An empty or null cover URL skips the load, so the image view keeps whatever it showed
      // before.
      if(!TextUtils.isEmpty(bean.getFront_cover())) {
         GlideImageLoader.loadImg(this.mContext, bean.getFront_cover(), holder.getView(R.id.iv_book_pic));
      }

      // The count comes from TextFormatUtils.getNums with "字" appended. An empty or null char_num
      // shows an empty string instead.
      holder.setText(R.id.tv_booker_name, bean.getNickname()).setText(R.id.tv_book_name, bean.getTitle()).setText(R.id.tv_book_text, bean.getIntroduction()).setText(R.id.tv_book_num, TextUtils.isEmpty(bean.getChar_num())?"":TextFormatUtils.getNums(bean.getChar_num()) + "字");
   }
}
