/*
 * Connects an AdapterMyConsume.DisHolder to the three TextViews in its row and releases them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each view by id in
 * source and stores it in the holder's fields. unbind clears those fields and may run only once.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterMyConsume$DisHolder_ViewBinding implements Unbinder {
  private AdapterMyConsume.DisHolder target;

  public AdapterMyConsume$DisHolder_ViewBinding(AdapterMyConsume.DisHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so the row layout must contain all three ids.
    target.tvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_num, "field 'tvRechargeNum'", TextView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMyConsume.DisHolder target = this.target;
    // Clearing target first turns a second unbind call into an exception instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeNum = null;
    target.tvRechargeStatus = null;
    target.tvRechargeTime = null;
  }
}
