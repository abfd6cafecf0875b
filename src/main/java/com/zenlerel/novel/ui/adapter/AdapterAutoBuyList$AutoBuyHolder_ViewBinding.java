/*
 * Finds the auto-buy row's title text and toggle inside a row view and stores them on the holder.
 * unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterAutoBuyList$AutoBuyHolder_ViewBinding implements Unbinder {
   private AdapterAutoBuyList.AutoBuyHolder target;

   public AdapterAutoBuyList$AutoBuyHolder_ViewBinding(AdapterAutoBuyList.AutoBuyHolder holder, View source) {
      this.target = holder;
      // Both lookups throw if the id is absent or the view has another type.
      holder.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
      holder.cbAutobuy = Utils.findRequiredViewAsType(source, R.id.cb_autobuy, "field 'cbAutobuy'", ToggleButton.class);
   }

   @Override
   public void unbind() {
      AdapterAutoBuyList.AutoBuyHolder holder = this.target;
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         holder.tvBookName = null;
         holder.cbAutobuy = null;
      }
   }
}
