/*
 * Shows books with an auto-buy toggle and reports when the user flips one. Each row shows the book
 * title, and its toggle is checked when the status is "Y". The holder is its own checked-change
 * listener and passes the row position and "Y" or "N" to the single listener set on the adapter.
 * Binding detaches that listener while it sets the toggle, so refilling a recycled row does not
 * report a change.
 */
package com.zenlerel.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlerel.novel.R;
import com.zenlerel.novel.bean.BeanAutoBuyList;

import java.util.List;

public class AdapterAutoBuyList extends BaseQuickAdapter<BeanAutoBuyList.DataBean, AdapterAutoBuyList.AutoBuyHolder> {
   /**
    * May be null, and then toggle changes are silently dropped.
    */
   AdapterAutoBuyList.AutoBuyChangeListener autoBuyChange;

   public AdapterAutoBuyList(int layoutResId, Context context, List<BeanAutoBuyList.DataBean> data) {
      super(layoutResId, data);
   }

   @Override
   protected void convert(AutoBuyHolder holder, BeanAutoBuyList.DataBean item) {
      fillAutoBuyHolder(holder, item);
   }

   protected void fillAutoBuyHolder(AdapterAutoBuyList.AutoBuyHolder holder, BeanAutoBuyList.DataBean bean) {
      holder.tvBookName.setText(bean.getB_title());
      // Without this detach, setChecked on a recycled row would call onCheckedChanged and report a
      // state the user never chose.
      holder.cbAutobuy.setOnCheckedChangeListener(null);
      // Any status other than "Y", null included, leaves the toggle unchecked.
      holder.cbAutobuy.setChecked("Y".equals(bean.getStatus()));
      holder.cbAutobuy.setOnCheckedChangeListener(holder);
   }

   public AdapterAutoBuyList.AutoBuyChangeListener getAutoBuyChange() {
      return this.autoBuyChange;
   }

   public void setAutoBuyChange(AdapterAutoBuyList.AutoBuyChangeListener listener) {
      this.autoBuyChange = listener;
   }

   public interface AutoBuyChangeListener {
      void change(int position, String state);
   }

   public class AutoBuyHolder extends BaseViewHolder implements CompoundButton.OnCheckedChangeListener {
      @BindView(R.id.cb_autobuy)
      ToggleButton cbAutobuy;
      @BindView(R.id.tv_book_name)
      TextView tvBookName;

      public AutoBuyHolder(View view) {
         super(view);
         ButterKnife.bind(this, view);
         // Listening starts at creation, and fillAutoBuyHolder re-attaches it after each bind.
         this.cbAutobuy.setOnCheckedChangeListener(this);
      }

      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
         // The position comes from getAdapterPosition, which is -1 (RecyclerView.NO_POSITION) if
         // the row is no longer bound, so listeners receive that value as it is.
         if(isChecked) {
            if(AdapterAutoBuyList.this.autoBuyChange != null) {
               AdapterAutoBuyList.this.autoBuyChange.change(this.getAdapterPosition(), "Y");
            }
         } else if(AdapterAutoBuyList.this.autoBuyChange != null) {
            AdapterAutoBuyList.this.autoBuyChange.change(this.getAdapterPosition(), "N");
         }

      }
   }
}
