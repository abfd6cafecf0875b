/*
 * Connects DialogSelectPic's three text views to their layout ids and sends clicks on each of them
 * to its onClick. Every lookup must find a TextView, or construction fails with the quoted
 * description. The views are kept so that unbind can remove their listeners, and unbind may be
 * called once only.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogSelectPic_ViewBinding implements Unbinder {
  private DialogSelectPic target;

  private View topView;

  private View middleView;

  private View cancelView;

  public DialogSelectPic_ViewBinding(DialogSelectPic target) {
    // Uses the window's decor view as the search root, so it only works after the dialog's content
    // view exists.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSelectPic_ViewBinding(final DialogSelectPic target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_top, "field 'tvDialogTop' and method 'onClick'");
    target.tvDialogTop = Utils.castView(view, R.id.tv_dialog_top, "field 'tvDialogTop'", TextView.class);
    topView = view;
    // Quick repeated taps are debounced, so the listener is not asked twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_middle, "field 'tvDialogMiddle' and method 'onClick'");
    target.tvDialogMiddle = Utils.castView(view, R.id.tv_dialog_middle, "field 'tvDialogMiddle'", TextView.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Fails on a second call, then drops every reference to the dialog and its views by nulling
    // the fields and clearing the click listeners.
    DialogSelectPic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTop = null;
    target.tvDialogMiddle = null;
    target.tvDialogCancle = null;

    topView.setOnClickListener(null);
    topView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
