/*
 * Binds the settings screen's views to the fields of an ActivitySetting and sends clicks on seven
 * of them to its single onClick method; unbind undoes all of it. The constructor looks up each
 * view by id in the given root view. It stores the view in the target's field, cast to TextView
 * where that field needs it. It also keeps a private reference to each clickable view so its
 * listener can be removed later. The target reference also marks whether the bindings were
 * cleared, so unbind works once and throws on a second call.
 */
package com.zenlerel.novel.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivitySetting_ViewBinding implements Unbinder {
  private ActivitySetting target;

  /**
   * The view* fields hold the clickable views apart from the target's fields, so unbind can detach
   * listeners after those fields are nulled; viewFlCheckUpdate has no target field at all.
   */
  private View viewFlClearCache;

  private View viewTvReadSetting;

  private View viewTvChangePassword;

  private View viewTvFeedback;

  private View viewTvAboutUs;

  private View viewTvLogout;

  private View viewFlCheckUpdate;

  public ActivitySetting_ViewBinding(ActivitySetting target) {
    // Uses the activity's window decor view as the lookup root, so the content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySetting_ViewBinding(final ActivitySetting target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.fl_clear_cache, "field 'flClearCache' and method 'onClick'");
    target.flClearCache = view;
    viewFlClearCache = view;
    // Every clickable view forwards to the same target.onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read_setting, "field 'tvReadSetting' and method 'onClick'");
    target.tvReadSetting = Utils.castView(view, R.id.tv_read_setting, "field 'tvReadSetting'", TextView.class);
    viewTvReadSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePass' and method 'onClick'");
    target.tvChangePass = Utils.castView(view, R.id.tv_change_password, "field 'tvChangePass'", TextView.class);
    viewTvChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onClick'");
    target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
    viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvCacheSize and tvVersionName are bound without listeners, so they get no view* field and
    // nothing to detach in unbind.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // This view is only made clickable; no field of the target receives it.
    view = Utils.findRequiredView(source, R.id.fl_check_update, "method 'onClick'");
    viewFlCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySetting target = this.target;
    // The target is read into a local and the field cleared first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flClearCache = null;
    target.tvReadSetting = null;
    target.tvChangePass = null;
    target.tvFeedback = null;
    target.tvAboutUs = null;
    target.tvCacheSize = null;
    target.tvLogout = null;
    target.tvVersionName = null;

    // Listeners are removed through the kept references, which still point at the views even
    // though the target's fields were nulled above.
    viewFlClearCache.setOnClickListener(null);
    viewFlClearCache = null;
    viewTvReadSetting.setOnClickListener(null);
    viewTvReadSetting = null;
    viewTvChangePassword.setOnClickListener(null);
    viewTvChangePassword = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewFlCheckUpdate.setOnClickListener(null);
    viewFlCheckUpdate = null;
  }
}
