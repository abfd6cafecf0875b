/*
 * Binds the speed panel's three labels and its close button to the dialog, and sends all four
 * clicks to the dialog's onClick. Each label is found under a root view, cast and stored in the
 * dialog's field. The close button has no field on the dialog, so only the binding keeps its view.
 * unbind clears the fields and removes every listener, and it can run only once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogReadAutoTuring_ViewBinding implements Unbinder {
  private DialogReadAutoTuring target;

  private View viewTvAutoReduce;

  private View viewTvAutoMiddle;

  private View viewTvAutoAdd;

  /**
   * Kept only so the close button's listener can be removed in unbind.
   */
  private View viewTvReadAutoClose;

  public DialogReadAutoTuring_ViewBinding(DialogReadAutoTuring target) {
    // The dialog window's decor view is the root, so its content must already hold all four ids.
    this(target, target.getWindow().getDecorView());
  }

  public DialogReadAutoTuring_ViewBinding(final DialogReadAutoTuring target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_auto_reduce, "field 'tvAutoReduce' and method 'onClick'");
    target.tvAutoReduce = Utils.castView(view, R.id.tv_auto_reduce, "field 'tvAutoReduce'", TextView.class);
    viewTvAutoReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The middle label also gets a listener, but the dialog's onClick has no case for it, so its
    // clicks end in the default branch.
    view = Utils.findRequiredView(source, R.id.tv_auto_middle, "field 'tvAutoMiddle' and method 'onClick'");
    target.tvAutoMiddle = Utils.castView(view, R.id.tv_auto_middle, "field 'tvAutoMiddle'", TextView.class);
    viewTvAutoMiddle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_add, "field 'tvAutoAdd' and method 'onClick'");
    target.tvAutoAdd = Utils.castView(view, R.id.tv_auto_add, "field 'tvAutoAdd'", TextView.class);
    viewTvAutoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up without a cast because the dialog has no field for this button; the message names
    // only the method.
    view = Utils.findRequiredView(source, R.id.tv_read_auto_close, "method 'onClick'");
    viewTvReadAutoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogReadAutoTuring target = this.target;
    // The target is cleared first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoReduce = null;
    target.tvAutoMiddle = null;
    target.tvAutoAdd = null;

    viewTvAutoReduce.setOnClickListener(null);
    viewTvAutoReduce = null;
    viewTvAutoMiddle.setOnClickListener(null);
    viewTvAutoMiddle = null;
    viewTvAutoAdd.setOnClickListener(null);
    viewTvAutoAdd = null;
    // The close button's view is released here even though the dialog never had a field for it.
    viewTvReadAutoClose.setOnClickListener(null);
    viewTvReadAutoClose = null;
  }
}
