/*
 * Lists book categories, showing each one's image through the classify image loader and its title.
 */
package com.zenlerel.novel.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanMianClassify;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterBookClassify extends BaseQuickAdapter {
   public AdapterBookClassify(int layoutResId, List data) {
      super(layoutResId, data);
   }

   @Override
   protected void convert(BaseViewHolder holder, Object item) {
      bindClassify(holder, (BeanMianClassify.DataBean) item);
   }

   protected void bindClassify(BaseViewHolder holder, BeanMianClassify.DataBean bean) {
      // The image view is found by id on each bind and handed to the loader with the URL.
      GlideImageLoader.loadClassifyImg(this.mContext, bean.getImage(), holder.getView(R.id.iv_book_img));
      holder.setText(R.id.tv_name, bean.getTitle());
   }
}
