/*
 * Binds ActivityBookReward's tab layout and view pager to views found by id under a root view, and
 * fails at once if either is missing or has the wrong type; unbind nulls both fields and throws if
 * called a second time.
 */
package com.zenlerel.novel.ui.activity.book;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zenlerel.novel.R;

public class ActivityBookReward_ViewBinding implements Unbinder {
  private ActivityBookReward target;

  /**
   * When no root is given, the window's decor view is searched.
   */
  public ActivityBookReward_ViewBinding(ActivityBookReward target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBookReward_ViewBinding(ActivityBookReward target, View source) {
    this.target = target;

    target.tablayoutReward = Utils.findRequiredViewAsType(source, R.id.tablayout_reward, "field 'tablayoutReward'", TabLayout.class);
    target.viewpagerReward = Utils.findRequiredViewAsType(source, R.id.viewpager_reward, "field 'viewpagerReward'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityBookReward target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutReward = null;
    target.viewpagerReward = null;
  }
}
