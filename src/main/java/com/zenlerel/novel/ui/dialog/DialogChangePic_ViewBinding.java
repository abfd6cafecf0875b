/*
 * Binds DialogChangePic's three rows to views under a root view and routes their clicks into the
 * dialog's onClick. Each row is looked up as a required view, cast to TextView and assigned to the
 * dialog field. Its raw view is kept and given a debouncing click listener. unbind reverses all of
 * this once, clearing fields and detaching the three listeners.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogChangePic_ViewBinding implements Unbinder {
  private DialogChangePic target;

  private View topView;

  private View middleView;

  private View cancelView;

  /**
   * Uses the dialog window's decor view as the root, so the dialog's layout must already be set.
   */
  public DialogChangePic_ViewBinding(DialogChangePic target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangePic_ViewBinding(final DialogChangePic target, View source) {
    this.target = target;

    View view;
    // The top row is required; a missing id fails at bind time with an error naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_dialog_top, "field 'tvDialogTop' and method 'onClick'");
    target.tvDialogTop = Utils.castView(view, R.id.tv_dialog_top, "field 'tvDialogTop'", TextView.class);
    topView = view;
    // Debounced clicks hand the view itself to onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The middle row is wired exactly like the top one and keeps its own listener reference.
    view = Utils.findRequiredView(source, R.id.tv_dialog_middle, "field 'tvDialogMiddle' and method 'onClick'");
    target.tvDialogMiddle = Utils.castView(view, R.id.tv_dialog_middle, "field 'tvDialogMiddle'", TextView.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel row is bound through the same onClick, which dismisses for this id.
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancle, "field 'tvDialogCancle' and method 'onClick'");
    target.tvDialogCancle = Utils.castView(view, R.id.tv_dialog_cancle, "field 'tvDialogCancle'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogChangePic target = this.target;
    // After the first unbind target is null, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTop = null;
    target.tvDialogMiddle = null;
    target.tvDialogCancle = null;

    // Listeners are removed from the stored views so they stop calling back into the dialog.
    topView.setOnClickListener(null);
    topView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
