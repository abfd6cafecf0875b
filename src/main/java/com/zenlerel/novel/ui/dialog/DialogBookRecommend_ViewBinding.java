/*
 * Binds DialogBookRecommend's six fields to views in its window and sends clicks on the reward
 * button to target.onClick(). unbind clears those fields and removes that click listener, and it
 * can succeed only once.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogBookRecommend_ViewBinding implements Unbinder {
  private DialogBookRecommend target;

  /**
   * Held separately so its listener can still be removed after the target's field is nulled.
   */
  private View tvRewardView;

  public DialogBookRecommend_ViewBinding(DialogBookRecommend target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogBookRecommend_ViewBinding(final DialogBookRecommend target, View source) {
    this.target = target;

    View view;
    target.gridviewReward = Utils.findRequiredViewAsType(source, R.id.gridview_reward, "field 'gridviewReward'", GridView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onClick'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    tvRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target's handler takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogBookRecommend target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewReward = null;
    target.tvTips = null;
    target.tvMyMoney = null;
    target.tvPayMoney = null;
    target.tvReward = null;
    target.tvTitleTip = null;

    tvRewardView.setOnClickListener(null);
    tvRewardView = null;
  }
}
