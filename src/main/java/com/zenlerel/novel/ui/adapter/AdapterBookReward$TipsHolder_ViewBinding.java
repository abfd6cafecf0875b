/*
 * Binds a reward row's container, amount text and points text into a TipsHolder by id, failing if
 * a view is missing or mistyped. unbind nulls the three fields and rejects a repeated call.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookReward$TipsHolder_ViewBinding implements Unbinder {
  private AdapterBookReward.TipsHolder target;

  public AdapterBookReward$TipsHolder_ViewBinding(AdapterBookReward.TipsHolder target, View source) {
    this.target = target;

    target.llReward = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tvDian'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBookReward.TipsHolder target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReward = null;
    target.tvNum = null;
    target.tvDian = null;
  }
}
