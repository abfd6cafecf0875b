/*
 * Binds a recommendation row's container, number text and extra text into a TipsHolder by id,
 * failing if any view is missing or of the wrong type. unbind clears all three fields and may run
 * only once.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookRecommend$TipsHolder_ViewBinding implements Unbinder {
  private AdapterBookRecommend.TipsHolder target;

  public AdapterBookRecommend$TipsHolder_ViewBinding(AdapterBookRecommend.TipsHolder target,
      View source) {
    this.target = target;

    target.llReward = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tvDian'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterBookRecommend.TipsHolder target = this.target;
    // Throws on a second unbind because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llReward = null;
    target.tvNum = null;
    target.tvDian = null;
  }
}
