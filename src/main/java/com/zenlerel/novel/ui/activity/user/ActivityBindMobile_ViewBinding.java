/*
 * Connects ActivityBindMobile's EditText and TextView fields to the layout by id and routes clicks
 * on the code and bind buttons to the activity's single onClick method. Plain input fields are
 * looked up and cast in one step. The two clickable views are also kept here so unbind can remove
 * their listeners and null every field it set.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityBindMobile_ViewBinding implements Unbinder {
  private ActivityBindMobile target;

  private View viewCodeNumber;

  private View viewBind;

  /**
   * Looks views up under the window's decor view, so the content layout must already be set.
   */
  public ActivityBindMobile_ViewBinding(ActivityBindMobile target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws at bind time, before any click can reach
   * onClick.
   */
  public ActivityBindMobile_ViewBinding(final ActivityBindMobile target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCodeNumber = Utils.findRequiredViewAsType(source, R.id.et_code_number, "field 'etCodeNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_number, "field 'tvCodeNumber' and method 'onClick'");
    target.tvCodeNumber = Utils.castView(view, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    viewCodeNumber = view;
    // Repeated clicks in quick succession are filtered by the debouncing listener, which helps
    // keep double taps from firing the code request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPassNumber = Utils.findRequiredViewAsType(source, R.id.et_pass_number, "field 'etPassNumber'", EditText.class);
    target.etRepassNumber = Utils.findRequiredViewAsType(source, R.id.et_repass_number, "field 'etRepassNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityBindMobile target = this.target;
    // Calling unbind a second time throws, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCodeNumber = null;
    target.tvCodeNumber = null;
    target.etPassNumber = null;
    target.etRepassNumber = null;
    target.tvBind = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewCodeNumber.setOnClickListener(null);
    viewCodeNumber = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
