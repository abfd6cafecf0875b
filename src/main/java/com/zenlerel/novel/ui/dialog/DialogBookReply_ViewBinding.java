/*
 * Connects DialogBookReply's annotated fields and click handler to views found under a root view,
 * and releases them again. The constructor looks up each required view, casts it to the field's
 * type and assigns it to the dialog. It routes clicks on close and send through a debouncing
 * listener into the dialog's onClick. unbind clears the fields and the listeners, and works only
 * once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogBookReply_ViewBinding implements Unbinder {
  private DialogBookReply target;

  private View closeView;

  private View sureView;

  /**
   * Uses the dialog window's decor view as the lookup root, so the window must already hold the
   * dialog's content when this runs.
   */
  public DialogBookReply_ViewBinding(DialogBookReply target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogBookReply_ViewBinding(final DialogBookReply target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    // The raw view is kept so unbind can later detach its click listener.
    closeView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The reply-name label has no click handler, so it is only located and cast.
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'etDis'", EditText.class);
  }

  @Override
  public void unbind() {
    DialogBookReply target = this.target;
    // A second unbind throws instead of silently passing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvReplyName = null;
    target.tvSure = null;
    target.etDis = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
