/*
 * Binds DialogBookChapterBuy's title, price, balance, tip, pay amount, auto-buy checkbox and
 * layout containers by id. Every lookup is required and fails if a view is missing or has the
 * wrong type. The close icon, the buy-more container and the recharge/buy button get debounced
 * click listeners that all call the dialog's single onClick, which tells them apart by view id.
 * References to these three views are kept separately so unbind can detach their listeners after
 * it nulls every field. A second unbind throws IllegalStateException.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogBookChapterBuy_ViewBinding implements Unbinder {
  private DialogBookChapterBuy target;

  private View closeView;

  private View buyMoreView;

  private View rechargeView;

  public DialogBookChapterBuy_ViewBinding(DialogBookChapterBuy target) {
    // Roots lookups at the window's decor view, so the dialog's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DialogBookChapterBuy_ViewBinding(final DialogBookChapterBuy target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // alTop and alBuyMore are typed as plain View, so no cast is needed.
    target.alTop = Utils.findRequiredView(source, R.id.al_top, "field 'alTop'");
    // The buy-more container is clickable as a whole, and its taps reach onClick with
    // R.id.al_buy_more.
    view = Utils.findRequiredView(source, R.id.al_buy_more, "field 'alBuyMore' and method 'onClick'");
    target.alBuyMore = view;
    buyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    // This one listener serves both buy and recharge. The dialog decides which action to take from
    // the button's current text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox has no listener here; its state is read only when the buy button is tapped.
    target.cbAutoBuy = Utils.findRequiredViewAsType(source, R.id.cb_autobuy, "field 'cbAutoBuy'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DialogBookChapterBuy target = this.target;
    // Nulling target first makes any later call fail fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.ivClose = null;
    target.tvTotalMoney = null;
    target.tvMyMoney = null;
    target.tvTips = null;
    target.alTop = null;
    target.alBuyMore = null;
    target.tvPayMoney = null;
    target.tvRecharge = null;
    target.cbAutoBuy = null;

    // The saved view references are used because the matching fields on the dialog are already
    // null at this point.
    closeView.setOnClickListener(null);
    closeView = null;
    buyMoreView.setOnClickListener(null);
    buyMoreView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
