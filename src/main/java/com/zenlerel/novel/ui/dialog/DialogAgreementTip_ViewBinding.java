/*
 * Connects a DialogAgreementTip to its layout by looking up its four TextViews by id and assigning
 * them to the dialog's fields. The cancel and confirm views get debounced click listeners that
 * forward to the dialog's onClick. unbind undoes all of this exactly once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogAgreementTip_ViewBinding implements Unbinder {
  private DialogAgreementTip target;

  private View cancelView;

  private View sureView;

  public DialogAgreementTip_ViewBinding(DialogAgreementTip target) {
    // Uses the dialog window's decor view as the root for every id lookup, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogAgreementTip_ViewBinding(final DialogAgreementTip target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view is not a TextView.
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_title_hint, "field 'tvTitleHint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_cancle, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_exit_cancle, "field 'tvCancel'", TextView.class);
    // Kept so unbind can remove the listener after the field on the dialog has been nulled.
    cancelView = view;
    // ButterKnife's debouncing listener drops clicks that arrive within the same frame as a
    // previous one, which stops a double tap from firing the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_exit_sure, "field 'tvSure'", TextView.class);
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
    DialogAgreementTip target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleHint = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvSure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
