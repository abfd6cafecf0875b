/*
 * Binds a rank category row's label and its left marker view into a RandLeftHolder, looking up
 * each one by id and failing if it is absent. unbind clears both fields again. The label is
 * checked to be a TextView, while the marker is kept as a plain View.
 */
package com.zenlerel.novel.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlerel.novel.R;

public class AdapterBookRankLeft$RandLeftHolder_ViewBinding implements Unbinder {
  private AdapterBookRankLeft.RandLeftHolder target;

  public AdapterBookRankLeft$RandLeftHolder_ViewBinding(AdapterBookRankLeft.RandLeftHolder target,
      View source) {
    this.target = target;

    target.tvRandType = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRandType'", TextView.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
  }

  @Override
  public void unbind() {
    AdapterBookRankLeft.RandLeftHolder target = this.target;
    // Throws if unbind is called a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRandType = null;
    target.viewLeft = null;
  }
}
