/*
 * Connects ActivityAccountManager's annotated view fields and click handler to its inflated layout
 * and releases them again in unbind. Each required view is looked up by id, cast to TextView, and
 * assigned to the activity's field. The three clickable rows all forward clicks to the activity's
 * single onClick method, which tells them apart by view id.
 */
package com.zenlerel.novel.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

/**
 * Keeps references to the clickable views so unbind can detach their listeners.
 */
public class ActivityAccountManager_ViewBinding implements Unbinder {
  private ActivityAccountManager target;

  private View viewPhoneInfo;

  private View viewWechatInfo;

  private View viewChangePassword;

  /**
   * Uses the window's decor view as the lookup root, so every id must be present in the activity's
   * content.
   */
  public ActivityAccountManager_ViewBinding(ActivityAccountManager target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAccountManager_ViewBinding(final ActivityAccountManager target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with a message built from the description string. castView then
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_phone_info, "field 'tvPhoneInfo' and method 'onClick'");
    target.tvPhoneInfo = Utils.castView(view, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
    viewPhoneInfo = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_info, "field 'tvWechatInfo' and method 'onClick'");
    target.tvWechatInfo = Utils.castView(view, R.id.tv_wechat_info, "field 'tvWechatInfo'", TextView.class);
    viewWechatInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword' and method 'onClick'");
    target.tvChangePassword = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePassword'", TextView.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'tvBindStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityAccountManager target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneInfo = null;
    target.tvPhoneNumber = null;
    target.tvWechatInfo = null;
    target.tvChangePassword = null;
    target.tvBindStatus = null;

    // Detaching the listeners stops the views from holding references back to the activity after
    // unbind.
    viewPhoneInfo.setOnClickListener(null);
    viewPhoneInfo = null;
    viewWechatInfo.setOnClickListener(null);
    viewWechatInfo = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
  }
}
