/*
 * Connects an AdapterMyRecharge.DisHolder to the three TextViews in its row and releases them,
 * following ButterKnife's Unbinder contract. The constructor finds each view by id in source and
 * assigns it to the matching holder field. unbind nulls those fields and may be called only once.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterMyRecharge$DisHolder_ViewBinding implements Unbinder {
  private AdapterMyRecharge.DisHolder target;

  public AdapterMyRecharge$DisHolder_ViewBinding(AdapterMyRecharge.DisHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not a TextView.
    target.tvRechargeNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_num, "field 'tvRechargeNum'", TextView.class);
    target.tvRechargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_recharge_status, "field 'tvRechargeStatus'", TextView.class);
    target.tvRechargeTime = Utils.findRequiredViewAsType(source, R.id.tv_recharge_time, "field 'tvRechargeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMyRecharge.DisHolder target = this.target;
    // Because target is cleared first, a repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeNum = null;
    target.tvRechargeStatus = null;
    target.tvRechargeTime = null;
  }
}
