/*
 * Looks up the tab bar and the pager by id under the source view, typed as RadioGroup and
 * ViewPager, and stores them in ActivityMain's fields. unbind clears both once.
 */
package com.zenlerel.novel.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  public ActivityMain_ViewBinding(ActivityMain target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    this.target = target;

    target.rgTabBar = Utils.findRequiredViewAsType(source, R.id.rg_tab_bar, "field 'rgTabBar'", RadioGroup.class);
    target.viewPagerMain = Utils.findRequiredViewAsType(source, R.id.view_pager_main, "field 'viewPagerMain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityMain target = this.target;
    // target doubles as the bound marker, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTabBar = null;
    target.viewPagerMain = null;
  }
}
