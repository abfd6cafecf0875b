/*
 * Finds the dialog's storage and phone permission text views in the given view tree, stores them
 * in the dialog's fields, and gives the confirm view a debounced click listener that calls the
 * dialog's no-argument onClick. Binding happens at once in either constructor. unbind clears the
 * four fields and detaches the listener, and may run only once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

/**
 * Binds the four permission rows of DialogShowPermissions and routes the confirm button to onClick.
 */
public class DialogShowPermissions_ViewBinding implements Unbinder {
  private DialogShowPermissions target;

  /**
   * Kept only so unbind can detach the listener, because the dialog itself has no field for the
   * confirm view.
   */
  private View sureView;

  public DialogShowPermissions_ViewBinding(DialogShowPermissions target) {
    // The search root is the window's decor view, so the dialog's content view must already hold
    // these ids, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public DialogShowPermissions_ViewBinding(final DialogShowPermissions target, View source) {
    this.target = target;

    View view;
    target.tvPermissionStorge = Utils.findRequiredViewAsType(source, R.id.tv_permission_storge, "field 'tvPermissionStorge'", TextView.class);
    target.tvPermissionStorgeHint = Utils.findRequiredViewAsType(source, R.id.tv_permission_storge_hint, "field 'tvPermissionStorgeHint'", TextView.class);
    target.tvPermissionPhone = Utils.findRequiredViewAsType(source, R.id.tv_permission_phone, "field 'tvPermissionPhone'", TextView.class);
    target.tvPermissionPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_permission_phone_hint, "field 'tvPermissionPhoneHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogShowPermissions target = this.target;
    // A second unbind fails here rather than going on to call setOnClickListener on the sureView
    // that was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionStorge = null;
    target.tvPermissionStorgeHint = null;
    target.tvPermissionPhone = null;
    target.tvPermissionPhoneHint = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
