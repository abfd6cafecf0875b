/*
 * Binds DialogBase's title and two button TextViews from its window by id and gives both buttons
 * debounced listeners that call DialogBase.onClick. unbind clears the fields and removes the
 * listeners. It throws if it is called again.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogBase_ViewBinding implements Unbinder {
  private DialogBase target;

  private View cancelView;

  private View sureView;

  public DialogBase_ViewBinding(DialogBase target) {
    // The single-argument form roots all lookups at the dialog window's decor view, so it works
    // only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogBase_ViewBinding(final DialogBase target, View source) {
    this.target = target;

    View view;
    // The title is looked up only and gets no listener.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_cancle, "field 'tvExitCancle' and method 'onClick'");
    target.tvExitCancle = Utils.castView(view, R.id.tv_exit_cancle, "field 'tvExitCancle'", TextView.class);
    cancelView = view;
    // DialogBase.onCreate later sets its own listener on this same view, which replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_sure, "field 'tvExitSure' and method 'onClick'");
    target.tvExitSure = Utils.castView(view, R.id.tv_exit_sure, "field 'tvExitSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DialogBase target = this.target;
    // Guards against double unbinding. target is nulled first so that the state is marked cleared
    // before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvExitCancle = null;
    target.tvExitSure = null;

    // Clears whatever listener the view holds at that moment, which after DialogBase.onCreate is
    // the dialog itself, not the debounced one.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
