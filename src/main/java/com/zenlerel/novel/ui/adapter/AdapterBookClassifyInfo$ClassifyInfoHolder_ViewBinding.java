/*
 * Finds the six views of a category book row (cover, title, author, blurb and two tag labels) in a
 * row view and stores them on the holder. unbind nulls all six fields and throws
 * IllegalStateException when the holder was already unbound.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookClassifyInfo$ClassifyInfoHolder_ViewBinding implements Unbinder {
   private AdapterBookClassifyInfo.ClassifyInfoHolder target;

   public AdapterBookClassifyInfo$ClassifyInfoHolder_ViewBinding(AdapterBookClassifyInfo.ClassifyInfoHolder holder, View source) {
      // The holder is kept so unbind can clear the same fields later.
      this.target = holder;
      // Each lookup throws if its id is missing from the row layout or the view has another type,
      // so the layout must contain all six.
      holder.ivBookPic = Utils.findRequiredViewAsType(source, R.id.iv_book_pic, "field 'ivBookPic'", ImageView.class);
      holder.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      holder.tvBookerName = Utils.findRequiredViewAsType(source, R.id.tv_booker_name, "field 'tvBookerName'", TextView.class);
      holder.tvBookText = Utils.findRequiredViewAsType(source, R.id.tv_book_text, "field 'tvBookText'", TextView.class);
      holder.tvBookType = Utils.findRequiredViewAsType(source, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
      holder.tvBookTypeLeft = Utils.findRequiredViewAsType(source, R.id.tv_book_type_left, "field 'tvBookTypeLeft'", TextView.class);
   }

   @Override
   public void unbind() {
      AdapterBookClassifyInfo.ClassifyInfoHolder holder = this.target;
      // A null target means the bindings were already cleared once.
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target is cleared first, so a second unbind call reaches the throwing branch.
         this.target = null;
         holder.ivBookPic = null;
         holder.tvBookName = null;
         holder.tvBookerName = null;
         holder.tvBookText = null;
         holder.tvBookType = null;
         holder.tvBookTypeLeft = null;
      }
   }
}
