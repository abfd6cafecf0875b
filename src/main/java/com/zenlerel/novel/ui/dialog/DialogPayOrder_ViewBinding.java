/*
 * Binds the pay-order dialog's cancel and confirm labels and sends their clicks to its onClick
 * through ButterKnife's helpers. The constructor finds each view under a root view, stores it in
 * the dialog's field and keeps a reference of its own. unbind clears those fields and removes both
 * listeners, and it can be called only once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogPayOrder_ViewBinding implements Unbinder {
  private DialogPayOrder target;

  private View viewTvCancle;

  private View viewTvSure;

  /**
   * The root is the dialog window's decor view, so the layout must already contain both ids or the
   * lookups throw.
   */
  public DialogPayOrder_ViewBinding(DialogPayOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogPayOrder_ViewBinding(final DialogPayOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    // DebouncingOnClickListener drops quick repeat taps, on top of the dialog's own fast-click
    // check on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogPayOrder target = this.target;
    // this.target is cleared first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvSure = null;

    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
