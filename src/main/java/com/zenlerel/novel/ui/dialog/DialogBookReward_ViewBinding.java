/*
 * Binds DialogBookReward's five annotated views from a root view and wires its reward button to
 * the dialog's no-argument onClick. The grid, tip and amount labels are only looked up and cast.
 * The reward button also gets a debouncing click listener. unbind nulls each field, detaches that
 * listener and refuses to run twice.
 */
package com.zenlerel.novel.ui.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class DialogBookReward_ViewBinding implements Unbinder {
  private DialogBookReward target;

  private View rewardButtonView;

  public DialogBookReward_ViewBinding(DialogBookReward target) {
    // Looks views up under the window's decor view, which must already contain the reward layout.
    this(target, target.getWindow().getDecorView());
  }

  public DialogBookReward_ViewBinding(final DialogBookReward target, View source) {
    this.target = target;

    View view;
    target.gridviewReward = Utils.findRequiredViewAsType(source, R.id.gridview_reward, "field 'gridviewReward'", GridView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onClick'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    // The reward button is kept so unbind can remove its listener.
    rewardButtonView = view;
    // Rapid repeat taps are filtered, and the clicked view is not passed on because onClick takes
    // no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DialogBookReward target = this.target;
    // target is cleared on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridviewReward = null;
    target.tvTips = null;
    target.tvMyMoney = null;
    target.tvPayMoney = null;
    target.tvReward = null;

    rewardButtonView.setOnClickListener(null);
    rewardButtonView = null;
  }
}
