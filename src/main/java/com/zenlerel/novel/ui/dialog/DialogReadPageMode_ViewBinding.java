/*
 * Binds the page-mode dialog's four labels (top, middle, bottom and cancel) and sends each click
 * to the dialog's onClick through ButterKnife's helpers. The constructor finds every view under a
 * root view, stores it in the dialog's field and keeps its own reference. unbind nulls the
 * dialog's fields, then removes each listener through the kept references, and it may run only
 * once per binding.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogReadPageMode_ViewBinding implements Unbinder {
  private DialogReadPageMode target;

  /**
   * These four references let unbind remove the listeners after the dialog's fields have been
   * cleared.
   */
  private View viewTvDialogTop;

  private View viewTvDialogMiddle;

  private View viewTvDialogBottom;

  private View viewTvDialogCancle;

  public DialogReadPageMode_ViewBinding(DialogReadPageMode target) {
    // The root is the dialog window's decor view, so the layout must already contain all four ids
    // when this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public DialogReadPageMode_ViewBinding(final DialogReadPageMode target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and castView throws if the view is
    // not a TextView; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_dialog_top, "field 'tvDialogTop' and method 'onClick'");
    target.tvDialogTop = Utils.castView(view, R.id.tv_dialog_top, "field 'tvDialogTop'", TextView.class);
    viewTvDialogTop = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not report a choice
    // twice before the dialog closes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_middle, "field 'tvDialogMiddle' and method 'onClick'");
    target.tvDialogMiddle = Utils.castView(view, R.id.tv_dialog_middle, "field 'tvDialogMiddle'", TextView.class);
    viewTvDialogMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_bottom, "field 'tvDialogBottom' and method 'onClick'");
    target.tvDialogBottom = Utils.castView(view, R.id.tv_dialog_bottom, "field 'tvDialogBottom'", TextView.class);
    viewTvDialogBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel is bound the same way as the three choices; what it does is decided only by the
    // dialog's switch.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancle, "field 'tvDialogCancle' and method 'onClick'");
    target.tvDialogCancle = Utils.castView(view, R.id.tv_dialog_cancle, "field 'tvDialogCancle'", TextView.class);
    viewTvDialogCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogReadPageMode target = this.target;
    // Clearing this.target first means a second unbind throws instead of calling
    // setOnClickListener on null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTop = null;
    target.tvDialogMiddle = null;
    target.tvDialogBottom = null;
    target.tvDialogCancle = null;

    // The listeners are removed through the binding's own references, because the dialog's fields
    // were already nulled above.
    viewTvDialogTop.setOnClickListener(null);
    viewTvDialogTop = null;
    viewTvDialogMiddle.setOnClickListener(null);
    viewTvDialogMiddle = null;
    viewTvDialogBottom.setOnClickListener(null);
    viewTvDialogBottom = null;
    viewTvDialogCancle.setOnClickListener(null);
    viewTvDialogCancle = null;
  }
}
