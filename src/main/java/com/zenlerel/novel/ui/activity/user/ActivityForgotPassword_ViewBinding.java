/*
 * Connects the forgot-password screen's views to its fields and sends both button clicks to its
 * onClick. The two-argument constructor finds each view by id under source, failing if a view is
 * missing or has the wrong type. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind clears the target's fields and those listeners, and it can run only once; a
 * second call throws.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityForgotPassword_ViewBinding implements Unbinder {
  private ActivityForgotPassword target;

  private View codeNumberView;

  private View changePasswordView;

  public ActivityForgotPassword_ViewBinding(ActivityForgotPassword target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityForgotPassword_ViewBinding(final ActivityForgotPassword target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", TextView.class);
    target.etCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'etCodeNumber'", EditText.class);
    // The view is fetched as a plain View first, so the same instance fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_code_number, "field 'tvCodeNumber' and method 'onClick'");
    target.tvCodeNumber = Utils.castView(view, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    codeNumberView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etPassNumber = Utils.findRequiredViewAsType(source, R.id.et_pass_number, "field 'etPassNumber'", EditText.class);
    target.etRepassNumber = Utils.findRequiredViewAsType(source, R.id.et_repass_number, "field 'etRepassNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onClick'");
    target.tvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityForgotPassword target = this.target;
    // Clearing target first makes a repeated unbind fail right here instead of touching fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCodeNumber = null;
    target.tvCodeNumber = null;
    target.etPassNumber = null;
    target.etRepassNumber = null;
    target.tvChangePassword = null;

    codeNumberView.setOnClickListener(null);
    codeNumberView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
