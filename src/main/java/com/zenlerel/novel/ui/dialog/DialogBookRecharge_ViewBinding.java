/*
 * Connects DialogBookRecharge's annotated fields to views in the dialog's window and routes clicks
 * from eight of them to target.onClick. Construction looks up each view by id and requires it to
 * be present and of the declared type. It keeps its own references to the clickable views so
 * unbind can detach their listeners after the target's fields are cleared. unbind can succeed only
 * once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;
import com.zenlerel.novel.widght.MultipleStatusView;

public class DialogBookRecharge_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private DialogBookRecharge target;

  /**
   * The clickable views are held here because unbind nulls the target's fields before removing the
   * listeners.
   */
  private View ivBackView;
  private View ivCloseView;
  private View tvDelView;
  private View tvAddView;
  private View rlOneView;
  private View rlTwoView;
  private View rlThreeView;
  private View tvRechargeView;

  /**
   * Searches from the window's decor view, so the dialog's content must already be set when this
   * runs.
   */
  public DialogBookRecharge_ViewBinding(DialogBookRecharge target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogBookRecharge_ViewBinding(final DialogBookRecharge target, View source) {
    this.target = target;

    View view;
    // Each lookup carries a description used in the error if the id is missing or the view has the
    // wrong type.
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, which limits
    // double taps on every bound button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The three preset rows are bound as plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'alOne' and method 'onClick'");
    target.alOne = view;
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'alTwo' and method 'onClick'");
    target.alTwo = view;
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'alThree' and method 'onClick'");
    target.alThree = view;
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvStartChapter = Utils.findRequiredViewAsType(source, R.id.tv_start_chapter, "field 'tvStartChapter'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvOriginalMoney = Utils.findRequiredViewAsType(source, R.id.tv_original_money, "field 'tvOriginalMoney'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    // aaa is bound as required like the other fields, so the layout must contain that id.
    target.aaa = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'aaa'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    DialogBookRecharge target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what lets any repeat call be detected.
    this.target = null;

    target.tvBookName = null;
    target.ivBack = null;
    target.ivClose = null;
    target.tvDel = null;
    target.etCount = null;
    target.tvAdd = null;
    target.alOne = null;
    target.alTwo = null;
    target.alThree = null;
    target.tvTips = null;
    target.tvStartChapter = null;
    target.tvTotalMoney = null;
    target.tvOriginalMoney = null;
    target.tvMyMoney = null;
    target.aaa = null;
    target.tvPayMoney = null;
    target.tvRecharge = null;
    target.mStatusView = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
