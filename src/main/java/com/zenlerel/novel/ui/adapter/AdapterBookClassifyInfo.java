/*
 * Lists the books of a category, each row showing a cover, title, author, a blurb prefixed with
 * its serial status, and up to two tag labels. The holder finds its views through ButterKnife when
 * it is created, and convert fills them from one bean per row. The second tag label is shown only
 * when at least two tags exist.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookClassify;
import com.zenlerel.novel.util.GlideImageLoader;
import com.zenlerel.novel.util.StringUtils;

import java.util.List;

public class AdapterBookClassifyInfo extends BaseQuickAdapter<BeanBookClassify.DataBean, AdapterBookClassifyInfo.ClassifyInfoHolder> {
   public AdapterBookClassifyInfo(int layoutResId, Context context, List<BeanBookClassify.DataBean> data) {
      super(layoutResId, data);
   }

   @Override
   protected void convert(ClassifyInfoHolder holder, BeanBookClassify.DataBean item) {
      bindClassifyInfo(holder, item);
   }

   protected void bindClassifyInfo(AdapterBookClassifyInfo.ClassifyInfoHolder holder, BeanBookClassify.DataBean bean) {
      // The cover loads with the standard image loader into the holder's bound image view.
      GlideImageLoader.loadImg(this.mContext, bean.getFront_cover(), holder.ivBookPic);
      holder.tvBookName.setText(bean.getTitle());
      // The blurb is "[status]" plus the introduction, passed through StringUtils.full2Half. For
      // example, finished "Y" with introduction "abc" gives "[已完结]abc". Any other value, null
      // included, gives "[连载中]abc".
      holder.tvBookText.setText(StringUtils.full2Half(new StringBuilder().append("[").append(String.valueOf(TextUtils.equals("Y", bean.getFinished())?"已完结":"连载中")).append("]").append(bean.getIntroduction()).toString()));
      holder.tvBookerName.setText(bean.getNickname());
      // One tag hides the left label. Two or more show the first two and ignore
      // the rest. An empty list clears the first label and hides the left one. A null list throws.
      if(bean.getInfo_tag().size() == 1) {
         holder.tvBookType.setText(bean.getInfo_tag().get(0));
         holder.tvBookTypeLeft.setVisibility(View.GONE);
      } else if(bean.getInfo_tag().size() >= 2) {
         holder.tvBookType.setText(bean.getInfo_tag().get(0));
         holder.tvBookTypeLeft.setText(bean.getInfo_tag().get(1));
         holder.tvBookTypeLeft.setVisibility(View.VISIBLE);
      } else {
         holder.tvBookType.setText("");
         holder.tvBookTypeLeft.setVisibility(View.GONE);
      }

   }

   public class ClassifyInfoHolder extends BaseViewHolder {
      @BindView(R.id.iv_book_pic)
      ImageView ivBookPic;
      @BindView(R.id.tv_book_name)
      TextView tvBookName;
      @BindView(R.id.tv_book_text)
      TextView tvBookText;
      @BindView(R.id.tv_book_type)
      TextView tvBookType;
      @BindView(R.id.tv_book_type_left)
      TextView tvBookTypeLeft;
      @BindView(R.id.tv_booker_name)
      TextView tvBookerName;

      public ClassifyInfoHolder(View view) {
         super(view);
         // Fills the annotated fields from the row view, so they are ready before convert runs.
         ButterKnife.bind(this, view);
      }
   }
}
