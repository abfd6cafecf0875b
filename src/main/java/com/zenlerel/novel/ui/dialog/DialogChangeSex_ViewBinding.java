/*
 * Binds DialogChangeSex's four rows under a root view and sends their clicks to the dialog's
 * onClick. Each row is found as a required view, cast to TextView and stored both in the dialog's
 * field and in a local reference. That reference is given a debouncing click listener. unbind
 * clears the four fields, detaches the four listeners and throws if it is called again.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogChangeSex_ViewBinding implements Unbinder {
  private DialogChangeSex target;

  private View topView;

  private View middleView;

  private View bottomView;

  private View cancelView;

  /**
   * Falls back to the dialog window's decor view, so the dialog's layout must already be in place.
   */
  public DialogChangeSex_ViewBinding(DialogChangeSex target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangeSex_ViewBinding(final DialogChangeSex target, View source) {
    this.target = target;

    View view;
    // The top row must exist; otherwise binding fails with a message naming the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_dialog_top, "field 'tvDialogTop' and method 'onClick'");
    target.tvDialogTop = Utils.castView(view, R.id.tv_dialog_top, "field 'tvDialogTop'", TextView.class);
    topView = view;
    // Each listener filters rapid repeat taps and passes the tapped view to onClick, which
    // identifies the row by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The middle row follows the same pattern, with its own stored view.
    view = Utils.findRequiredView(source, R.id.tv_dialog_middle, "field 'tvDialogMiddle' and method 'onClick'");
    target.tvDialogMiddle = Utils.castView(view, R.id.tv_dialog_middle, "field 'tvDialogMiddle'", TextView.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bottom-row id fills the field named tvDialogBao, matching the annotation on that field.
    view = Utils.findRequiredView(source, R.id.tv_dialog_bottom, "field 'tvDialogBao' and method 'onClick'");
    target.tvDialogBao = Utils.castView(view, R.id.tv_dialog_bottom, "field 'tvDialogBao'", TextView.class);
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cancel row goes through the same onClick, which dismisses for this id.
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
    DialogChangeSex target = this.target;
    // The first unbind nulls target, so a second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the dialog no longer holds its views after unbinding.
    target.tvDialogTop = null;
    target.tvDialogMiddle = null;
    target.tvDialogBao = null;
    target.tvDialogCancle = null;

    // Each stored view loses its listener so later taps no longer reach the dialog.
    topView.setOnClickListener(null);
    topView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
