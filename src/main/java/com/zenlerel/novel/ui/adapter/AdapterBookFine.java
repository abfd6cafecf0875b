/*
 * Drives the sectioned, multi-layout book store page. Each item's type picks its layout and its
 * case in bindItem, and section headers are bound separately. Each case loads a cover and
 * registers child views as click targets, so taps reach the adapter's item-child click listener,
 * which can tell the views apart by id. Item types without a registered layout here fall through
 * the switch with nothing bound.
 */
package com.zenlerel.novel.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionMultiEntity;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanBookStoreMultiple;
import com.zenlerel.novel.util.GlideImageLoader;

import java.util.List;

public class AdapterBookFine extends BaseSectionMultiItemQuickAdapter {
   public AdapterBookFine(int sectionHeadResId, List data) {
      // The header layout id goes to the base class, which uses it for every section header row.
      super(sectionHeadResId, data);
      // Types 1, 2, 3, 5, 6, 7 and 8 each map to their own row layout and must match the case
      // labels in bindItem.
      this.addItemType(1, R.layout.item_base_book_vertical_fine_new);
      this.addItemType(2, R.layout.item_book_fine_two);
      this.addItemType(3, R.layout.item_book_serival_item1);
      this.addItemType(8, R.layout.item_book_img);
      this.addItemType(5, R.layout.item_book_fine_week_hot_child);
      this.addItemType(6, R.layout.item_book_fine_limit);
      this.addItemType(7, R.layout.item_book_fine_classify_child);
   }

   @Override
   protected void convert(BaseViewHolder holder, Object item) {
      bindItem(holder, (BeanBookStoreMultiple) item);
   }

   @Override
   protected void convertHead(BaseViewHolder holder, SectionMultiEntity entity) {
      bindHead(holder, (BeanBookStoreMultiple) entity);
   }

   protected void bindHead(BaseViewHolder holder, BeanBookStoreMultiple multiple) {
      // Headers show the section title and a "more" link whose visibility comes from isShowMore.
      // Its click is reported as a child click on tv_more.
      holder.setText(R.id.item_book_top_left_text, multiple.header);
      holder.setVisible(R.id.tv_more, multiple.isShowMore());
      holder.addOnClickListener(R.id.tv_more);
   }

   protected void bindItem(BaseViewHolder holder, BeanBookStoreMultiple multiple) {
      StringBuilder text;
      switch(multiple.getItemType()) {
      case 1:
         GlideImageLoader.loadImg(this.mContext, multiple.getBeanBookStoreEntity().getFrontCover(), holder.getView(R.id.iv_book_pic));
         holder.setText(R.id.tv_booker_name, multiple.getBeanBookStoreEntity().getNickname());
         holder.setText(R.id.tv_book_name, multiple.getBeanBookStoreEntity().getTitle());
         holder.setText(R.id.tv_book_type, multiple.getBeanBookStoreEntity().getCategory());
         text = new StringBuilder();
         // Only "Y" counts as finished. For example, introduction "abc" shows as "[已完结]abc" when
         // finished and "[连载中]abc" otherwise.
         boolean finished = TextUtils.equals("Y", multiple.getBeanBookStoreEntity().getFinished());
         String status = "连载中";
         if(finished) {
            status = "已完结";
         }

         holder.setText(R.id.tv_book_text, text.append("[").append(status).append("]").append(multiple.getBeanBookStoreEntity().getIntroduction()).toString());
         holder.addOnClickListener(R.id.rl_item_book_one);
         break;
      case 2:
         // Types 2, 5, 7 and 8 load covers with loadRoundCircle, and types 1 and 3 use the plain
         // loader.
         GlideImageLoader.loadRoundCircle(this.mContext, multiple.getBeanBookStoreEntity().getFrontCover(), holder.getView(R.id.iv_book_img));
         holder.addOnClickListener(R.id.rl_item_book_two);
         break;
      case 3:
         GlideImageLoader.loadImg(this.mContext, multiple.getBeanBookStoreEntity().getFrontCover(), holder.getView(R.id.iv_book_img));
         holder.setText(R.id.tv_book_name, multiple.getBeanBookStoreEntity().getTitle());
         holder.addOnClickListener(R.id.rl_item_book_three);
         break;
      case 5:
         GlideImageLoader.loadRoundCircle(this.mContext, multiple.getBeanBookStoreEntity().getFrontCover(), holder.getView(R.id.iv_book_week_hot));
         holder.setText(R.id.tv_book_week_hot, multiple.getBeanBookStoreEntity().getTitle());
         holder.setText(R.id.tv_book_week_hot_intro, multiple.getBeanBookStoreEntity().getIntroduction());
         holder.addOnClickListener(R.id.iv_book_week_hot);
         break;
      case 6:
         // Type 6 reads the first three entries of the limit list in order. If the list is shorter
         // or null, the exception is caught and printed after any earlier images have loaded. With
         // two entries, the first two images load, the third lookup throws, and the click
         // listeners below are still added.
         try {
            // An empty cover URL skips the load and leaves that image view as it was.
            if(!TextUtils.isEmpty(multiple.getBeanBookStoreEntity().getLimitList().get(0).getFrontCover())) {
               GlideImageLoader.loadImg(this.mContext, multiple.getBeanBookStoreEntity().getLimitList().get(0).getFrontCover(), holder.getView(R.id.iv_book_limit_img));
            }

            if(!TextUtils.isEmpty(multiple.getBeanBookStoreEntity().getLimitList().get(1).getFrontCover())) {
               GlideImageLoader.loadClassifyImg(this.mContext, multiple.getBeanBookStoreEntity().getLimitList().get(1).getFrontCover(), holder.getView(R.id.iv_book_well_done_img));
            }

            if(!TextUtils.isEmpty(multiple.getBeanBookStoreEntity().getLimitList().get(2).getFrontCover())) {
               GlideImageLoader.loadClassifyImg(this.mContext, multiple.getBeanBookStoreEntity().getLimitList().get(2).getFrontCover(), holder.getView(R.id.iv_book_new_book_img));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // All three panels register clicks whether or not their images loaded.
         holder.addOnClickListener(R.id.al_limit).addOnClickListener(R.id.al_book_well_done).addOnClickListener(R.id.al_book_new_commend);
         break;
      case 7:
         GlideImageLoader.loadRoundCircle(this.mContext, multiple.getBeanBookStoreEntity().getFrontCover(), holder.getView(R.id.iv_book_classify));
         holder.addOnClickListener(R.id.iv_book_classify);
         break;
      // Last case, so no break is needed. Types without a case bind nothing.
      case 8:
         GlideImageLoader.loadRoundCircle(this.mContext, multiple.getBeanBookStoreEntity().getFrontCover(), holder.getView(R.id.iv_book_img));
         holder.addOnClickListener(R.id.iv_book_img);
      }

   }
}
